package app.day.xxjz.bean;

/**
 * Reply to account cancel.
 */
public class LoginReturnBean extends CodeBean {
}
