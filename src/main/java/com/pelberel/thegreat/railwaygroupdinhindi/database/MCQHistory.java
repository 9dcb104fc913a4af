package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity
public class MCQHistory {

    @PrimaryKey(autoGenerate = true)
    private  int id;
    /**
     * category, catId and subCatId are public and chapterName is package-private, so callers can
     * bypass the setters. Room maps these fields to columns the same way as the private ones.
     */
    public String category;
    private int chapterNo;
    String chapterName;
    private int attemptedQues;
    private int correct;
    private int inCorrect;
    private int skipped;
    /**
     * timeTaken and totalTime are free-form strings, so comparing or adding durations requires
     * parsing them first.
     */
    private String timeTaken;
    private String totalTime;
    /**
     * SQLite has no native type for java.util.Date, so Room needs a registered type converter to
     * store this field.
     */
    private Date testDate;
    private int status;
    public int catId;
    public int subCatId;

    public int getAttemptedQues() {
        return attemptedQues;
    }

    public int getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterNo() {
        return chapterNo;
    }

    public int getCorrect() {
        return correct;
    }

    public int getId() {
        return id;
    }

    public int getInCorrect() {
        return inCorrect;
    }

    public int getSkipped() {
        return skipped;
    }

    public int getStatus() {
        return status;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public Date getTestDate() {
        return testDate;
    }

    public String getTimeTaken() {
        return timeTaken;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setAttemptedQues(int attemptedQues) {
        this.attemptedQues = attemptedQues;
    }

    public void setCatId(int catId) {
        this.catId = catId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterNo(int chapterNo) {
        this.chapterNo = chapterNo;
    }

    public void setCorrect(int correct) {
        this.correct = correct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInCorrect(int inCorrect) {
        this.inCorrect = inCorrect;
    }

    public void setSkipped(int skipped) {
        this.skipped = skipped;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setTestDate(Date testDate) {
        this.testDate = testDate;
    }

    public void setTimeTaken(String timeTaken) {
        this.timeTaken = timeTaken;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
