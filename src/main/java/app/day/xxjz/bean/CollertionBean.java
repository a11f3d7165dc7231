/*
 * Holds the parsed collection list. Each entry inherits the job fields of workListBean.DataBean
 * and adds the job id and the owning user id.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply of the collection list: id is the collection record, jobId the job.
 */
public class CollertionBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends workListBean.DataBean {

        /**
         * Opening the job uses this field, not the record id.
         */
        private int jobId;
        private int userId;

        public int getJobId() {
            return jobId;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
