/*
 * Passes every read and write straight through to the UserDao it was built with, adding no logic
 * of its own. Reads come back as the DAO's Flowables, and writes return once the DAO call returns.
 * getInstance keeps one shared instance, but the public constructor can still build others.
 */
package com.example.lino.asl.Local;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.Flowable;

import java.util.List;

public class UserDataSource implements IUserDataSource {
    /**
     * The shared instance, filled by the first getInstance call and kept from then on.
     */
    private static UserDataSource mInstance;
    private UserDao userDao;

    @Override
    public Flowable<Favourites> getFavById(int id) {
        return this.userDao.getFavById(id);
    }

    /**
     * Creates the instance on the first call only. Later calls return it and ignore their userDao
     * argument, so a second DAO passed in is never used.
     */
    public static UserDataSource getInstance(UserDao userDao) {
        if (mInstance == null) {
            mInstance = new UserDataSource(userDao);
        }
        return mInstance;
    }

    /**
     * Each instance wraps the single DAO it is given; every method below forwards to it.
     */
    public UserDataSource(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public Flowable<User> getUserById(int id) {
        return this.userDao.getUserById(id);
    }

    @Override
    public Flowable<List<User>> getAllUsers() {
        return this.userDao.getAllUsers();
    }

    @Override
    public void insertUser(User... users) {
        this.userDao.insertUser(users);
    }

    @Override
    public void updateUser(User... users) {
        this.userDao.updateUser(users);
    }

    @Override
    public void deleteUser(User... users) {
        this.userDao.deleteUser(users);
    }

    @Override
    public void deleteAllUsers() {
        this.userDao.deleteAllUsers();
    }

    @Override
    public Flowable<Phrase> getPhraseById(int id) {
        return this.userDao.getPhraseById(id);
    }

    @Override
    public Flowable<List<Phrase>> getAllPhrases() {
        return this.userDao.getAllPhrases();
    }

    @Override
    public void insertPhrase(Phrase... phrases) {
        this.userDao.insertPhrase(phrases);
    }

    @Override
    public void updatePhrase(Phrase... phrases) {
        this.userDao.updatePhrase(phrases);
    }

    @Override
    public void deletePhrase(Phrase... phrases) {
        this.userDao.deletePhrase(phrases);
    }

    @Override
    public void deleteAllPhrases() {
        this.userDao.deleteAllPhrases();
    }

    @Override
    public Flowable<List<Favourites>> getAllFavourites() {
        return this.userDao.getAllFavourites();
    }

    @Override
    public void insertFavourite(Favourites... favourites) {
        this.userDao.insertFavourite(favourites);
    }

    @Override
    public void updateFavourite(Favourites... favourites) {
        this.userDao.updateFavourite(favourites);
    }

    @Override
    public void deleteFavourite(Favourites... favourites) {
        this.userDao.deleteFavourite(favourites);
    }

    @Override
    public void deleteAllFavourites() {
        this.userDao.deleteAllFavourites();
    }
}
