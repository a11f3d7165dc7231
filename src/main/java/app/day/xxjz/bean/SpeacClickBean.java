package app.day.xxjz.bean;

/**
 * Request body of a click report: the user in id and the job in jobId.
 */
public class SpeacClickBean {

    private int channelId;
    /**
     * Here id is the user, unlike JzxqBean, where id is the job.
     */
    private int id;
    private int jobId;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
