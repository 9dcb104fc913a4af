/*
 * Pairs a name with a page number and lets the pair be written to and rebuilt from an Android
 * Parcel, with CREATOR calling the Parcel constructor to rebuild it.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FabModel implements Parcelable {
    public static final Creator<FabModel> CREATOR = new Creator<FabModel>() {
        @Override
        public FabModel createFromParcel(Parcel in) {
            return new FabModel(in);
        }

        @Override
        public FabModel[] newArray(int size) {
            return new FabModel[size];
        }
    };
    String name;
    int pageNumber;

    /**
     * Leaves name null and pageNumber 0 until the setters are called.
     */
    public FabModel() {
    }

    public FabModel(String name, int pageNumber) {
        this.name = name;
        this.pageNumber = pageNumber;
    }

    /**
     * Reads in the same order writeToParcel writes, name then pageNumber; reading the int first
     * would misalign every later value.
     */
    protected FabModel(Parcel in) {
        name = in.readString();
        pageNumber = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(pageNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
