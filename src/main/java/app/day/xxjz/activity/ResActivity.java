/*
 * Registration: the user requests an SMS code for a phone number, types it back with a password
 * entered twice, and getRegist() posts the account as JSON. getCode() stores the number the server
 * returns in the code field, and the register check compares the typed code against it, so a code
 * request must succeed first in this activity instance. Both requests use the client built in
 * onCreate. Replies arrive on a worker thread, are parsed with fastjson, and every toast or screen
 * change is posted back with runOnUiThread. A successful registration and the return link both
 * open LoginActivity and finish this screen.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.bean.GetCodeBean;
import app.day.xxjz.bean.GetCodeReturnBean;
import app.day.xxjz.bean.ResBean;
import app.day.xxjz.bean.ResReturnBean;
import app.day.xxjz.util.CountDownTimerUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ResActivity extends AppCompatActivity {

    /**
     * Built in onCreate with a 5 second read timeout; network failures reach onFailure and are
     * only logged, with no toast.
     */
    public OkHttpClient client;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.sms_zc_phone)
    EditText smsZcPhone;
    @BindView(R.id.sme_zc_newPass)
    EditText smeZcNewPass;
    @BindView(R.id.sme_zc_determine_number)
    EditText smeZcDetermineNumber;
    @BindView(R.id.sms_lin_repass)
    LinearLayout smsLinRepass;
    @BindView(R.id.sms_zc_btn)
    Button smsZcBtn;
    @BindView(R.id.return_login)
    TextView returnLogin;
    /**
     * Holds the last code received from sendMsg; 0 means none yet, and every register attempt is
     * refused while it is 0.
     */
    int code=0;
    @BindView(R.id.sme_zc_yzm)
    EditText smeZcYzm;
    @BindView(R.id.zc_btn_yzm)
    TextView zcBtnYzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res);
        ButterKnife.bind(this);
        //设置最短会话间隔，用于区分用户两次会话之间的间隔
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Action code 1 from the title bar closes the screen.
        titlebar.setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
    }

    @OnClick({R.id.return_login, R.id.sms_zc_btn, R.id.zc_btn_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.return_login:
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
            // The countdown on zcBtnYzm, 60 s with 1 s ticks, starts as soon as the phone field is
            // non-empty, before the request answers; no format check is done on this path.
            case R.id.zc_btn_yzm:
                if (smsZcPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
                } else {
                    new CountDownTimerUtils(zcBtnYzm, 60000, 1000).start();
                    getCode();
                }
                break;
            case R.id.sms_zc_btn:
                // Checks stop at the first failure in this order: phone empty, phone length not
                // 11, code empty, code wrong, password empty, confirmation empty, passwords
                // differ. Only the length of the phone is checked, so "abcdefghijk" passes the
                // phone checks.
                if (smsZcPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "用户名不能为空", Toast.LENGTH_LONG).show();
                } else if (smsZcPhone.getText().toString().length() != 11) {
                    Toast.makeText(this, "用户名必须为11位手机号码", Toast.LENGTH_LONG).show();
                } else if(smeZcYzm.getText().toString().equals("")){
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_LONG).show();
                }else if(code == 0 || !smeZcYzm.getText().toString().equals(String.valueOf(code))){
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_LONG).show();
                } else if (smeZcNewPass.getText().toString().equals("")) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_LONG).show();
                } else if (smeZcDetermineNumber.getText().toString().equals("")) {
                    Toast.makeText(this, "确认的密码不能为空", Toast.LENGTH_LONG).show();
                } else if (!smeZcNewPass.getText().toString()
                        .equals(smeZcDetermineNumber.getText().toString())
                ) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_LONG).show();
                } else {
                    getRegist();
                }
                break;
        }
    }

    /**
     * 注册的接口
     */
    private void getRegist() {
        // The body is the Gson JSON of a ResBean holding channelId 1, the phone as user_name and
        // the new password; the SMS code itself is not sent.
        ResBean resBean = new ResBean();
        resBean.setChannelId(1);
        resBean.setUser_name(smsZcPhone.getText().toString());
        resBean.setUser_pwd(smeZcNewPass.getText().toString());

        String s = new Gson().toJson(resBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Request request = new Request.Builder()
                .url("http://api.service.example/app.ashx?action=UpdateOrderByJson22")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //得到错误信息
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is parsed; a rejection by the server arrives here with a code
                // other than 1, and its msg is shown as is.
                if (response.isSuccessful()) {
                    //得到服务器端响应信息
                    ResReturnBean appbean = JSON.parseObject(response.body().string(), ResReturnBean.class);
                    ResActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 1 means registered: the user goes to LoginActivity and this
                            // screen finishes, so Back does not return to it.
                            if (appbean.getCode() == 1) {
                                Toast.makeText(ResActivity.this, "注册成功", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(ResActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                Toast.makeText(ResActivity.this, appbean.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    // Closing the unread response releases its connection.
                    response.close();
                    ResActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ResActivity.this, "注册失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取验证码接口
     */
    private void getCode() {
        // Only the mobile number goes into the sendMsg JSON body; the request and the raw reply
        // are written to the log under the tags "json" and "验证码".
        GetCodeBean getCodeBean = new GetCodeBean();
        getCodeBean.setMobile(smsZcPhone.getText().toString());

        String s = new Gson().toJson(getCodeBean);
        Log.w("json", s);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);

        Request request = new Request.Builder()
                .url("http://api.service.example/app.ashx?action=sendMsg")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //得到错误信息
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    //得到服务器端响应信息
                    String json = response.body().string();
                    Log.w("验证码", json);
                    GetCodeReturnBean appbean = JSON.parseObject(json, GetCodeReturnBean.class);
                    ResActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any positive code counts as sent and stores num as the expected
                            // code. -5 and -200 get their own messages, and 0 or any other
                            // negative value gets a generic failure.
                            if (appbean.getCode() > 0) {
                                Toast.makeText(ResActivity.this, "发送成功", Toast.LENGTH_LONG).show();
                                // Overwrites any earlier value, so only the code from the latest
                                // successful request is accepted.
                                code = appbean.getNum();
                            } else if (appbean.getCode() == -5) {
                                Toast.makeText(ResActivity.this, "账户余额不足", Toast.LENGTH_LONG).show();
                            } else if (appbean.getCode() == -200) {
                                Toast.makeText(ResActivity.this, appbean.getMsg(), Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(ResActivity.this, "接口获取失败", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } else {
                    response.close();
                    ResActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ResActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * umeng
     */
    @Override
    public void onResume() {
        // Reports the screen to Umeng analytics; this call is paired with MobclickAgent.onPause
        // below, so session time is measured between them.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
