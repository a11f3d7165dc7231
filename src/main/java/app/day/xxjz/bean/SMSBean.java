package app.day.xxjz.bean;

/**
 * Request body that checks an SMS code.
 */
public class SMSBean extends GetCodeBean {

    /**
     * A String, so leading zeros typed by the user are kept.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
