package app.day.xxjz.bean;

/**
 * Reply to an SMS code request; num holds the code.
 */
public class GetCodeReturnBean extends CodeBean {

    /**
     * An int, so a code with leading zeros loses them here.
     */
    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
