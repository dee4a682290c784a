/*
 * Maps the string codes "1" to "6" to kinds of detail page. Unlike RequestCode, the code is a
 * String, so it is compared with equals rather than ==.
 */
package com.mb.picvisionlive.frame.enmu;

/**
 * @desc：链接枚举
 **/
public enum SchemeCode {
    INFO("1","图文详情"),
    IMG("2","图集详情"),
    SUP("3","应援详情"),
    VOTE("4","投票详情"),
    INVITE("5","邀请详情"),
    BILLBOARD("6","榜单详情");

    public String requestCode;

    public String describe;

    SchemeCode(String requestCode, String describe)
    {
        this.requestCode = requestCode;
        this.describe = describe;
    }
}
