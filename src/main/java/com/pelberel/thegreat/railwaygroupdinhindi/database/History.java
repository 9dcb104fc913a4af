package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class History {
    @PrimaryKey(autoGenerate = true)
    int id;
    int category;
    int subCategory;
    int question;
    /**
     * Plain int column, so any integer can be stored here, not only 0 and 1.
     */
    int isRight;

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public int getIsRight() {
        return isRight;
    }

    public int getQuestion() {
        return question;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }
}
