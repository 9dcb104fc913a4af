/*
 * Changing only the four getters also changes which name keys the bookmarks and the queAns in
 * last-read state, and which fab flag applies; loading, drawing and saving stay
 * FirstTabFragment's.
 */
package com.pelberel.thegreat.railwaygroupdinhindi.fragment;

/**
 * The second tab of ShowPdfActivity: FirstTabFragment on the TabsModel's second tab (its name,
 * PDF, type and fab flag).
 */
public class SecondTabFragment extends FirstTabFragment {

    @Override
    protected String getTabName() {
        return tabs.getSecondTabName();
    }

    @Override
    protected String getTabPdf() {
        return tabs.getSecondTabPdf();
    }

    @Override
    protected String getTabType() {
        return tabs.getSecondTabType();
    }

    @Override
    protected boolean isShowFab() {
        return tabs.isShowSecondTabFab();
    }
}
