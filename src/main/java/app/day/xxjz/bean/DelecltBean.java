/*
 * Carries the four integers of a delete-collection request: channel, record id, job id and user
 * id. Any field left unset stays 0.
 */
package app.day.xxjz.bean;

/**
 * Request body that deletes a collection: the collection record in id.
 */
public class DelecltBean {

    private int channelId;
    /**
     * The record to delete, not the job; the job goes in jobId.
     */
    private int id;
    private int jobId;
    private int userId;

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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
