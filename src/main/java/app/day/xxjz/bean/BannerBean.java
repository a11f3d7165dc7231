package app.day.xxjz.bean;

/**
 * Request body of the home banner list; the same keys as WorkListReturnBean.
 */
public class BannerBean extends WorkListReturnBean {
}
