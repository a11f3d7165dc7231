package app.day.xxjz.Api;

public class ContentApi {
    //通用
    public static final String SP = "XXJZ";//SharedPreferences 名称

    //接口拼接的头部
    public static final String Url = "http://app.xxjz.example/app.ashx?";


}
