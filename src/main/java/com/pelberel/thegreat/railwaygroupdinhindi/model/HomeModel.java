/*
 * An immutable value for one Home card: all three fields are fixed in the constructor and only
 * read afterwards, and the icon is an int resource id rather than a drawable object.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

/**
 * One Home card: a title (also the card's routing key), a subtitle and a drawable resource id.
 */
public class HomeModel {

    private final String title;
    private final String subTitle;
    private final int icon;

    public HomeModel(String title, String subTitle, int icon) {
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIcon() {
        return icon;
    }
}
