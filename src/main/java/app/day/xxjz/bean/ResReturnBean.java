package app.day.xxjz.bean;

/**
 * Reply to register.
 */
public class ResReturnBean extends CodeBean {
}
