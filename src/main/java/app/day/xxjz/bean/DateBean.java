package app.day.xxjz.bean;

/**
 * A banner image from a local resource.
 */
public class DateBean {

    /**
     * A resource id; it is 0 until it is set.
     */
    private int imageRes;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }
}
