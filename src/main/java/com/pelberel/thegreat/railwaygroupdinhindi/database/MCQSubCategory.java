/*
 * Room entity for one subcategory: its name, the numeric id of its parent category and its
 * question count noQues.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MCQSubCategory {
    @PrimaryKey
    private int id;
    private String subCategory;
    private int category;
    private int noQues;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getNoQues() {
        return noQues;
    }

    public void setNoQues(int noQues) {
        this.noQues = noQues;
    }
}
