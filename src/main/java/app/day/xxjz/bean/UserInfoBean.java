/*
 * Holds one resume as seven strings, each null until its setter runs. Nothing here parses or
 * checks them, so ages and study dates are stored as the text given.
 */
package app.day.xxjz.bean;

/**
 * The resume kept in memory by SplitUtil.
 */
public class UserInfoBean {

    private String username;
    /**
     * Age is a String, so a label such as the one the resume test reads back, a number with a unit
     * after it, is kept whole with no parsing.
     */
    private String age;
    private String sex;
    /**
     * Study dates are free text, and no order between start and end is enforced.
     */
    private String end_study_time;
    private String start_study_time;
    private String gzjl;
    private String zwpj;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEnd_study_time() {
        return end_study_time;
    }

    public void setEnd_study_time(String end_study_time) {
        this.end_study_time = end_study_time;
    }

    public String getStart_study_time() {
        return start_study_time;
    }

    public void setStart_study_time(String start_study_time) {
        this.start_study_time = start_study_time;
    }

    public String getGzjl() {
        return gzjl;
    }

    public void setGzjl(String gzjl) {
        this.gzjl = gzjl;
    }

    public String getZwpj() {
        return zwpj;
    }

    public void setZwpj(String zwpj) {
        this.zwpj = zwpj;
    }
}
