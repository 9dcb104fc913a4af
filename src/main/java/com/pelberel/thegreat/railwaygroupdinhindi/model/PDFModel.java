/*
 * A mutable record that carries one question into Utils.generatePDF, filled through setters and
 * read through getters. No question number is stored, because generatePDF numbers questions by
 * their place in the list. For a text question, question holds the text. For an image question, it
 * is joined onto the category and subcategory to find the picture. generatePDF prints an option
 * only when it is neither null nor empty, and prints answers only when asked for and non-null.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

/**
 * One question picked for a worksheet PDF. For an image question the question holds the image's
 * file name inside the assets folder of its category and subcategory.
 */
public class PDFModel {

    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    /**
     * Parsed as HTML when printed, so tags and entities in it become plain text on the page.
     */
    private String answers;
    private String notes;
    /**
     * Lowercased and trimmed before it becomes the first folder of an image path, so "Maths " and
     * "maths" find the same folder.
     */
    private String category;
    private String subCategory;
    private boolean image;
    private boolean checked;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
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

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
