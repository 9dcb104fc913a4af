/*
 * Room entity for a one-line question and answer pair tied to a category id and a subcategory id.
 * PdfDatabase does not list it, so pdf_database has no SingleLine table.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SingleLine {
    /**
     * No autoGenerate, so the caller must set id; inserting a second row with the same id is a
     * primary-key conflict.
     */
    @PrimaryKey
    int id;
    int categoryId;
    int subCategoryId;
    String questions;
    String answers;

    public String getAnswers() {
        return answers;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getQuestions() {
        return questions;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
