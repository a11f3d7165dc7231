/*
 * Carries the paging values of list requests. page and limit stay 0 until set, and nothing here
 * checks that they are positive.
 */
package app.day.xxjz.bean;

/**
 * Request body of the job and banner lists (channelId, page, limit).
 */
public class WorkListReturnBean {

    private int channelId;
    private int page;
    /**
     * This is the page size, and a caller that never sets it sends 0.
     */
    private int limit;

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
