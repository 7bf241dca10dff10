/*
 * Declares a reactive data-source contract for three record kinds (users, favourites and phrases).
 * Each kind has a lookup by id, a whole-list stream, varargs insert, update and delete, and a
 * delete-all. Reads return Flowable streams and writes return nothing.
 */
package com.example.lino.asl.Local;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.Flowable;

import java.util.List;

public interface IUserDataSource {

    Flowable<User> getUserById(int userId);

    Flowable<List<User>> getAllUsers();

    /**
     * Varargs accepts any number of records in one call, including none.
     */
    void insertUser(User...users);

    void updateUser(User...users);

    void deleteUser(User...users);

    void deleteAllUsers();

    Flowable<Favourites> getFavById(int id);

    Flowable<List<Favourites>> getAllFavourites();

    void insertFavourite(Favourites...favourites);

    void updateFavourite(Favourites...favourites);

    void deleteFavourite(Favourites...favourites);

    void deleteAllFavourites();



    Flowable<Phrase> getPhraseById(int id);

    Flowable<List<Phrase>> getAllPhrases();

    void insertPhrase(Phrase...phrases);

    void updatePhrase(Phrase...phrases);

    void deletePhrase(Phrase...phrases);

    void deleteAllPhrases();
}
