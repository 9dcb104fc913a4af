package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "theory_category")
public class TheoryCategory {
    @PrimaryKey(autoGenerate = true)
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getCatdetail() {
        return catdetail;
    }

    public void setCatdetail(String catdetail) {
        this.catdetail = catdetail;
    }

    /**
     * Declared after the accessors, these still map to the catname and catdetail columns.
     */
    String catname;
    String catdetail;
}
