/*
 * Holds the parsed sign-up list. Each entry carries every collection field, including jobId and
 * userId, plus a contact type and contact content.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply of the sign-up list: collection-style rows plus the contact.
 */
public class BaomingReturnBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Extending CollertionBean.DataBean lets one entry hold both the job fields and jobId, which
     * YBaomingActivity uses to open the job.
     */
    public static class DataBean extends CollertionBean.DataBean {

        private String contactType;
        private String contactContent;

        public String getContactType() {
            return contactType;
        }

        public void setContactType(String contactType) {
            this.contactType = contactType;
        }

        public String getContactContent() {
            return contactContent;
        }

        public void setContactContent(String contactContent) {
            this.contactContent = contactContent;
        }
    }
}
