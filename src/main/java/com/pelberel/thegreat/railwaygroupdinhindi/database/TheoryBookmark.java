/*
 * Room entity for the theory_bookmark table, where each row keeps one bookmarked theory question
 * and its answer. The category and subcategory are stored as plain name strings, not as ids. Room
 * reads and fills the package-private fields, and other code reaches them through the getters and
 * setters.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A bookmarked theory question with its answer and the names of its category and subcategory.
 */
@Entity(tableName = "theory_bookmark")
public class TheoryBookmark {
    /**
     * Insert with id 0 to get a new id.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String category;
    /**
     * This field is stored in the column "subcategory", so queries must use that column name; the
     * other fields keep their own names as columns.
     */
    @ColumnInfo(name = "subcategory")
    String subCategory;
    String question;
    String answer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
