/*
 * Upload response that wraps the image address in a nested data object.
 */
package com.mb.picvisionlive.business.biz.bean;

import com.mb.picvisionlive.frame.base.BaseBean;

/**
 * 上传图片结果，图片地址在data.url
 */
public class ImageBean extends BaseBean {
    /**
     * Null until set, so check getData() before calling getUrl() on it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseBean {
        private String url;

        public DataBean() {
        }

        /**
         * Lets a result be built on the device from an address that is already known.
         */
        public DataBean(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
