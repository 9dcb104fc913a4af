/*
 * Describes one topic entry with a title, CNum, pdfName, subtitle and an int icons value, all
 * fixed at construction, plus an optional TabsModel that can be replaced later.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.model;

public class TopicModel {

    private final String CNum;
    private final String pdfName;
    private final String subTitle;
    private final String title;
    private final int icons;
    private TabsModel tabsModel;

    /**
     * Leaves tabsModel null, so getTabsModel returns null until setTabsModel is called.
     */
    public TopicModel(String title, String CNum, String pdfName, String subTitle, int icons) {
        this.CNum = CNum;
        this.title = title;
        this.pdfName = pdfName;
        this.subTitle = subTitle;
        this.icons = icons;
    }

    /**
     * Same as the other constructor but sets tabsModel at once; title, CNum, pdfName and subTitle
     * are all Strings, so callers must keep their order.
     */
    public TopicModel(String title, String CNum, String pdfName, String subTitle, int icons, TabsModel tabsModel) {
        this.CNum = CNum;
        this.title = title;
        this.pdfName = pdfName;
        this.subTitle = subTitle;
        this.icons = icons;
        this.tabsModel = tabsModel;
    }

    public String getCNum() {
        return CNum;
    }

    public int getIcons() {
        return icons;
    }

    public String getPdfName() {
        return pdfName;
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

    public void setTabsModel(TabsModel tabsModel) {
        this.tabsModel = tabsModel;
    }
}
