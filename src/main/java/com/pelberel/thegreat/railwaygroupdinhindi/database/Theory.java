/*
 * Room entity for one theory entry: a question text and its answer, tied to a category and
 * sub-category by id, which the DAO reads by sub-category in ascending id order.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "theory")
public class Theory {
    @PrimaryKey(autoGenerate = true)
    int id;
    /**
     * Maps to the lower-case catid column that the DAO queries and the 5-to-6 migration both use.
     */
    @ColumnInfo(name = "catid")
    int categoryId;
    @ColumnInfo(name = "subcatid")
    int subCategoryId;
    String questions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    /**
     * The plural accessor name wraps the field answer, which is stored in the column answers.
     */
    public String getAnswers() {
        return answer;
    }

    public void setAnswers(String answers) {
        this.answer = answers;
    }

    @ColumnInfo(name = "answers")
    String answer;
}
