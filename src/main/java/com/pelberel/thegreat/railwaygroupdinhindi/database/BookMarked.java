/*
 * Room entity for one row of the BookMarked table. Each field maps one-to-one onto a column: text
 * fields for two tabs (page type, tab name, PDF), a page number, the mainCat, chapter and queAns
 * labels that BookMarkDao.getSingleBookMarked matches on, a password and its flag, and two
 * nullable floating-button flags. Renaming or retyping a field changes the schema that
 * PdfDatabase_Impl validates on open.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BookMarked {

    /**
     * With autoGenerate, an id of 0 on insert counts as unset and SQLite assigns the next value. A
     * non-zero id combined with the DAO's REPLACE strategy overwrites the existing row with that
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String firstPageType;
    private String secondPageType;
    private String firstTabName;
    private String secondTabName;
    /**
     * Stored in the column isPasswordProtected as INTEGER NOT NULL (0 or 1). It is read through
     * isPasswordProtected() and written through setPasswordProtected().
     */
    private boolean isPasswordProtected;
    private String password;
    private String firstTabPdf;
    private String secondTabPdf;
    private int pageNumber;
    private String chapter;
    private String mainCat;
    private String queAns;
    /**
     * Boxed Boolean, so the column is a nullable INTEGER: null stays null, true is stored as 1 and
     * false as 0.
     */
    private Boolean showFirstFab;
    private Boolean showSecondFab;

    public String getChapter() {
        return chapter;
    }

    public String getFirstPageType() {
        return firstPageType;
    }

    public String getFirstTabName() {
        return firstTabName;
    }

    public String getFirstTabPdf() {
        return firstTabPdf;
    }

    public int getId() {
        return id;
    }

    public String getMainCat() {
        return mainCat;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getQueAns() {
        return queAns;
    }

    public String getSecondPageType() {
        return secondPageType;
    }

    public String getSecondTabName() {
        return secondTabName;
    }

    public String getSecondTabPdf() {
        return secondTabPdf;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setFirstPageType(String firstPageType) {
        this.firstPageType = firstPageType;
    }

    public void setFirstTabName(String firstTabName) {
        this.firstTabName = firstTabName;
    }

    public void setFirstTabPdf(String firstTabPdf) {
        this.firstTabPdf = firstTabPdf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainCat(String mainCat) {
        this.mainCat = mainCat;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQueAns(String queAns) {
        this.queAns = queAns;
    }

    public void setSecondPageType(String secondPageType) {
        this.secondPageType = secondPageType;
    }

    public void setSecondTabName(String secondTabName) {
        this.secondTabName = secondTabName;
    }

    public void setSecondTabPdf(String secondTabPdf) {
        this.secondTabPdf = secondTabPdf;
    }

    public Boolean getShowFirstFab() {
        return showFirstFab;
    }

    public Boolean getShowSecondFab() {
        return showSecondFab;
    }

    /**
     * Returns the password string itself, the same value as getPassword().
     */
    public String isPassword() {
        return password;
    }

    public boolean isPasswordProtected() {
        return isPasswordProtected;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        isPasswordProtected = passwordProtected;
    }

    public void setShowFirstFab(Boolean showFirstFab) {
        this.showFirstFab = showFirstFab;
    }

    public void setShowSecondFab(Boolean showSecondFab) {
        this.showSecondFab = showSecondFab;
    }

    /**
     * Returns the same string as getFirstTabPdf(); isSecondTabPdf() likewise returns the same
     * value as getSecondTabPdf().
     */
    public String isFirstTabPdf() {
        return firstTabPdf;
    }

    public String isSecondTabPdf() {
        return secondTabPdf;
    }
}
