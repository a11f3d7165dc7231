/*
 * One eagerly built instance holds values shared across screens for the life of the process. The
 * fields are volatile, so a write on one thread is seen by reads on other threads. Nothing is
 * written to disk, so a new process starts again from the defaults.
 */
package app.day.xxjz.util;

import app.day.xxjz.bean.UserInfoBean;

/**
 * Process-wide state kept in memory: the region flag, the agreement flag, the address and the resume.
 * Getters never return null.
 */
public class SplitUtil {

    private static final SplitUtil INSTANCE = new SplitUtil();

    private volatile String ip = "1";
    private volatile boolean firstOpen;
    private final String address = "";
    private volatile UserInfoBean userInfo = new UserInfoBean();

    public static SplitUtil getInstance() {
        return INSTANCE;
    }

    public String getIp() {
        // Falls back to "1" if setIp was given null.
        return ip == null ? "1" : ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public boolean isFirstOpen() {
        return firstOpen;
    }

    public void setFirstOpen(boolean firstOpen) {
        this.firstOpen = firstOpen;
    }

    public String getAddress() {
        return address;
    }

    public UserInfoBean getUserInfo() {
        // Builds an empty resume when setUserInfo was given null, so callers can chain getters on
        // the result.
        if (userInfo == null) {
            userInfo = new UserInfoBean();
        }
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
