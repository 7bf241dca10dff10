/*
 * Declares the Room database holding the User, Phrase and Favourites entities. It hands out one
 * lazily built instance, whose userDao gives access to their tables.
 */
package com.example.lino.asl.Local;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

/**
 * The version here is what Room compares against the file on disk.
 */
@Database(entities = {User.class, Phrase.class, Favourites.class}, exportSchema = false, version = UserDatabase.DATABASE_VERSION)
public abstract class UserDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "PHRASES_Database_rrom";
    // Because of the destructive fallback below, a changed version with no migration makes Room
    // drop and recreate the tables, and stored rows are lost.
    public static final int DATABASE_VERSION = 4;
    private static UserDatabase mInstance;

    public abstract UserDao userDao();

    public static UserDatabase getmInstance(Context context) {
        if (mInstance == null) {
            // Built once and cached. The database name and the context from the first call are the
            // ones used; later contexts are ignored.
            mInstance = Room.databaseBuilder(context, UserDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration().build();
        }
        return mInstance;
    }
}
