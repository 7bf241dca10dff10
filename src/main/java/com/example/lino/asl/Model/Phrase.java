package com.example.lino.asl.Model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A row of the recentphrase table. An id of 0 lets the database pick the key on insert.
 */
@Entity(tableName = "recentphrase")
public class Phrase {

    @PrimaryKey(autoGenerate = true)
    private int id;

    private String rphrase;

    public Phrase() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRphrase() {
        return rphrase;
    }

    public void setRphrase(String rphrase) {
        this.rphrase = rphrase;
    }
}
