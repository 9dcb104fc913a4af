package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "theory_subcategory")
public class TheorySubCategory {
    @PrimaryKey(autoGenerate = true)
    int id;
    /**
     * Holds the id of the owning TheoryCategory row; no foreign key is declared, so Room does not
     * check that the row exists.
     */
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

    String subcatdetail;
    /**
     * As an int this column is NOT NULL in the table, matching the column the 5-to-6 migration
     * creates.
     */
    int noQuestions;



}
