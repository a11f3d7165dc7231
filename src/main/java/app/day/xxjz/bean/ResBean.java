package app.day.xxjz.bean;

/**
 * Request body of register: the login keys plus the password.
 */
public class ResBean extends YJDLBean {

    /**
     * The field name is the key in the request body, so renaming it changes what is sent.
     */
    private String user_pwd;

    public String getUser_pwd() {
        return user_pwd;
    }

    public void setUser_pwd(String user_pwd) {
        this.user_pwd = user_pwd;
    }
}
