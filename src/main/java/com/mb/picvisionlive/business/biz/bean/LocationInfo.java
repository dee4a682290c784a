/*
 * Public city, district and province strings with double coordinates; it does not extend BaseBean.
 */
package com.mb.picvisionlive.business.biz.bean;

public class LocationInfo {
    public String city;
    public String district;
    public String province;

    public double lat;
    public double lng;
}
