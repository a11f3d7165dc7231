/*
 * Models a job list reply as a list of flat job rows, with pay, place and time held as text beside
 * an int id and salary. The detail row in GetModelBean extends this row, so changes here reach
 * detail replies too.
 */
package app.day.xxjz.bean;

import java.util.List;

/**
 * Reply of the job lists; postion is set on the client only.
 */
public class workListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is a nested static class so the detail bean can name it as workListBean.DataBean and
     * extend it.
     */
    public static class DataBean {

        private int id;
        private String title;
        private String payType;
        /**
         * Salary is an int while payType and payUnit are text, so an amount with a fraction cannot
         * be held here.
         */
        private int salary;
        private String payUnit;
        private String company;
        private String address;
        /**
         * jobTime is kept as the reply's text and is not parsed into a date.
         */
        private String jobTime;
        /**
         * Stays 0 until code on the client sets it.
         */
        private int postion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public String getPayUnit() {
            return payUnit;
        }

        public void setPayUnit(String payUnit) {
            this.payUnit = payUnit;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getJobTime() {
            return jobTime;
        }

        public void setJobTime(String jobTime) {
            this.jobTime = jobTime;
        }

        public int getPostion() {
            return postion;
        }

        public void setPostion(int postion) {
            this.postion = postion;
        }
    }
}
