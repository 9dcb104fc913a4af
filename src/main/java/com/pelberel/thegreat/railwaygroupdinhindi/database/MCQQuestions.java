/*
 * Room entity for one question row. SingleLineDao_Impl reads both table_questions and
 * table_questions1 into this class through the same column names, and writes it only into
 * table_questions. Five strings map to differently named columns through @ColumnInfo, so renaming
 * a field keeps its column, while renaming a column breaks the DAO's lookups by name.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One multiple-choice question, a row of table_questions or of its twin table_questions1. answer
 * holds the text of the right option; for an image question, questions holds the image file name.
 */
@Entity(tableName = "table_questions")
public class MCQQuestions {
    /**
     * An id of 0 makes the DAO's insert assign a fresh id through nullif. Any other id replaces
     * the row that already holds it.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    @ColumnInfo(name = "question")
    String questions;
    @ColumnInfo(name = "option_a")
    String optionA;
    @ColumnInfo(name = "option_b")
    String optionB;
    @ColumnInfo(name = "option_c")
    String optionC;
    @ColumnInfo(name = "option_d")
    String optionD;
    /**
     * These are numeric ids of the owning category and subcategory. Every question query and count
     * filters on both together.
     */
    int category;
    int subCategory;
    @ColumnInfo(name = "right_answer")
    String answer;
    String notes;
    /**
     * Stored as an integer column. The DAO copies it in and out without interpreting it.
     */
    int isImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestions() {
        return questions;
    }

    public void setQuestions(String questions) {
        this.questions = questions;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getIsImage() {
        return isImage;
    }

    public void setIsImage(int isImage) {
        this.isImage = isImage;
    }
}
