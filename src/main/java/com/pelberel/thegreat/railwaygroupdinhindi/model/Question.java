/*
 * Holds one quiz question: its text, options, answers, image, note and category numbers, together
 * with the state of the user's attempt (attended, correct, selected answer and option). As a
 * Parcelable, the whole object, attempt state included, can be written to and rebuilt from a
 * Parcel. The Parcel constructor and writeToParcel must list the fields in the same order and with
 * the same types.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Question implements Parcelable {

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };
    /**
     * id, isAttended and isCorrect are public, so callers can change them directly as well as
     * through the setters.
     */
    public int id;
    public boolean isAttended;
    public boolean isCorrect;
    /**
     * Starts empty, so addOption works on an instance made by either public constructor without
     * calling setOptions first.
     */
    private ArrayList<String> options = new ArrayList<>();
    private String question;
    private String note;
    private String trueAns;
    private String image;
    private String ansOption;
    private String selectedAns;
    private String selectedOpt;
    private String queType;
    private int subCategory;
    private int category;

    public Question() {
    }

    /**
     * Order is id, then eight strings from question to queType, then subCategory and category,
     * then the two flags as bytes, then options; a new field must go at the same spot here and in
     * writeToParcel.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        question = in.readString();
        note = in.readString();
        trueAns = in.readString();
        image = in.readString();
        ansOption = in.readString();
        selectedAns = in.readString();
        selectedOpt = in.readString();
        queType = in.readString();
        subCategory = in.readInt();
        category = in.readInt();
        // Flags are stored as one byte each, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isAttended = in.readByte() != 0;
        isCorrect = in.readByte() != 0;
        options = in.createStringArrayList();
    }

    public Question(String question) {
        this.question = question;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(note);
        dest.writeString(trueAns);
        dest.writeString(image);
        dest.writeString(ansOption);
        dest.writeString(selectedAns);
        dest.writeString(selectedOpt);
        dest.writeString(queType);
        dest.writeInt(subCategory);
        dest.writeInt(category);
        // Writes the flags as bytes to match the readByte calls in the Parcel constructor.
        dest.writeByte((byte) (isAttended ? 1 : 0));
        dest.writeByte((byte) (isCorrect ? 1 : 0));
        dest.writeStringList(options);
    }

    public void addOption(String option) {
        options.add(option);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAnsOption() {
        return ansOption;
    }

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getNote() {
        return note;
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this question.
     */
    public ArrayList<String> getOptions() {
        return options;
    }

    public String getQueType() {
        return queType;
    }

    public String getQuestion() {
        return question;
    }

    public String getSelectedAns() {
        return selectedAns;
    }

    public String getSelectedOpt() {
        return selectedOpt;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public String getTrueAns() {
        return trueAns;
    }

    public boolean isAttended() {
        return isAttended;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public void setAnsOption(String ansOption) {
        this.ansOption = ansOption;
    }

    public void setAttended(boolean attended) {
        isAttended = attended;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCorrect(boolean correct) {
        isCorrect = correct;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Keeps the caller's list as is; later addOption calls add to that same list.
     */
    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setQueType(String queType) {
        this.queType = queType;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSelectedAns(String selectedAns) {
        this.selectedAns = selectedAns;
    }

    public void setSelectedOpt(String selectedOpt) {
        this.selectedOpt = selectedOpt;
    }

    public void setSubCategory(int subCategory) {
        this.subCategory = subCategory;
    }

    public void setTrueAns(String trueAns) {
        this.trueAns = trueAns;
    }

}
