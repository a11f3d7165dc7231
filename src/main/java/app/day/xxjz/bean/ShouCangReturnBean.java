package app.day.xxjz.bean;

/**
 * Reply to collect and sign up.
 */
public class ShouCangReturnBean extends CodeBean {
}
