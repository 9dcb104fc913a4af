/*
 * Describes one list entry with a fixed title and subtitle, a changeable position and the
 * TabsModel that goes with it; unlike TabsModel, it is not Parcelable.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

public class SubCategoryModel {

    private final String subTitle;
    private final String title;
    private int positionView;
    private TabsModel tabsModel;

    /**
     * Takes positionView, title, subTitle and tabsModel in that order; title and subTitle are both
     * Strings, so passing them swapped compiles and goes unnoticed.
     */
    public SubCategoryModel(int positionView, String title, String subTitle, TabsModel tabsModel) {
        this.positionView = positionView;
        this.subTitle = subTitle;
        this.title = title;
        this.tabsModel = tabsModel;
    }

    public int getPositionView() {
        return positionView;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public TabsModel getTabsModel() {
        return tabsModel;
    }

    public String getTitle() {
        return title;
    }

    public void setPositionView(int positionView) {
        this.positionView = positionView;
    }

    public void setTabsModel(TabsModel tabsModel) {
        this.tabsModel = tabsModel;
    }
}
