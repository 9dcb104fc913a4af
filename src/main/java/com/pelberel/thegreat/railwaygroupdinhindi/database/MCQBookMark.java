package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class MCQBookMark {

    /**
     * With autoGenerate, leaving id at 0 lets SQLite pick the key on insert. The fields are
     * package-private, so classes in this package can also set them directly.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    int cat;
    int subCat;
    String category;
    String subCategory;
    String question;
    String optionsA;
    String optionsB;
    String optionsC;
    String optionsD;
    String correctAns;
    String notes;
    int isImage;

    public int getCat() {
        return cat;
    }

    public String getCategory() {
        return category;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public int getId() {
        return id;
    }

    public int getIsImage() {
        return isImage;
    }

    public String getNotes() {
        return notes;
    }

    public String getOptionsA() {
        return optionsA;
    }

    public String getOptionsB() {
        return optionsB;
    }

    public String getOptionsC() {
        return optionsC;
    }

    public String getOptionsD() {
        return optionsD;
    }

    public String getQuestion() {
        return question;
    }

    public int getSubCat() {
        return subCat;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsImage(int isImage) {
        this.isImage = isImage;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOptionsA(String optionsA) {
        this.optionsA = optionsA;
    }

    public void setOptionsB(String optionsB) {
        this.optionsB = optionsB;
    }

    public void setOptionsC(String optionsC) {
        this.optionsC = optionsC;
    }

    public void setOptionsD(String optionsD) {
        this.optionsD = optionsD;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSubCat(int subCat) {
        this.subCat = subCat;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }
}
