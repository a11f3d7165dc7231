/*
 * Runs an SMS-code login: the user enters a phone number, requests a code, types it, ticks the
 * agreement checkbox and taps login. Tapping login validates these inputs, blanks the cached user
 * profile, then posts the phone and code to a verify endpoint. Only a status of 1 from that call
 * triggers a second POST that registers the login. Only a code of 1 from the second call stores
 * the login flag, user name and user id in the "login" preferences and opens the main screen.
 * Every request uses the OkHttp client built in onCreate, and each callback switches back to the
 * main thread before touching views or starting activities.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.SecondManActivity;
import app.day.xxjz.bean.CodeReturn;
import app.day.xxjz.bean.SMSBean;
import app.day.xxjz.bean.UserInfoBean;
import app.day.xxjz.bean.YJDLBean;
import app.day.xxjz.bean.YJDLFHBean;
import app.day.xxjz.util.CountDownTimerUtils;
import app.day.xxjz.util.SplitUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LoginActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.zc_btn_yzm)
    TextView zcBtnYzm;
    @BindView(R.id.login_get_phone)
    EditText loginGetPhone;
    @BindView(R.id.login_get_btn)
    Button loginGetBtn;
    @BindView(R.id.login_get_yhxy)
    TextView loginGetYhxy;
    @BindView(R.id.longin_tv_yszc)
    TextView longinTvYszc;
    /**
     * Built in onCreate with a 5 second read timeout; all three requests share it.
     */
    public OkHttpClient client;
    @BindView(R.id.login_get_pass)
    EditText loginGetPass;
    @BindView(R.id.check)
    CheckBox check;

    private int tag = 0;
    /**
     * Preferences file "login", where a successful login writes isLogin, username and userId.
     */
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //设置页面统计的最小时间间隔
        MobclickAgent.setSessionContinueMillis(3000);
        client = new OkHttpClient.Builder()
                //设置读取超时时间
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        sp = getSharedPreferences("login", MODE_PRIVATE);
        // The checkbox state drives ischoose, which the login branch checks before sending
        // anything.
        check.setOnCheckedChangeListener(this);
        // Logs whether the phone field's initial text passes the number pattern; this changes no
        // state.
        Log.w("jjj",""+isChinaPhoneLegal(loginGetPhone.getText().toString()));
    }


    @OnClick({R.id.zc_btn_yzm, R.id.login_get_btn, R.id.longin_tv_yszc, R.id.login_get_yhxy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zc_btn_yzm://验证码
                // getCode runs only for a number that passes isChinaPhoneLegal; otherwise a toast
                // is shown and no timer starts.
                if(!isChinaPhoneLegal(loginGetPhone.getText().toString())){
                    Toast.makeText(this,"输入的手机号有误",Toast.LENGTH_LONG).show();
                }else{
                    // The countdown is created on the code button with 60000 ms total and 1000 ms
                    // steps, and it starts before the request is queued.
                    CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(zcBtnYzm, 60000, 1000);
                    mCountDownTimerUtils.start();
                    //短信发送验证码
                    getCode(loginGetPhone.getText().toString());

                }
                break;
            case R.id.login_get_btn:
                // The checks run in order: phone pattern, non-empty code, agreement ticked. The
                // first one that fails shows its toast and stops the login.
                if (!isChinaPhoneLegal(loginGetPhone.getText().toString()))
                    Toast.makeText(this, "输入的手机号有误", Toast.LENGTH_LONG).show();
                else if (loginGetPass.getText().toString().equals(""))
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                else if (!ischoose){
                    Toast.makeText(this, "请勾选用户协议与隐私政策!!", Toast.LENGTH_LONG).show();
                }else {
                    //清空基本资料，登录后可重新输入
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.setUsername("");
                    userInfoBean.setAge("");
                    userInfoBean.setSex("");
                    userInfoBean.setEnd_study_time("");
                    userInfoBean.setStart_study_time("");
                    userInfoBean.setGzjl("");
                    userInfoBean.setZwpj("");
                    SplitUtil.getInstance().setUserInfo(userInfoBean);

                    yzCode(loginGetPhone.getText().toString(), loginGetPass.getText().toString());
                }
                break;
            case R.id.longin_tv_yszc://隐私政策
                // Both links open UserHttpsActivity with the extra "tag": 2 here, and 1 in the
                // agreement branch below.
                startActivity(new Intent(this, UserHttpsActivity.class).putExtra("tag",2));
                break;
            case R.id.login_get_yhxy://用户协议
                startActivity(new Intent(this, UserHttpsActivity.class).putExtra("tag",1));
                break;
        }
    }

    /**
     * Second login step, called only from yzCode after verification succeeds; it posts channel id
     * 22 and the user name as JSON.
     */
    private void OneJianDengLu(String username){

        YJDLBean yjdlBean= new YJDLBean();
        //渠道ID
        yjdlBean.setChannelId(22);
        yjdlBean.setUser_name(username);

        String data = new Gson().toJson(yjdlBean);
        Log.w("json",data);
        //创建请求体
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // FormBody.create is RequestBody's static create reached through a subclass, so the body
        // is the raw JSON string with the JSON media type, not a form.
        RequestBody body = FormBody.create(mediaType,data);
        Request request = new Request.Builder()
                .url("http://app.backend.example/app.ashx?action=UpdateOrderByJson22")
                .post(body)                             //添加请求体进去（post方式必须要有请求体）
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
                // onFailure covers connection errors and the 5 second read timeout; the toast has
                // to be posted to the main thread.
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "请求失败", Toast.LENGTH_LONG).show());
            }
            @Override

            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 请求到的数据 (String字符串类型)
                    String string = response.body().string();
                    //保存请求下来的内容
                    final YJDLFHBean appBean = JSON.parseObject(string, YJDLFHBean.class);
                    Log.w("一键登录返回", string);

                    // The body is read and parsed on the worker thread, and only the parsed result
                    // is handed to the main thread, where views and startActivity may be used.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (appBean.getCode()==1){
                                sp.edit().putBoolean("isLogin", true).apply();
                                sp.edit().putString("username", username).apply();
                                // Assumes data holds at least one entry, since get(0) on an empty
                                // list throws. The three edits are applied separately, and each is
                                // written in the background.
                                sp.edit().putInt("userId",appBean.getData().get(0).getId()).apply();
                                // The login screen is not finished here, so it stays on the back
                                // stack under the main screen.
                                startActivity(new Intent(LoginActivity.this, SecondManActivity.class));
                            }else{
                                // Any code other than 1 shows the server's message.
                                Toast.makeText(LoginActivity.this,appBean.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } else {
                    //提交失败
                    response.close();
                    // A non-success HTTP status closes the response without reading it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Asks the SMS service, with a GET, to send a code to phone. The number is appended to the
     * query as is; callers pass only numbers that passed isChinaPhoneLegal.
     */
    private void getCode(String phone){

        Request request = new Request.Builder()
                .url("http://sms.example/sms/sms.php?p=YOUR_SMS_PRODUCT_ID&mobile=" + phone)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "请求失败", Toast.LENGTH_LONG).show());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 请求到的数据 (String字符串类型)
                    String string = response.body().string();
                    // The response body is only logged, and the main-thread runnable below is
                    // empty, so a success changes nothing on screen.
                    Log.w("getCode", string);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                } else {
                    //请求失败
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * First login step: posts the mobile number and code as JSON to the verify endpoint. A status
     * of 1 continues to OneJianDengLu with the same phone; anything else toasts the server's
     * message.
     */
    private void yzCode(String phone, String code){

        SMSBean smsBean = new SMSBean();
        smsBean.setMobile(phone);
        smsBean.setCode(code);

        String data = new Gson().toJson(smsBean);
        Log.w("json",data);
        //创建请求体
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(mediaType,data);
        Request request = new Request.Builder()
                .url("http://sms.example/sms/verify.php")
                .post(body)                             //添加请求体进去（post方式必须要有请求体）
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
                runOnUiThread(() -> Toast.makeText(LoginActivity.this, "请求失败", Toast.LENGTH_LONG).show());
            }
            @Override

            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 请求到的数据 (String字符串类型)
                    String string = response.body().string();
                    //保存请求下来的内容
                    final CodeReturn appBean = JSON.parseObject(string, CodeReturn.class);
                    Log.w("yzCode",string);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (appBean.getStatus()==1){
                                // Called on the main thread; OneJianDengLu only enqueues its
                                // request, so this call does not block the UI.
                                OneJianDengLu(phone);
                            }else{
                                Toast.makeText(LoginActivity.this,appBean.getMsg(),Toast.LENGTH_LONG).show();
                            }
                        }
                    });

                } else {
                    //提交失败
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(LoginActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * A string matches only if it is one of the listed three-character prefixes followed by
     * exactly eight digits, with nothing before or after. For example, "13812345678" matches
     * through 13[0-9], while "14612345678" fails because only 147 and 145 are listed under 14. An
     * empty string returns false.
     */
    public static boolean isChinaPhoneLegal(String str) throws PatternSyntaxException {
        String regExp = "^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(str);
        return m.matches();
    }


    /**
     * Mirrors the agreement checkbox and starts false, so login is refused until the box is
     * ticked.
     */
    private boolean ischoose = false;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The login button's background switches between two drawables with the checkbox; the
        // button stays clickable either way, and the check itself happens in onViewClicked.
        if (isChecked){
            loginGetBtn.setBackground(getDrawable(R.drawable.start_movment_btn44));
            ischoose = true;
        }else{
            ischoose = false;
            loginGetBtn.setBackground(getDrawable(R.drawable.start_movment_btn55));
        }
    }

    private boolean mHasPermission;

}
