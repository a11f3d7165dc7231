package app.day.xxjz.bean;

/**
 * Request body of the job detail and its text: the job in id.
 */
public class JzxqBean {

    /**
     * Channel, job and user make up the whole request.
     */
    private int channelId;
    /**
     * The job goes here, and the user goes in userId.
     */
    private int id;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
