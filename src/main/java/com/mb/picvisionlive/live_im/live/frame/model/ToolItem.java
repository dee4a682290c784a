/*
 * Plain data holder for one tool entry, with a name, an icon URL and an int sort key that defaults
 * to 0, each set and read through unchecked accessors.
 */
package com.mb.picvisionlive.live_im.live.frame.model;

public class ToolItem {
    private String name;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private String iconUrl;

    private int sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }


}
