/*
 * Holds one banner entry with an image address, a title and a view type, all set once by the
 * constructor as public fields.
 */
package app.day.xxjz.bean;

/**
 * A banner image from a URL.
 */
public class DataBean {

    public String imageUrl;
    public String title;
    public int viewType;

    public DataBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }
}
