package com.example.lino.asl.Local;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.Flowable;

import java.util.List;

/**
 * A thin wrapper that passes every call straight to the dao given at construction, with no caching
 * or threading of its own.
 */
public class UserDataSource implements IUserDataSource {
    private static UserDataSource mInstance;
    private UserDao userDao;

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<Favourites> getFavById(int id) {
        return this.userDao.getFavById(id);
    }

    /**
     * Only the dao from the first call is kept. Later calls return that same instance and ignore
     * their argument.
     */
    public static UserDataSource getInstance(UserDao productDao) {
        if (mInstance == null) {
            mInstance = new UserDataSource(productDao);
        }
        return mInstance;
    }

    /**
     * This constructor is public, so callers can also build instances apart from the one returned
     * by getInstance.
     */
    public UserDataSource(UserDao productDao) {
        this.userDao = productDao;
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<User> getUserById(int id) {
        return this.userDao.getUserById(id);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<List<User>> getAllUsers() {
        return this.userDao.getAllUsers();
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void insertUser(User... users) {
        this.userDao.insertUser(users);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void updateUser(User... users) {
        this.userDao.updateUser(users);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deleteUser(User... users) {
        this.userDao.deleteUser(users);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deleteAllUsers() {
        this.userDao.deleteAllUsers();
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<Phrase> getPhraseById(int id) {
        return this.userDao.getPhraseById(id);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<List<Phrase>> getAllPhrases() {
        return this.userDao.getAllPhrases();
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void insertPhrase(Phrase... phrases) {
        this.userDao.insertPhrase(phrases);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void updatePhrase(Phrase... phrases) {
        this.userDao.updatePhrase(phrases);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deletePhrase(Phrase... phrases) {
        this.userDao.deletePhrase(phrases);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deleteAllPhrases() {
        this.userDao.deleteAllPhrases();
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public Flowable<List<Favourites>> getAllFavourites() {
        return this.userDao.getAllFavourites();
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void insertFavourite(Favourites... favourites) {
        this.userDao.insertFavourite(favourites);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void updateFavourite(Favourites... favourites) {
        this.userDao.updateFavourite(favourites);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deleteFavourite(Favourites... favourites) {
        this.userDao.deleteFavourite(favourites);
    }

    @Override // com.example.lino.asl.Local.IUserDataSource
    public void deleteAllFavourites() {
        this.userDao.deleteAllFavourites();
    }
}
