package com.example.lino.asl.Model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A row of the favourites table. An id of 0 lets the database pick the key on insert.
 */
@Entity(tableName = "favourites")
public class Favourites {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @ColumnInfo(name = "favourites")
    private String favouritePhrase;

    public Favourites() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFavouritePhrase() {
        return favouritePhrase;
    }

    public void setFavouritePhrase(String favouritePhrase) {
        this.favouritePhrase = favouritePhrase;
    }
}
