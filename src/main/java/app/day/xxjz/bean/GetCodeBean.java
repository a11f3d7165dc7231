package app.day.xxjz.bean;

/**
 * Request body that asks for an SMS code.
 */
public class GetCodeBean {

    /**
     * The phone number the SMS code is sent to.
     */
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
