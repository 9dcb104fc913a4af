/*
 * Holds the setup for a pair of tabs: for each tab a name, a pdf value and a type string, plus a
 * password flag and one flag per tab for showing a fab. As a Parcelable, it is written field by
 * field in writeToParcel and rebuilt by the Parcel constructor through CREATOR, so both must agree
 * on order. SubCategoryModel and TopicModel each keep a reference to one.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TabsModel implements Parcelable {

    public static final Creator<TabsModel> CREATOR = new Creator<TabsModel>() {
        @Override
        public TabsModel createFromParcel(Parcel in) {
            return new TabsModel(in);
        }

        @Override
        public TabsModel[] newArray(int size) {
            return new TabsModel[size];
        }
    };
    /**
     * Fields are package-private, so classes in this package can read and set them without the
     * getters and setters.
     */
    String firstTabName;
    String secondTabName;
    String firstTabPdf;
    String secondTabPdf;
    String firstTabType;
    String secondTabType;
    boolean passwordProtected;
    boolean showFirstTabFab;
    boolean showSecondTabFab;

    /**
     * With this constructor all strings start null and all three flags start false.
     */
    public TabsModel() {
    }

    /**
     * Assigns each argument to the field of the same name; six String parameters come in a row, so
     * a swapped pair compiles and is stored without complaint.
     */
    public TabsModel(String firstTabName, String secondTabName, String firstTabPdf, String secondTabPdf, String firstTabType, String secondTabType, boolean passwordProtected, boolean showFirstTabFab,
                     boolean showSecondTabFab) {
        this.firstTabName = firstTabName;
        this.secondTabName = secondTabName;
        this.firstTabPdf = firstTabPdf;
        this.secondTabPdf = secondTabPdf;
        this.firstTabType = firstTabType;
        this.secondTabType = secondTabType;
        this.passwordProtected = passwordProtected;
        this.showFirstTabFab = showFirstTabFab;
        this.showSecondTabFab = showSecondTabFab;
    }

    /**
     * Must mirror writeToParcel: six strings, then passwordProtected, showFirstTabFab and
     * showSecondTabFab as bytes. All six strings share a type, so swapping two on one side raises
     * no error. For example, reading firstTabPdf before firstTabName would put the pdf value into
     * the name.
     */
    protected TabsModel(Parcel in) {
        firstTabName = in.readString();
        secondTabName = in.readString();
        firstTabPdf = in.readString();
        secondTabPdf = in.readString();
        firstTabType = in.readString();
        secondTabType = in.readString();
        passwordProtected = in.readByte() != 0;
        showFirstTabFab = in.readByte() != 0;
        showSecondTabFab = in.readByte() != 0;
    }

    /**
     * Writes the six strings first, then each flag as one byte, 1 for true and 0 for false, which
     * the Parcel constructor turns back into a boolean by testing for non-zero. A new field must
     * be written at the matching point here and read there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstTabName);
        dest.writeString(secondTabName);
        dest.writeString(firstTabPdf);
        dest.writeString(secondTabPdf);
        dest.writeString(firstTabType);
        dest.writeString(secondTabType);
        dest.writeByte((byte) (passwordProtected ? 1 : 0));
        dest.writeByte((byte) (showFirstTabFab ? 1 : 0));
        dest.writeByte((byte) (showSecondTabFab ? 1 : 0));
    }

    /**
     * Returns 0 since none of the written fields carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getFirstTabName() {
        return firstTabName;
    }

    public String getFirstTabPdf() {
        return firstTabPdf;
    }

    public String getFirstTabType() {
        return firstTabType;
    }

    public String getSecondTabName() {
        return secondTabName;
    }

    public String getSecondTabPdf() {
        return secondTabPdf;
    }

    public String getSecondTabType() {
        return secondTabType;
    }

    /**
     * Only reports the flag; nothing in this class checks a password.
     */
    public boolean isPasswordProtected() {
        return passwordProtected;
    }

    public boolean isShowFirstTabFab() {
        return showFirstTabFab;
    }

    public boolean isShowSecondTabFab() {
        return showSecondTabFab;
    }

    public void setFirstTabName(String firstTabName) {
        this.firstTabName = firstTabName;
    }

    public void setFirstTabPdf(String firstTabPdf) {
        this.firstTabPdf = firstTabPdf;
    }

    public void setFirstTabType(String firstTabType) {
        this.firstTabType = firstTabType;
    }

    public void setPasswordProtected(boolean passwordProtected) {
        this.passwordProtected = passwordProtected;
    }

    public void setSecondTabName(String secondTabName) {
        this.secondTabName = secondTabName;
    }

    public void setSecondTabPdf(String secondTabPdf) {
        this.secondTabPdf = secondTabPdf;
    }

    public void setSecondTabType(String secondTabType) {
        this.secondTabType = secondTabType;
    }

    public void setShowFirstTabFab(boolean showFirstTabFab) {
        this.showFirstTabFab = showFirstTabFab;
    }

    public void setShowSecondTabFab(boolean showSecondTabFab) {
        this.showSecondTabFab = showSecondTabFab;
    }
}
