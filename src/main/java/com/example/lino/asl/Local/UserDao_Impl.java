/*
 * Data access for three two-column tables, users, recentphrase and favourites, each holding an
 * integer id and one text value. The constructor builds, for each table, an insert adapter, a
 * delete-by-id adapter, an update adapter and a shared delete-all statement, all bound to the one
 * RoomDatabase passed in. Each write method runs its adapter or statement inside a database
 * transaction, so a batch either commits fully or rolls back. Each read method prepares a pooled
 * query and gives RxRoom a Callable that maps cursor rows into model objects. RxRoom runs the
 * Callable again whenever the table it names changes.
 */
package com.example.lino.asl.Local;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.example.lino.asl.Model.Favourites;
import com.example.lino.asl.Model.Phrase;
import com.example.lino.asl.Model.User;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserDao_Impl implements UserDao {
    /**
     * Adapters are built once in the constructor and reused on every call. The delete adapters
     * bind only the id, while the update adapters bind the whole row plus the id for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFavourites;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPhrase;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;
    private final EntityInsertionAdapter __insertionAdapterOfFavourites;
    private final EntityInsertionAdapter __insertionAdapterOfPhrase;
    private final EntityInsertionAdapter __insertionAdapterOfUser;
    /**
     * The database that every adapter and statement was built against; it also supplies the
     * transactions and cursors used below.
     */
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavourites;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPhrase;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;
    /**
     * Parameterless whole-table deletes. The deleteAll methods take the compiled statement with
     * acquire and return it with release.
     */
    private final SharedSQLiteStatement deleteAllFavouritesStatement;
    private final SharedSQLiteStatement deleteAllPhrasesStatement;
    private final SharedSQLiteStatement deleteAllUsersStatement;

    /**
     * Only builds the adapters and statements; no SQL runs until one of the DAO methods is called.
     */
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Column 1 goes through nullif(?, 0). An id of 0 becomes NULL so SQLite assigns
                // the next rowid, while any other id, such as 7, is stored as given.
                stmt.bindLong(1, value.getId());
                // A null phrase is bound as SQL NULL, so bindString is only ever called with a
                // non-null value.
                if (value.getPhrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhrase());
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash such as a duplicate explicit id throws.
                // insertUser then ends its transaction without marking it successful, so the whole
                // batch rolls back.
                return "INSERT OR ABORT INTO `users`(`id`,`phrase`) VALUES (nullif(?, 0),?)";
            }
        };
        // Same binding as the users adapter, with the rphrase value in column 2 of recentphrase.
        this.__insertionAdapterOfPhrase = new EntityInsertionAdapter<Phrase>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Phrase value) {
                stmt.bindLong(1, value.getId());
                if (value.getRphrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRphrase());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `recentphrase`(`id`,`rphrase`) VALUES (nullif(?, 0),?)";
            }
        };
        // Same pattern again, with the favourite phrase text going into the column named
        // favourites.
        this.__insertionAdapterOfFavourites = new EntityInsertionAdapter<Favourites>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Favourites value) {
                stmt.bindLong(1, value.getId());
                if (value.getFavouritePhrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFavouritePhrase());
                }
            }

            @Override
            public String createQuery() {
                // This table's text column is named favourites. The read methods look it up by
                // that same name and map it to favouritePhrase.
                return "INSERT OR ABORT INTO `favourites`(`id`,`favourites`) VALUES (nullif(?, 0),?)";
            }
        };
        // Only the id is bound, so rows are matched by key alone. An entity whose id has no row
        // deletes nothing and raises no error.
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `users` WHERE `id` = ?";
            }
        };
        this.__deletionAdapterOfPhrase = new EntityDeletionOrUpdateAdapter<Phrase>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Phrase value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `recentphrase` WHERE `id` = ?";
            }
        };
        this.__deletionAdapterOfFavourites = new EntityDeletionOrUpdateAdapter<Favourites>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Favourites value) {
                stmt.bindLong(1, value.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favourites` WHERE `id` = ?";
            }
        };
        // Binds the id twice, once for SET and once for WHERE, so the row keeps its id and only
        // the phrase changes. For example, id 3 with phrase "hi" runs SET id=3, phrase='hi' WHERE
        // id=3.
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                stmt.bindLong(1, value.getId());
                if (value.getPhrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhrase());
                }
                stmt.bindLong(3, value.getId());
            }

            @Override
            public String createQuery() {
                // An object whose id matches no row updates nothing. OR ABORT only comes into play
                // when the write breaks a constraint.
                return "UPDATE OR ABORT `users` SET `id` = ?,`phrase` = ? WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfPhrase = new EntityDeletionOrUpdateAdapter<Phrase>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Phrase value) {
                stmt.bindLong(1, value.getId());
                if (value.getRphrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRphrase());
                }
                stmt.bindLong(3, value.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `recentphrase` SET `id` = ?,`rphrase` = ? WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfFavourites = new EntityDeletionOrUpdateAdapter<Favourites>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Favourites value) {
                stmt.bindLong(1, value.getId());
                if (value.getFavouritePhrase() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFavouritePhrase());
                }
                stmt.bindLong(3, value.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `favourites` SET `id` = ?,`favourites` = ? WHERE `id` = ?";
            }
        };
        // Whole-table deletes take no parameters, so one compiled statement per table can be
        // shared across calls.
        this.deleteAllUsersStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM users";
            }
        };
        this.deleteAllPhrasesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recentphrase";
            }
        };
        this.deleteAllFavouritesStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM favourites";
            }
        };
    }

    @Override
    public void insertUser(User... users) {
        // Runs begin, mark successful, then end. endTransaction commits only if
        // setTransactionSuccessful ran, so an exception on any row of the varargs undoes the rows
        // inserted before it.
        this.__db.beginTransaction();
        try {
            // insert binds and executes each entity in array order. An empty array executes
            // nothing and commits an empty transaction.
            this.__insertionAdapterOfUser.insert(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertPhrase(Phrase... phrases) {
        this.__db.beginTransaction();
        try {
            // Same transaction pattern, so a failing phrase rolls back every phrase passed in this
            // call.
            this.__insertionAdapterOfPhrase.insert(phrases);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertFavourite(Favourites... favourites) {
        this.__db.beginTransaction();
        try {
            // Same transaction pattern as insertUser, applied to the favourites table.
            this.__insertionAdapterOfFavourites.insert(favourites);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteUser(User... users) {
        this.__db.beginTransaction();
        try {
            // handleMultiple returns the count of affected rows, which is dropped here. A missing
            // id and a deleted row look the same to the caller.
            this.__deletionAdapterOfUser.handleMultiple(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deletePhrase(Phrase... phrases) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfPhrase.handleMultiple(phrases);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteFavourite(Favourites... favourites) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfFavourites.handleMultiple(favourites);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateUser(User... users) {
        this.__db.beginTransaction();
        try {
            // Each user is updated by its own id inside one transaction. A throw on any entity
            // rolls back the updates already applied in this call.
            this.__updateAdapterOfUser.handleMultiple(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updatePhrase(Phrase... phrases) {
        this.__db.beginTransaction();
        try {
            // Same rollback rule as updateUser, for recentphrase rows.
            this.__updateAdapterOfPhrase.handleMultiple(phrases);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateFavourite(Favourites... favourites) {
        this.__db.beginTransaction();
        try {
            // Same rollback rule as updateUser, for favourites rows.
            this.__updateAdapterOfFavourites.handleMultiple(favourites);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAllUsers() {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends. It therefore goes back to the shared slot even when the delete throws.
        SupportSQLiteStatement stmt = this.deleteAllUsersStatement.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is not used. An empty
            // table deletes nothing and still commits.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllUsersStatement.release(stmt);
        }
    }

    @Override
    public void deleteAllPhrases() {
        // Same acquire, transaction and release order as deleteAllUsers, for recentphrase.
        SupportSQLiteStatement stmt = this.deleteAllPhrasesStatement.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllPhrasesStatement.release(stmt);
        }
    }

    @Override
    public void deleteAllFavourites() {
        // Same acquire, transaction and release order as deleteAllUsers, for favourites.
        SupportSQLiteStatement stmt = this.deleteAllFavouritesStatement.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.deleteAllFavouritesStatement.release(stmt);
        }
    }

    @Override
    public Flowable<User> getUserById(int id) {
        // A pooled query with one bind slot. The id is bound once here, and that same bound
        // statement is reused on every re-query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE id=?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createFlowable(this.__db, new String[]{"users"}, new Callable<User>() {
            // The pooled query is returned only when this Callable is garbage-collected. RxRoom
            // may call it again on each change to users for as long as the Flowable is alive.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public User call() throws Exception {
                User _result;
                // Each run opens a fresh cursor and closes it in finally, even when mapping
                // throws.
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    // getColumnIndexOrThrow fails at once if a needed column is absent. Indexes
                    // are resolved once per run, not once per row.
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfPhrase = _cursor.getColumnIndexOrThrow("phrase");
                    // Only the first matching row is mapped. With no match, the Callable yields
                    // null instead of a User.
                    if (_cursor.moveToFirst()) {
                        _result = new User();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setPhrase(_cursor.getString(_cursorIndexOfPhrase));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<User>> getAllUsers() {
        // The query has no arguments, so it is acquired with zero bind slots and nothing is bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM users", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"users"}, new Callable<List<User>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<User> call() throws Exception {
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfPhrase = _cursor.getColumnIndexOrThrow("phrase");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // never null.
                    List<User> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row exactly
                    // once, in cursor order.
                    while (_cursor.moveToNext()) {
                        User _item = new User();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setPhrase(_cursor.getString(_cursorIndexOfPhrase));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Phrase> getPhraseById(int id) {
        // Same single-row pattern as getUserById, here reading rphrase from recentphrase.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recentphrase WHERE id=?", 1);
        _statement.bindLong(1, id);
        // Watches only recentphrase, the table this query reads, so only writes there cause a new
        // emission.
        return RxRoom.createFlowable(this.__db, new String[]{"recentphrase"}, new Callable<Phrase>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Phrase call() throws Exception {
                Phrase _result;
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfRphrase = _cursor.getColumnIndexOrThrow("rphrase");
                    // With no row for the id, the Callable yields null; otherwise only the first
                    // row is mapped.
                    if (_cursor.moveToFirst()) {
                        _result = new Phrase();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setRphrase(_cursor.getString(_cursorIndexOfRphrase));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<Phrase>> getAllPhrases() {
        // Watches recentphrase for the whole table. Any phrase insert, update or delete causes the
        // full list to be read again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM recentphrase", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"recentphrase"}, new Callable<List<Phrase>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Phrase> call() throws Exception {
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfRphrase = _cursor.getColumnIndexOrThrow("rphrase");
                    // Sized from getCount, so for example five rows give a list of exactly five
                    // Phrase objects.
                    List<Phrase> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Phrase _item = new Phrase();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setRphrase(_cursor.getString(_cursorIndexOfRphrase));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<Favourites> getFavById(int id) {
        // Same single-row pattern as the other by-id reads, against favourites.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favourites WHERE id=?", 1);
        _statement.bindLong(1, id);
        return RxRoom.createFlowable(this.__db, new String[]{"favourites"}, new Callable<Favourites>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Favourites call() throws Exception {
                Favourites _result;
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    // The favourites column maps to favouritePhrase. Renaming it would also
                    // require changing the insert and update SQL above.
                    int _cursorIndexOfFavouritePhrase = _cursor.getColumnIndexOrThrow("favourites");
                    // The first matching row becomes the result; no match yields null.
                    if (_cursor.moveToFirst()) {
                        _result = new Favourites();
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                        _result.setFavouritePhrase(_cursor.getString(_cursorIndexOfFavouritePhrase));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flowable<List<Favourites>> getAllFavourites() {
        // The whole favourites table is read again after each change to it, and each emission is a
        // new list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favourites", 0);
        return RxRoom.createFlowable(this.__db, new String[]{"favourites"}, new Callable<List<Favourites>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<Favourites> call() throws Exception {
                Cursor _cursor = UserDao_Impl.this.__db.query(_statement);
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfFavouritePhrase = _cursor.getColumnIndexOrThrow("favourites");
                    // An empty favourites table yields an empty list, never null.
                    List<Favourites> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Favourites _item = new Favourites();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setFavouritePhrase(_cursor.getString(_cursorIndexOfFavouritePhrase));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
