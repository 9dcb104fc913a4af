package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A category row with a name and detail text.
 */
@Entity
public class SingleLineCategory {
    /**
     * Not autoGenerate: callers supply the ids, and 0 is a valid key.
     */
    @PrimaryKey
    int id;
    String catname;
    String catdetail;

    public String getCatdetail() {
        return catdetail;
    }

    public String getCatname() {
        return catname;
    }

    public int getId() {
        return id;
    }

    public void setCatdetail(String catdetail) {
        this.catdetail = catdetail;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public void setId(int id) {
        this.id = id;
    }
}
