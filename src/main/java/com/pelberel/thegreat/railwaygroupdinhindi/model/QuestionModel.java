/*
 * Mirrors a question record as it appears in JSON, for Gson to fill by reflection: text and id,
 * one correct answer, a list of wrong answers, src, level and two category numbers. Unlike
 * Question, id is a String here, and the options are split into correct and wrong.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionModel {

    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("correct")
    @Expose
    private String correct;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("wrong")
    @Expose
    private List<String> wrong = null;
    @SerializedName("src")
    @Expose
    private String src;
    @SerializedName("level")
    @Expose
    private String level;
    /**
     * Ints stay 0 when their key is missing.
     */
    @SerializedName("category")
    @Expose
    private int category;

    @SerializedName("subCategory")
    @Expose
    private int subCategory;

    public int getCategory() {
        return category;
    }

    public String getCorrect() {
        return correct;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getSrc() {
        return src;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getText() {
        return text;
    }

    public List<String> getWrong() {
        return wrong;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setWrong(List<String> wrong) {
        this.wrong = wrong;
    }
}
