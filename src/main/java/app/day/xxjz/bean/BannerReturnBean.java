/*
 * Holds the parsed banner reply: a data list whose entries each carry a picture address, a link
 * address, a type name and an app address.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply of the home banner list.
 */
public class BannerReturnBean {

    /**
     * Stays null when the reply has no data key, so callers must check it before use.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a JSON parser can create entries without an outer instance. Its property names
     * must match the reply's keys.
     */
    public static class DataBean {

        private String picUrl;
        private String linkUrl;
        private String typeName;
        private String appUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }
    }
}
