/*
 * Holds the status and message of a code-check reply; status keeps Java's default of 0 when the
 * reply never sets it.
 */
package app.day.xxjz.bean;

/**
 * Reply to an SMS code check.
 */
public class CodeReturn {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
