/*
 * Data holder for one play-tool entry with a name, icon URL, int level, description, remark and
 * category, each behind a getter and setter that store and return values unchanged.
 */
package com.mb.picvisionlive.live_im.live.frame.model.chat;

public class PlayToolsBean {


    private String   name;
    private String  iconUrl;
    private int level;
    private String desc;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    private String remark;




    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
    private String category;


    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Prints only name, iconUrl and desc, under the labels IconUrl and Desc; level, remark and
     * category are left out, so beans that differ only in those print identically.
     */
    @Override
    public String toString() {
        return "PlayToolsBean{" +
                "name='" + name + '\'' +
                ", IconUrl='" + iconUrl + '\'' +
                ", Desc='" + desc + '\'' +
                '}';
    }


}
