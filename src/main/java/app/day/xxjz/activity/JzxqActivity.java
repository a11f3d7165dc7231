/*
 * Shows the details of one part-time job. On creation it sends three asynchronous OkHttp posts.
 * The first fetches the job's fields (channel 3). When that first request succeeds with at least
 * one row, a second one fetches the HTML body (channel 800). A third fetches a five-item
 * recommendation list (channel 1). Callbacks run on OkHttp threads and switch to the UI thread
 * through runOnUiThread before touching views. The detail response fills lxType, JobId and one
 * randomly chosen contact value, and the click handlers later read these fields. The favourite,
 * sign-up and channel-5 requests reuse JobId and the "login" preferences.
 */
package app.day.xxjz.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.adpater.SImg1Adpater;
import app.day.xxjz.bean.GetModelBean;
import app.day.xxjz.bean.JzxqBean;
import app.day.xxjz.bean.ShouCangBean;
import app.day.xxjz.bean.ShouCangReturnBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;
import app.day.xxjz.util.ShapeLoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 兼职详情 Activity
 */

public class JzxqActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.message_name)
    TextView messageName;
    @BindView(R.id.xq_shoucang)
    TextView xqShoucang;
    @BindView(R.id.xq_baoming)
    TextView xqBaoming;
    @BindView(R.id.xq_title)
    TextView xqTitle;
    @BindView(R.id.ms)
    TextView ms;
    @BindView(R.id.xq_price)
    TextView xqPrice;
    @BindView(R.id.jz_people)
    TextView jzPeople;
    @BindView(R.id.jz_time)
    TextView jzTime;
    @BindView(R.id.jz_adress)
    TextView jzAdress;
    @BindView(R.id.lx_typess)
    TextView lxTypess;
    @BindView(R.id.jz_lxfs)
    TextView jzLxfs;
    @BindView(R.id.is_gzh)
    ImageView isGzh;
    @BindView(R.id.Jz_neirong)
    TextView JzNeirong;

    /**
     * lxType starts as the empty string, so the equals checks in onViewClicked work before data
     * arrives. The five contact strings stay null until the detail response picks the matching
     * contact type, and only one of them is set per response.
     */
    private String lxType = "", QQ, Wx, Dh, Gzh, mqkf;

    /**
     * The "login" preferences, read for the keys isLogin, userId and username.
     */
    SharedPreferences sp;
    @BindView(R.id.recycler_view1
    )
    RecyclerView recyclerView1;
    /**
     * Created in onCreate before the list request, whose callback appends each returned item here.
     * The same list also backs the recommendation adapter and its item clicks.
     */
    List<workListBean.DataBean> workListBeans;
    @BindView(R.id.No_shoucang)
    TextView NoShoucang;
    @BindView(R.id.no_baoming)
    TextView noBaoming;
    @BindView(R.id.jz_fz)
    TextView jzFz;
    @BindView(R.id.qy_number)
    TextView qyNumber;
    @BindView(R.id.qy_gm)
    TextView qyGm;
    @BindView(R.id.qy_pf)
    TextView qyPf;
    /**
     * Shown in onCreate. It is dismissed at once when the detail request fails, or one second
     * after a successful response.
     */
    private ShapeLoadingDialog shapeLoadingDialog;

    /**
     * Overwritten in onCreate from the "IsOpen" extra, which defaults to 0 when absent. It is only
     * ever compared against 1.
     */
    private int IsOpen = 2;
    /**
     * Stays 0 until the detail response arrives, so favourite, sign-up or channel-5 posts sent
     * earlier carry job id 0.
     */
    private int JobId;
    /**
     * Holds the sign-up flag copied from the detail response.
     */
    private int IsBm = 0;

    /**
     * Shared by every request on this screen, with a five-second read timeout and default connect
     * and write timeouts.
     */
    public OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_xq);
        ButterKnife.bind(this);

        // Sets the Umeng session continuation interval to one second, which is used with the
        // onResume/onPause calls at the end of the class.
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();

        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Only action 1 finishes the screen; every other title bar action is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });

        shapeLoadingDialog = new ShapeLoadingDialog.Builder(JzxqActivity.this)
                .loadText("加载中...")
                .build();
        // The dialog is shown before any request is sent, so every path of the detail request must
        // dismiss it.
        shapeLoadingDialog.show();

        sp = getSharedPreferences("login", MODE_PRIVATE);
        // Reads the "IsOpen" extra into IsOpen.
        IsOpen = getIntent().getIntExtra("IsOpen", 0);
        // The order matters: workListBeans must exist before initDate1's callback can append to
        // it. initRecyclerView runs while typeWorkAdpater is still null, so the list shows nothing
        // until the list response builds the adapter.
        initDate();
        workListBeans = new ArrayList<>();
        initRecyclerView();
        initDate1();

        final String[] qyLeave = new String[]{"50人以下", "50-100人", "100-150人", "150-500人", "500人以上"};
        // Math.random() lies in [0,1), so multiplying by 5 and truncating gives an index from 0 to
        // 4; for example 0.73 * 5 = 3.65 picks index 3. The size and rating labels are chosen at
        // random each time the screen is created, not taken from the server.
        qyGm.setText(qyLeave[(int) (Math.random() * qyLeave.length)]);
        final String[] qyChannel = new String[]{"暂无", "信誉良好", "口碑较好", "入职率高", "好评较多"};
        qyPf.setText(qyChannel[(int) (Math.random() * qyChannel.length)]);
    }

    /**
     * 职位详情
     */
    private void initDate() {

        // The detail request carries channel 3, the "id" extra (0 if absent) and the stored userId
        // (0 if not logged in).
        final JzxqBean bean = new JzxqBean();
        bean.setChannelId(3);
        bean.setId(getIntent().getIntExtra("id", 0));
        bean.setUserId(sp.getInt("userId", 0));
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        Log.w("json", gsonString);
        // FormBody inherits the static create from RequestBody, so the body is the raw JSON string
        // with a JSON media type, not form-encoded data.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=GetModelByChannelIdJson")
                .post(body)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, which is why
        // every view update below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
                runOnUiThread(() -> {
                    shapeLoadingDialog.dismiss();
                    Toast.makeText(JzxqActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-2xx replies take the else branch, which closes the response, dismisses the
                // dialog and shows a toast.
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // The reply is parsed with fastjson, although the request body was built with
                    // Gson.
                    final GetModelBean appBean = JSON.parseObject(result, GetModelBean.class);
                    Log.w("请求成功", result + "");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The dialog stays up for one more second through the main-thread
                            // handler, while the fields below are filled in at once.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shapeLoadingDialog.dismiss();
                                }
                            }, 1000);

                            // Only element 0 of the returned data is used; an empty list leaves
                            // every detail view as laid out and skips the body request.
                            if (appBean.getData().size() != 0) {

                                // JobId is stored here so the later click requests can refer to
                                // this job.
                                JobId = appBean.getData().get(0).getId();
                                xqTitle.setText(appBean.getData().get(0).getTitle());
                                ms.setText(appBean.getData().get(0).getPayType());
                                if (IsOpen == 1) {
                                    // The price text joins the currency sign, the salary and the
                                    // pay unit; for example, salary 150 and unit "/天" give
                                    // "￥150/天".
                                    xqPrice.setText("￥" + appBean.getData().get(0).getSalary() + appBean.getData().get(0).getPayUnit());
                                } else {
                                    xqPrice.setText("￥" + appBean.getData().get(0).getSalary() + appBean.getData().get(0).getPayUnit());
                                }

                                // The same head count fills two views.
                                jzPeople.setText(appBean.getData().get(0).getNum() + "人");
                                qyNumber.setText(appBean.getData().get(0).getNum() + "人");
                                // An empty job time or address is replaced with a fixed
                                // placeholder phrase.
                                if (appBean.getData().get(0).getJobTime().equals("")) {
                                    jzTime.setText("任何时间");
                                } else {
                                    jzTime.setText(appBean.getData().get(0).getJobTime());
                                }
                                if (appBean.getData().get(0).getAddress().equals("")) {
                                    jzAdress.setText("任何地点");
                                } else {
                                    jzAdress.setText(appBean.getData().get(0).getAddress());
                                }
                                messageName.setText(appBean.getData().get(0).getCompany());
                                // 报名方式
                                lxType = appBean.getData().get(0).getContactType();
                                Log.w("kk", lxType);
                                if (appBean.getData().get(0).getContactType().equals("QQ")) {
                                    isGzh.setVisibility(View.GONE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.qq);
                                    // setCompoundDrawables needs explicit bounds, so each branch
                                    // sets them to the drawable's minimum size before attaching it
                                    // to the left of the text.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(drawable, null, null, null);

                                    // ContactContent may hold several values joined by "<br/>",
                                    // and one is picked at random; for example "111<br/>222"
                                    // splits into two entries, and 0.6 * 2 = 1.2 picks "222".
                                    // String.split drops trailing empty entries.
                                    String[] data = appBean.getData().get(0).getContactContent().split("<br/>");
                                    QQ = data[(int) (Math.random() * data.length)];
                                    lxTypess.setText("报名QQ:");
                                    jzLxfs.setText(QQ);

                                } else if (appBean.getData().get(0).getContactType().equals("微信")) {
                                    isGzh.setVisibility(View.GONE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.wx);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(drawable, null, null, null);

                                    String[] data = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Wx = data[(int) (Math.random() * data.length)];
                                    lxTypess.setText("报名微信:");
                                    jzLxfs.setText(Wx);
                                } else if (appBean.getData().get(0).getContactType().equals("手机号")) {
                                    isGzh.setVisibility(View.GONE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.sj);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(drawable, null, null, null);

                                    String[] data = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Dh = data[(int) (Math.random() * data.length)];
                                    lxTypess.setText("报名电话:");
                                    jzLxfs.setText(Dh);
                                } else if (appBean.getData().get(0).getContactType().equals("公众号")) {
                                    // Only the "公众号" type shows the isGzh image; every other
                                    // branch hides it.
                                    isGzh.setVisibility(View.VISIBLE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.gzh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(drawable, null, null, null);

                                    String[] data = appBean.getData().get(0).getContactContent().split("<br/>");
                                    Gzh = data[(int) (Math.random() * data.length)];
                                    lxTypess.setText("报名公众号:");
                                    jzLxfs.setText(Gzh);

                                } else if (appBean.getData().get(0).getContactType().equals("美洽客服")) {
                                    isGzh.setVisibility(View.GONE);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.gzh);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    jzLxfs.setCompoundDrawables(drawable, null, null, null);

                                    String[] data = appBean.getData().get(0).getContactContent().split("<br/>");
                                    // The picked value is stored as the client id for the chat
                                    // screen opened on click, while the view shows a fixed phrase
                                    // instead of the value.
                                    mqkf = data[(int) (Math.random() * data.length)];
                                    lxTypess.setText("客服:");
                                    jzLxfs.setText("联系在线客服");
                                }

                                // The body request is sent only from here, so it follows a
                                // successful detail response with data.
                                getContent();
                            }

                            // For a logged-in user, IsStore 0 shows the active favourite button
                            // and any other value shows the already-favourited view; IsSignup is
                            // handled the same way for the sign-up buttons.
                            if (sp.getBoolean("isLogin", false) && appBean.getData().size() != 0) {
                                if (appBean.getData().get(0).getIsStore() == 0) {
                                    NoShoucang.setVisibility(View.GONE);
                                    xqShoucang.setVisibility(View.VISIBLE);
                                } else {
                                    NoShoucang.setVisibility(View.VISIBLE);
                                    xqShoucang.setVisibility(View.GONE);
                                }

                                IsBm = appBean.getData().get(0).getIsSignup();
                                if (appBean.getData().get(0).getIsSignup() == 0) {
                                    noBaoming.setVisibility(View.GONE);
                                    xqBaoming.setVisibility(View.VISIBLE);
                                } else {
                                    noBaoming.setVisibility(View.VISIBLE);
                                    xqBaoming.setVisibility(View.GONE);
                                }

                            } else {
                                NoShoucang.setVisibility(View.GONE);
                                xqShoucang.setVisibility(View.VISIBLE);
                                noBaoming.setVisibility(View.GONE);
                                xqBaoming.setVisibility(View.VISIBLE);
                            }

                        }
                    });
                } else {
                    // A non-2xx reply is closed here because its body is never read.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                            Toast.makeText(JzxqActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 联系方式、收藏、报名点击
     */

    @OnClick({R.id.jz_fz, R.id.xq_shoucang, R.id.xq_baoming})
    public void onViewClicked(View view) {
        // Handles the contact view, favourite and sign-up clicks. All three read fields filled by
        // the detail response, so clicks made before it arrives see lxType "" and JobId 0.
        int id = view.getId();
        if (id == R.id.jz_fz) {
            if (lxType.equals("QQ")) {
                if (checkApkExist(this, "com.tencent.mobileqq")) {
                    // Opens a chat through the mqqwpa URI with the chosen number as uin, but only
                    // after checkApkExist finds the package installed.
                    Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1"));
                    startActivity(intents);
                } else {
                    Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            } else if (lxType.equals("微信")) {
                // The value is copied to the clipboard first so the user can paste it after
                // getWechatApi launches the other app.
                copy(Wx);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                getWechatApi();
            } else if (lxType.equals("手机号")) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intentphone = new Intent(Intent.ACTION_DIAL);
                intentphone.setData(Uri.parse("tel:" + Dh));
                startActivity(intentphone);
            } else if (lxType.equals("公众号")) {
                copy(Gzh);
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                getWechatApi();
            } else if (lxType.equals("美洽客服")) {
                // The chosen mqkf value is passed as the client id to the customised chat
                // activity.
                MQIntentBuilder builder = new MQIntentBuilder(this, CustomizedMQConversationActivity.class);
                builder.setClientId(mqkf);
                Intent intent = builder.build();
                startActivity(intent);
            } else if (lxType.equals("")) {
                Toast.makeText(this, "网络正在加载中...", Toast.LENGTH_SHORT).show();

            }

            // The channel-5 post is sent on every contact click, whatever lxType is; logged-out
            // users send user id 0.
            if (sp.getBoolean("isLogin", false)) {
                SpriCopy(sp.getInt("userId", 0), JobId);
            } else {
                SpriCopy(0, JobId);
            }
        } else if (id == R.id.xq_shoucang) {
            // Favouriting requires login; otherwise the login screen opens and no request is sent.
            if (sp.getBoolean("isLogin", false)) {
                SpriCopy(sp.getInt("userId", 0), JobId);
                getshoucang();
            } else {
                startActivity(new Intent(JzxqActivity.this, LoginActivity.class));
            }
        } else if (id == R.id.xq_baoming) {
            // A logged-in user first sends the channel-5 and sign-up posts. Both users then open
            // BaoMingFinshActivity with lxType and every contact field, and fields that were never
            // set travel as null extras.
            if (sp.getBoolean("isLogin", false)) {
                SpriCopy(sp.getInt("userId", 0), JobId);
                getBaoming();
                startActivity(new Intent(JzxqActivity.this, BaoMingFinshActivity.class).putExtra("type", lxType).putExtra("QQ", QQ).putExtra("WX", Wx).putExtra("Phone", Dh).putExtra("Gzh", Gzh).putExtra("美洽客服", mqkf).putExtra("kfid", mqkf));
            } else {
                startActivity(new Intent(JzxqActivity.this, BaoMingFinshActivity.class).putExtra("type", lxType).putExtra("QQ", QQ).putExtra("WX", Wx).putExtra("Phone", Dh).putExtra("Gzh", Gzh).putExtra("美洽客服", mqkf).putExtra("kfid", mqkf));
            }
        }
    }

    // 检查应用是否已安装

    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is unknown, and
            // that exception is the only path that returns false after the guard.
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and holds the plain text as given.
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }

    // 打开微信
    private void getWechatApi() {
        try {
            // Launches the component com.tencent.mm/.ui.LauncherUI explicitly. If it is absent,
            // startActivity throws ActivityNotFoundException, which is turned into a toast.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(JzxqActivity.this, "检查到您手机没有安装微信，请安装后使用该功能",
                    Toast.LENGTH_SHORT).show();
        }
    }

    //获取内容
    private void getContent() {
        final JzxqBean bean = new JzxqBean();
        // The body request reuses the job id under channel 800 and sends no userId. The reply
        // string is rendered as HTML as it stands, and network failures are only logged.
        bean.setChannelId(800);
        bean.setId(getIntent().getIntExtra("id", 0));
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        Log.w("json", gsonString);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=GetModelByChannelIdJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    Log.w("兼职内容", result + "");
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JzNeirong.setText(Html.fromHtml(result));
                        }
                    });
                } else {
                    response.close();
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this, "接口异常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    //收藏
    private void getshoucang() {

        // The favourite post carries channel 6, JobId and userId. On any 2xx reply it switches to
        // the already-favourited view, whatever the message says, and shows that message as a
        // toast.
        final ShouCangBean bean = new ShouCangBean();
        bean.setChannelId(6);
        bean.setJobId(JobId);
        bean.setUserId(sp.getInt("userId", 0));
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        Log.w("json", gsonString);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=UpdateOrderByJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    final ShouCangReturnBean appBean = JSON.parseObject(result, ShouCangReturnBean.class);
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NoShoucang.setVisibility(View.VISIBLE);
                            xqShoucang.setVisibility(View.GONE);
                            Toast.makeText(JzxqActivity.this, appBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    response.close();
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this, "接口异常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    //报名
    private void getBaoming() {


        // The sign-up post uses channel 3 and the same endpoint as favouriting, and adds the
        // stored username as the user mobile ("" if absent). A 2xx reply switches to the signed-up
        // view.
        final ShouCangBean bean = new ShouCangBean();
        bean.setChannelId(3);
        bean.setJobId(JobId);
        bean.setUserId(sp.getInt("userId", 0));
        bean.setUserMobile(sp.getString("username", ""));
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        Log.w("json", gsonString);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=UpdateOrderByJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    final ShouCangReturnBean appBean = JSON.parseObject(result, ShouCangReturnBean.class);
                    Log.w("内容返回成功", result + "");
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            noBaoming.setVisibility(View.VISIBLE);
                            xqBaoming.setVisibility(View.GONE);
                            Toast.makeText(JzxqActivity.this, appBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    response.close();
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this, "接口异常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * 创建推荐列表适配器
     */
    private void initAdapter() {
        // Builds a new adapter over workListBeans on every call, so callers must set it on the
        // RecyclerView afterwards.
        Log.w("workListBeans", JSON.toJSONString(workListBeans));

        typeWorkAdpater = new SImg1Adpater(R.layout.item_jrbz, workListBeans, this);
        typeWorkAdpater.openLoadAnimation();
        // The second openLoadAnimation call selects the SCALEIN animation in place of the default
        // set by the first.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens another copy of this screen for the tapped item, passing only "id", so
                // that copy reads IsOpen as 0.
                startActivity(new Intent(JzxqActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
            }
        });
        // Sets the adapter's preload number to 1.
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setPreLoadNumber(1);

    }

    private SImg1Adpater typeWorkAdpater;

    /**
     * 创建RecyclerView
     */
    private void initRecyclerView() {

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off and the size is fixed, so the list scrolls with its parent
        // rather than on its own.
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        /*设置分隔线*/
        recyclerView1.addItemDecoration(new DividerItemDecoration(JzxqActivity.this, DividerItemDecoration.VERTICAL));

        // At the onCreate call site typeWorkAdpater is still null, so the real adapter is only
        // attached after the list response.
        recyclerView1.setAdapter(typeWorkAdpater);
    }

    /**
     * 岗位列表
     */

    private void initDate1() {

        //请求岗位列表

        final WorkListReturnBean bean = new WorkListReturnBean();
        // Asks for channel 1, page 1, with at most five items.
        bean.setChannelId(1);
        bean.setPage(1);
        bean.setLimit(5);
        Gson gson = new Gson();
        String gsonString = gson.toJson(bean);
        Log.w("json", gsonString);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=GetCommonListByJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    Log.w("成功！", result + "");
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 解析JSON
                            workListBean bean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(bean));
                            // A reply without data returns quietly, leaving the list with no
                            // adapter.
                            if (bean.getData() == null) {
                                return;
                            }
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Each item records its index in the reply before it is appended,
                                // so index 0 is the first returned item.
                                bean.getData().get(i).setPostion(i);

                                workListBeans.add(bean.getData().get(i));
                            }
                            // The fresh adapter is attached and then refreshed; each successful
                            // reply replaces the adapter object.
                            initAdapter();
                            recyclerView1.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    response.close();
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });
    }

    /**
     * 扣费复制
     */
    private void SpriCopy(final int userid, int jobid) {
        // Posts channel 5 with the user id in the id field and the job id. A 2xx reply is only
        // logged, a non-2xx reply shows a toast, and network failures are only logged.
        final SpeacClickBean spriBean = new SpeacClickBean();
        spriBean.setChannelId(5);
        spriBean.setId(userid);
        spriBean.setJobId(jobid);
        Gson gson = new Gson();
        String gsonString = gson.toJson(spriBean);
        Log.w("json", gsonString);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);
        final Request request = new Request.Builder()
                .url("http://backend.example/app.ashx?action=UpdateOrderByJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    Log.w("复制扣费成功！", result + "");

                } else {
                    response.close();
                    JzxqActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(JzxqActivity.this, "请求失败", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });
    }

    /**
     * 弹出报名对话框
     */

    private void showTestDialog() {
        // Inflates a custom dialog whose button text and action follow lxType. "QQ" gets the QQ
        // text, while "微信" or "手机号" get the text built from Wx, and any other type leaves the
        // layout defaults.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_return_app, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.MyDialog);
        // The dialog cannot be dismissed with the back key; the close icon is the only way out.
        builder.setCancelable(false);
        Button btn_no_xian_ss = view.findViewById(R.id.btn_no_xian_ss);
        final TextView for_tv_content = view.findViewById(R.id.text_for_tv);
        TextView for_tv_title = view.findViewById(R.id.for_tv_titles);
        ImageView cha = view.findViewById(R.id.cha);

        for_tv_title.setText("开启报名");
        if (lxType.equals("QQ")) {
            for_tv_content.setText("请添加QQ联系商家,完成报名录取");
            btn_no_xian_ss.setText("复制QQ号：" + QQ);
        } else if (lxType.equals("微信") || lxType.equals("手机号")) {
            for_tv_content.setText("请添加微信联系商家,完成报名录取");
            btn_no_xian_ss.setText("复制微信号：" + Wx);
        }

        btn_no_xian_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button repeats the contact-click logic: it opens the chat URI for "QQ", or
                // copies Wx and launches the other app for the two other types.
                if (lxType.equals("QQ")) {
                    if (checkApkExist(JzxqActivity.this, "com.tencent.mobileqq")) {
                        Intent intents = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1"));
                        startActivity(intents);
                    } else {
                        Toast.makeText(JzxqActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                    }
                } else if (lxType.equals("微信") || lxType.equals("手机号")) {
                    copy(Wx);
                    Toast.makeText(JzxqActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    getWechatApi();
                }
            }
        });

        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog also finishes the activity.
                builder.dismiss();
                JzxqActivity.this.finish();
            }
        });

        builder.show();
    }

    /**
     * Created while the activity is being constructed on the main thread, so its delayed posts run
     * on the main looper and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * 友盟统计
     */

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing starts here and stops in onPause; the two calls must stay paired.
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
