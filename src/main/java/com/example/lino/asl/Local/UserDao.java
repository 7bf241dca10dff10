/*
 * Room DAO for the same three record kinds, mapping them to the users, favourites and recentphrase
 * tables. Query methods return Flowable streams, which Room re-emits whenever the queried table
 * changes. The annotated update and delete methods match rows by primary key.
 */
package com.example.lino.asl.Local;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface UserDao {

    /**
     * A single-row Flowable emits nothing while no row has this id, whereas the list queries emit
     * an empty list.
     */
    @Query("SELECT * FROM users WHERE id=:userId")
    Flowable<User> getUserById(int userId);

    @Query("SELECT * FROM users")
    Flowable<List<User>> getAllUsers();

    /**
     * With no onConflict given, Room's default strategy aborts, so inserting a row whose primary
     * key already exists throws.
     */
    @Insert
    void insertUser(User...users);

    @Update
    void updateUser(User...users);

    @Delete
    void deleteUser(User...users);

    @Query("DELETE FROM users")
    void deleteAllUsers();

    /**
     * Room binds the :favphraseid placeholder by name, so it must match the parameter name
     * exactly.
     */
    @Query("SELECT * FROM favourites WHERE id=:favphraseid")
    Flowable<Favourites> getFavById(int favphraseid);

    @Query("SELECT * FROM favourites")
    Flowable<List<Favourites>> getAllFavourites();

    @Insert
    void insertFavourite(Favourites...favourites);

    @Update
    void updateFavourite(Favourites...favourites);

    @Delete
    void deleteFavourite(Favourites...favourites);

    @Query("DELETE FROM favourites")
    void deleteAllFavourites();

    /**
     * Phrases are stored in the recentphrase table, not in a table named after the entity.
     */
    @Query("SELECT * FROM recentphrase WHERE id=:phraseid")
    Flowable<Phrase> getPhraseById(int phraseid);

    @Query("SELECT * FROM recentphrase")
    Flowable<List<Phrase>> getAllPhrases();

    @Insert
    void insertPhrase(Phrase...phrases);

    @Update
    void updatePhrase(Phrase...phrases);

    @Delete
    void deletePhrase(Phrase...phrases);

    @Query("DELETE FROM recentphrase")
    void deleteAllPhrases();
}
