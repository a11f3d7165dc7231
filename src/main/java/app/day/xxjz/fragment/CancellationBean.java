package app.day.xxjz.fragment;

/**
 * Request body that cancels the account with the user in id.
 */
public class CancellationBean {

    private int channelId;
    /**
     * The user to cancel goes in id. This class has no userId field.
     */
    private int id;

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
}
