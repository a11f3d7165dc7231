/*
 * Reads the login reply. The user id sits in the first data row, so callers must check that data
 * is non-null and not empty before reading it.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply to login; data[0].id is the user id.
 */
public class YJDLFHBean extends CodeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
