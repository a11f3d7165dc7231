/*
 * Wraps the job detail reply in a data list. Each row inherits every field of a job list row and
 * adds a count, a contact pair and two int flags, so code that reads list rows can read detail
 * rows the same way.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply of the job detail: list rows plus head count, contact and the user's flags.
 */
public class GetModelBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because this row extends the list row, any change to that row's fields also changes what
     * detail replies carry.
     */
    public static class DataBean extends workListBean.DataBean {

        private int num;
        private String contactType;
        private String contactContent;
        /**
         * These flags are kept as ints, not booleans, so any int value from the reply is stored as
         * it is.
         */
        private int isStore;
        private int isSignup;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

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

        public int getIsStore() {
            return isStore;
        }

        public void setIsStore(int isStore) {
            this.isStore = isStore;
        }

        public int getIsSignup() {
            return isSignup;
        }

        public void setIsSignup(int isSignup) {
            this.isSignup = isSignup;
        }
    }
}
