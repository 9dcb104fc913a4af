/*
 * Room entity for single_line_bookmark, written and deleted through SingleLineDao_Impl, where
 * deletion matches on id alone. The numeric ids serve the filtered bookmark list. The four strings
 * serve getOneSingleLinerBookMark, which finds an existing bookmark only when all four match
 * exactly.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked one-liner: the question and answer with the ids and names of its section.
 */
@Entity(tableName = "single_line_bookmark")
public class SingleLineBookMark {
    /**
     * Insert with id 0 to get a new id.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    /**
     * Ids of the category and subcategory the line came from. getSingleLineBookMarkFilter matches
     * both.
     */
    int catId;
    int subCatId;
    /**
     * The names are kept alongside the ids. A null in any of the four strings can never be matched
     * by the exact-match lookup.
     */
    String category;
    String subCategory;
    String question;
    String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCatId() {
        return catId;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
