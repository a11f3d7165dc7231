package app.day.xxjz.bean;

public class SwLxBean {

    private String swhz;
    private String lxkf;

    public String getSwhz() {
        return swhz;
    }

    public void setSwhz(String swhz) {
        this.swhz = swhz;
    }

    public String getLxkf() {
        return lxkf;
    }

    public void setLxkf(String lxkf) {
        this.lxkf = lxkf;
    }
}
