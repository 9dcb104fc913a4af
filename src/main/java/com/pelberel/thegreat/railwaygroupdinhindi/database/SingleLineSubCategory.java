package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "single_line_subcategory")
public class SingleLineSubCategory {
    /**
     * With autoGenerate, an id of 0 on insert lets SQLite assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    int catid;
    String subcatname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getSubcatname() {
        return subcatname;
    }

    public void setSubcatname(String subcatname) {
        this.subcatname = subcatname;
    }

    public String getSubcatdetail() {
        return subcatdetail;
    }

    public void setSubcatdetail(String subcatdetail) {
        this.subcatdetail = subcatdetail;
    }

    public int getNoQuestions() {
        return noQuestions;
    }

    public void setNoQuestions(int noQuestions) {
        this.noQuestions = noQuestions;
    }

    /**
     * Declared after the accessors, these two fields still map to columns just like those above.
     */
    String subcatdetail;
    int noQuestions;
}
