/*
 * Carries the channel, job and user ids of one collect or sign-up request. Each int stays 0 and
 * userMobile stays null until its setter runs.
 */
package app.day.xxjz.bean;

/**
 * Request body of collect and sign up; userMobile is sent only for sign up.
 */
public class ShouCangBean {

    private int channelId;
    private int jobId;
    private int userId;
    /**
     * Stays null unless setUserMobile is called.
     */
    private String userMobile;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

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

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
