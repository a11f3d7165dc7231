/*
 * Feedback form: the user enters a message, a phone number and an email. onClick checks them in a
 * fixed order and stops at the first failure with a toast; only when every check passes does
 * order() POST them as form fields. The reply arrives on an OkHttp worker thread, so each toast
 * and finish() is posted back with runOnUiThread. The shared client is built in onCreate, so
 * onClick and order() can only work after it has run.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OrderenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Built once in onCreate with a 5 second read timeout; a stalled or failed request ends in
     * onFailure, which only logs and shows the user nothing.
     */
    public OkHttpClient client;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebars;
    @BindView(R.id.order_editText)
    EditText orderEditText;
    @BindView(R.id.order_phone)
    EditText orderPhone;
    @BindView(R.id.order_email)
    EditText orderEmail;
    @BindView(R.id.btn_order)
    Button btnOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_return);
        ButterKnife.bind(this);
        //设置最短会话间隔，用于区分用户两次会话之间的间隔
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        // The title bar reports taps as action codes; code 1 closes the screen and any other code
        // is ignored.
        titlebars.setListener((v, action, extra) -> {
            if (action == 1) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_order})
    @Override
    public void onClick(View v) {
        // The checks run in this order: empty message, empty phone, empty email, phone format,
        // email format. For example, a filled form with phone "12345678901" stops at the phone
        // format check and no request is sent.
        if (v.getId() == R.id.btn_order) {
            if (orderEditText.getText().toString().equals("")) {
                Toast.makeText(this, "请输入您的反馈意见", Toast.LENGTH_LONG).show();
            } else if (orderPhone.getText().toString().equals("")) {
                Toast.makeText(this, "请输入您的反馈电话", Toast.LENGTH_LONG).show();
            } else if (orderEmail.getText().toString().equals("")) {
                Toast.makeText(this, "请输入您的反馈邮箱", Toast.LENGTH_LONG).show();
            } else if (!isMobile(orderPhone.getText().toString())) {
                Toast.makeText(this, "您输入的手机号格式有误", Toast.LENGTH_LONG).show();
            } else if (!isEmail(orderEmail.getText().toString())) {
                Toast.makeText(this, "您输入的邮箱格式有误", Toast.LENGTH_LONG).show();
            } else {
                order();
            }
        }
    }

    /**
     * 验证是手机号
     */
    public static boolean isMobile(String str) {
        // Empty or null input is rejected before the pattern runs.
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            //验证手机号
            String phone = "[1][358]\\d{9}";
            // matches() needs the whole string to fit: a 1, then 3, 5 or 8, then nine more digits,
            // 11 digits in all. "13812345678" passes, "17012345678" fails on its second digit and
            // "138123456789" fails on length.
            return str.matches(phone);
        }
    }

    /**
     * 验证邮箱
     */
    public static boolean isEmail(String str) {
        String REGEX_EMAIL = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\."
                + "[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(REGEX_EMAIL)) {
            return false;
        } else {
            return str.matches(REGEX_EMAIL);
        }
    }

    /**
     * 反馈
     */
    private void order() {
        // Sent as form fields: channelId is always "2" and the phone number goes in user_name.
        FormBody formBody = new FormBody.Builder()
                .add("channelId", "2")
                .add("user_name", orderPhone.getText().toString())
                .add("content", orderEditText.getText().toString())
                .add("email", orderEmail.getText().toString())
                .build();

        Request request = new Request.Builder()
                .url("http://api.service.example/app.ashx?action=UpdateOrderByJson")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //得到错误信息
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any 2xx status counts as submitted; the body is read through, which releases it,
                // and its text is not used.
                if (response.isSuccessful()) {
                    response.body().string();
                    OrderenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OrderenActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                } else {
                    // Closing the unread response releases its connection.
                    response.close();
                    OrderenActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(OrderenActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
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
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
