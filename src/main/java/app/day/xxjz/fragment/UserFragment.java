/*
 * Builds the user-profile screen and routes its menu taps. onCreateView inflates the layout, reads
 * the "login" SharedPreferences and registers this fragment as click listener on every menu row
 * and on exit_app. onClick opens each row's screen only when isLogin is true, and LoginActivity
 * otherwise. isLogin, username and userId live in those shared preferences. Log-out, the
 * showTestDialog confirm button and a successful cancelAccount each clear username, set isLogin
 * false and open LoginActivity. The user_zhzx row opens a confirm dialog whose confirm button
 * calls cancelAccount, which posts JSON with OkHttp and handles the reply on the UI thread.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.day.xxjz.R;
import app.day.xxjz.activity.AboutOurActivity;
import app.day.xxjz.activity.BusinessActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MyCollectionActivity;
import app.day.xxjz.activity.MyResumeActivity;
import app.day.xxjz.activity.OrderenActivity;
import app.day.xxjz.activity.ResActivity;
import app.day.xxjz.activity.YBaomingActivity;
import app.day.xxjz.activity.YdaogangActivity;
import app.day.xxjz.activity.YluquActivity;
import app.day.xxjz.activity.YwanchengActivity;
import app.day.xxjz.bean.LoginReturnBean;
import app.day.xxjz.util.MyDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UserFragment extends Fragment implements View.OnClickListener {

    CommonTitleBar titlebars;
    private LinearLayout user_about;
    private LinearLayout user_swhz;
    private LinearLayout user_ylq;
    private LinearLayout user_ydg;
    private LinearLayout user_ywc;
    private LinearLayout user_yjfk;
    private LinearLayout user_zhzx;
    private LinearLayout update_resgin;
    private LinearLayout user_wdsc;
    private LinearLayout user_ybm;
    private LinearLayout user_xgmm;
    private TextView police_name;
    private TextView exit_app;
    private TextView police_number;
    /**
     * The "login" preferences that every click handler and the network callbacks read and write;
     * assigned in onCreateView, so no handler may run before it.
     */
    SharedPreferences sp;
    /**
     * Created in onCreateView; cancelAccount depends on it, which holds because it is only
     * reachable from a click on the inflated view.
     */
    public OkHttpClient client;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the fragment manager
        // adds it to the container.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.frag_user, container, false);
        titlebars = inflate.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        // Only the read timeout is set to 5 seconds; connect and write timeouts keep OkHttp's
        // defaults.
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // The listener body is empty, so taps on the title bar do nothing.
        titlebars.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {

            }
        });

        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        user_zhzx = inflate.findViewById(R.id.user_zhzx);
        user_zhzx.setOnClickListener(this);
        user_yjfk = inflate.findViewById(R.id.user_yjfk);
        user_yjfk.setOnClickListener(this);
        user_about = inflate.findViewById(R.id.user_about);
        user_about.setOnClickListener(this);
        user_swhz = inflate.findViewById(R.id.user_swhz);
        user_swhz.setOnClickListener(this);
        user_xgmm = inflate.findViewById(R.id.user_xgmm);
        user_xgmm.setOnClickListener(this);
        user_wdsc = inflate.findViewById(R.id.user_wdsc);
        user_wdsc.setOnClickListener(this);
        user_ybm = inflate.findViewById(R.id.user_ybm);
        user_ybm.setOnClickListener(this);
        update_resgin = inflate.findViewById(R.id.update_resgin);
        update_resgin.setOnClickListener(this);
        user_ylq = inflate.findViewById(R.id.user_ylq);
        user_ylq.setOnClickListener(this);
        user_ydg = inflate.findViewById(R.id.user_ydg);
        user_ydg.setOnClickListener(this);
        // user_ywc and exit_app get their listener further down, after the header is filled in;
        // clicks can only arrive once the view is returned, so the order has no effect.
        user_ywc = inflate.findViewById(R.id.user_ywc);


        police_name = inflate.findViewById(R.id.police_name);
        exit_app = inflate.findViewById(R.id.exit_app);
        police_number = inflate.findViewById(R.id.police_number);


        // The header is set once, from the login state at view creation. Logged in, it shows the
        // stored username, hides police_number and labels exit_app as log-out. Otherwise it clears
        // the name, shows police_number and labels exit_app as log-in. onResume does not refresh
        // this, so a login finished elsewhere only shows up when the view is recreated.
        if (sp.getBoolean("isLogin", false)) {
            police_name.setText(sp.getString("username", ""));
            exit_app.setText("退出登录");
            police_number.setVisibility(View.GONE);
        } else {
            police_name.setText("");
            police_number.setVisibility(View.VISIBLE);
            exit_app.setText("登录");
        }

        user_ywc.setOnClickListener(this);
        exit_app.setOnClickListener(this);

        return inflate;
    }

    @Override
    public void onClick(View v) {
        // Each case reads isLogin at click time rather than using the header state, so a logout
        // written by another screen takes effect on the next tap.
        switch (v.getId()) {
            case R.id.user_ylq:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YluquActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_ydg:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YdaogangActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.user_ywc:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YwanchengActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            // This row does not open a screen: when logged in it asks for confirmation before
            // cancelling the account.
            case R.id.user_zhzx:
                if (sp.getBoolean("isLogin", false)) {

                    View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_app, null);
                    MyDialog builder = new MyDialog(getContext(), 0, 0, dialogView, R.style.MyDialog);
                    // Not cancelable, so back or an outside tap cannot close it; only one of the
                    // two buttons can.
                    builder.setCancelable(false);
                    Button btn_no_xian_ss = dialogView.findViewById(R.id.btn_no_xian_ss);
                    Button btn_yes_xiaxian_ss = dialogView.findViewById(R.id.btn_yes_xiaxian_ss);
                    TextView text_for_tv = dialogView.findViewById(R.id.text_for_tv);
                    TextView for_tv_title = dialogView.findViewById(R.id.for_tv_titles);
                    for_tv_title.setText("注销账号");
                    text_for_tv.setText("账号一旦注销无法使用,所有数据也会清除,请您谨慎操作!!");
                    btn_no_xian_ss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            builder.dismiss();
                        }
                    });
                    btn_yes_xiaxian_ss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the request is sent; the result shows up
                            // later as a toast from the callback.
                            builder.dismiss();
                            cancelAccount();

                        }
                    });

                    builder.show();

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_yjfk:

                if (sp.getBoolean("isLogin", false)) {

                    startActivity(new Intent(getContext(), OrderenActivity.class));

                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }

                break;
            case R.id.user_about:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), AboutOurActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_swhz:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), BusinessActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_wdsc:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_xgmm:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), ResActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_ybm:

                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YBaomingActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Both branches do the same thing: clear username, set isLogin false and open
            // LoginActivity. The label alone makes this read as log-in or log-out.
            case R.id.exit_app:
                if (sp.getBoolean("isLogin", false)) {

                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so LoginActivity already reads isLogin as false.
                    sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                    startActivity(new Intent(getContext(), LoginActivity.class));


                }


                break;
            case R.id.update_resgin:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            default:
                break;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }


    // 自定义弹窗，可以自定义提示样式
    private void showTestDialog() {

        // Inflates the same dialog_exit_app layout as the cancellation dialog, but takes the title
        // and message from isLogin. Either way the confirm button clears the login state and opens
        // LoginActivity.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_app, null);
        MyDialog builder = new MyDialog(getContext(), 0, 0, dialogView, R.style.MyDialog);
        builder.setCancelable(false);

        Button btn_no_xian_ss = dialogView.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes_xiaxian_ss = dialogView.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView text_for_tv = dialogView.findViewById(R.id.text_for_tv);
        TextView for_tv_title = dialogView.findViewById(R.id.for_tv_titles);

        if (sp.getBoolean("isLogin", false)) {
            for_tv_title.setText("退出登录");
            text_for_tv.setText("点击确定您即将退出APP,请问您是否需要退出APP,并且返回到登录页面");
        } else {
            for_tv_title.setText("去登录APP");
            text_for_tv.setText("尊敬的用户您还没登录本APP,是否需要进去登录页面去登录我们的APP");

        }

        btn_no_xian_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        btn_yes_xiaxian_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is cleared before LoginActivity starts, so that screen never
                // sees the old username or flag.
                sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                startActivity(new Intent(getContext(), LoginActivity.class));
                builder.dismiss();
            }
        });


        builder.show();

    }

    private void cancelAccount() {
        // The request carries channelId 11 and the stored userId. A stored userId of 42 is sent as
        // id 42, and a missing key sends 0.
        CancellationBean cancellationBean = new CancellationBean();
        cancellationBean.setChannelId(11);
        cancellationBean.setId(sp.getInt("userId", 0));
        Gson gson = new Gson();
        String json = gson.toJson(cancellationBean);
        Log.w("jsonLogin", json);
        // FormBody.create is the static RequestBody.create reached through the subclass, so the
        // body is the raw UTF-8 JSON string with a JSON media type, not form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url("http://app.example/app.ashx?action=UpdateOrderByJson").post(body).build();
        // enqueue runs the callbacks on an OkHttp worker thread, so every toast and startActivity
        // below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString() + "");
                // The fragment may have been detached by the time the request fails; without this
                // check getActivity() would be null.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show());
                }
            }//请求失败 响应失败

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // With no activity there is nothing to update; closing the response releases its
                // connection.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    // string() reads the whole body and closes it, so it runs here on the worker
                    // thread before handing off to the UI thread.
                    final String result = response.body().string();

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsed with fastjson on the UI thread; only code 1 counts as
                            // success, and any other code shows the server's msg in a toast.
                            LoginReturnBean loginReturnBean = JSON.parseObject(result, LoginReturnBean.class);

                            Log.w("sssss", result);
                            if (loginReturnBean.getCode() == 1) {
                                Toast.makeText(getContext(), "注销", Toast.LENGTH_LONG).show();
                                // On success the local login state is cleared the same way as a
                                // logout, then LoginActivity is opened.
                                sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                                startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(), loginReturnBean.getMsg(), Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                    });



                } else {
                    // A non-2xx status closes the response without reading the body and shows a
                    // fixed toast, whatever the server sent.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });


                }
            }
        });


    }


}
