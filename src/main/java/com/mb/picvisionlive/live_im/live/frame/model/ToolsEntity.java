package com.mb.picvisionlive.live_im.live.frame.model;

/**
 * One gift of the gift panel. The numbers are kept as strings; itemEffectType "1" is a plain
 * image gift, "2" an animated one.
 */
public class ToolsEntity {
    public String itemId;
    public String itemName;
    public String itemIcon;
    public String itemValue;
    public String itemExperience;
    public String itemEffectType;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
