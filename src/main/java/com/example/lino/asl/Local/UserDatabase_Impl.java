/*
 * Builds the Room database's SQLite helper and hands out one shared DAO over it. The database
 * holds three tables, each with an autoincrement id and one text column. RoomOpenHelper calls back
 * into the delegate to create or drop the tables. On each open, the delegate records the
 * connection and starts change tracking before the builder's callbacks run. The same TABLES array
 * drives dropping, clearing and change tracking, so a table added to the schema has to be added
 * there too.
 */
package com.example.lino.asl.Local;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

/**
 * The UserDatabase that Room.databaseBuilder loads by name, written by hand in the form that Room
 * 1.1.1 generates, like UserDao_Impl. The tables match the columns that UserDao_Impl reads and
 * writes.
 */
public class UserDatabase_Impl extends UserDatabase {
    /**
     * The names must match the CREATE statements below; this order is the order of drops and
     * deletes.
     */
    private static final String[] TABLES = {"users", "recentphrase", "favourites"};
    /**
     * Volatile so that a thread reading it outside the lock sees a fully built DAO once another
     * thread has set it.
     */
    private volatile UserDao _userDao;

    @Override // android.arch.persistence.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper takes the schema version from DATABASE_VERSION, which UserDatabase
        // supplies.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(DATABASE_VERSION) {
            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names must match the ones UserDao_Impl reads and writes; IF NOT EXISTS
                // lets a repeat call leave existing tables and rows alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phrase` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `recentphrase` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rphrase` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourites` TEXT)");
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets this run even when some of the tables were never created.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks added on the builder and is checked for null
                // before use.
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // Records the open connection on RoomDatabase before the tracker and the callbacks
                // run.
                mDatabase = _db;
                // Prepares change tracking on this connection; without it, writes to the tables
                // would not reach observers such as the DAO's Flowables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0; _i < mCallbacks.size(); _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // android.arch.persistence.room.RoomOpenHelper.Delegate
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // No migration is declared: a version change drops and recreates the tables.
            }
        }, "3f1c5a2e8b7d4e6f9a0b1c2d3e4f5a6b", "6b5a4f3e2d1c0b9a8f7e6d5c4b3a2f1e");
        // The helper opens the file under the name given to the database builder and uses the
        // callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // android.arch.persistence.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Only writes to these tables notify observers.
        return new InvalidationTracker(this, TABLES);
    }

    @Override // android.arch.persistence.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when this is called on the main thread, unless main-thread queries were
        // allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction around all the deletes, so a failed delete leaves every table as it
            // was.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; after an
            // exception it rolls back.
            super.endTransaction();
        }
    }

    @Override // com.example.lino.asl.Local.UserDatabase
    public UserDao userDao() {
        // Fast path without locking once the DAO exists.
        if (_userDao != null) {
            return _userDao;
        }
        // Second check under the lock, so two threads arriving together still create only one
        // UserDao_Impl.
        synchronized (this) {
            if (_userDao == null) {
                _userDao = new UserDao_Impl(this);
            }
            return _userDao;
        }
    }
}
