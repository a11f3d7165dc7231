/*
 * Screen shown after signing up for a job: it shows how to reach the merchant, opens a dialog
 * offering the same contact step, and lists up to five jobs fetched from the server. The "type"
 * intent extra picks one of five contact kinds (QQ, 微信, 手机号, 公众号, 美洽客服), and each kind reads its
 * own extra (QQ, WX, Phone, Gzh, kfid). onCreate configures an empty RecyclerView, starts the POST
 * in initDate1, and shows the dialog; the callback later fills workListBeans and attaches the
 * adapter built by initAdapter. The bm_fz text and the dialog button run the same action for each
 * type, and a tapped job opens JzxqActivity with that job's id.
 */
package app.day.xxjz.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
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
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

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

import static app.day.xxjz.Api.ContentApi.Url;

public class BaoMingFinshActivity extends AppCompatActivity implements
        View.OnClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    /**
     * Stays null until the fetch succeeds and initAdapter builds it.
     */
    private SImg1Adpater typeWorkAdpater;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.baoming_title)
    TextView baomingTitle;
    @BindView(R.id.baoming_lxfs)
    TextView baomingLxfs;
    @BindView(R.id.bm_fz)
    TextView bmFz;


    /**
     * Backs the adapter and the item-click lookup by position; it is filled on the UI thread
     * inside the fetch callback.
     */
    List<workListBean.DataBean> workListBeans;
    public OkHttpClient client;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baomin);
        ButterKnife.bind(this);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Sessions resumed within 1 second count as the same analytics session.
        MobclickAgent.setSessionContinueMillis(1 * 1000);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 1 from the title bar closes the screen; other title-bar actions are
                // ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        // Must exist before initDate1, because the callback appends to it.
        workListBeans = new ArrayList<>();

        // The view is configured before any data exists; the real adapter is attached only when
        // the response arrives.
        initRecyclerView();
        initDate1();
        // The dialog opens at once and does not wait for the job list.
        showTestDialog();


        // Each branch sets the heading, a left icon and the contact value from the matching extra.
        // A type matching no branch leaves the layout's own texts.
        if (getIntent().getStringExtra("type").equals("QQ")) {
            baomingTitle.setText("请加QQ联系商家，完成录取");
            Drawable qq = getResources().getDrawable(R.mipmap.qq);
            // setCompoundDrawables draws with the drawable's bounds as they are, so bounds are set
            // from its minimum size first; without them the icon would have no size.
            qq.setBounds(0, 0, qq.getMinimumWidth(), qq.getMinimumHeight());
            baomingLxfs.setCompoundDrawables(qq, null, null, null);
            baomingLxfs.setText(getIntent().getStringExtra("QQ"));
        } else if (getIntent().getStringExtra("type").equals("微信")) {
            baomingTitle.setText("请加微信联系商家，完成录取");
            Drawable wx = getResources().getDrawable(R.mipmap.wx);
            wx.setBounds(0, 0, wx.getMinimumWidth(), wx.getMinimumHeight());
            baomingLxfs.setCompoundDrawables(wx, null, null, null);
            baomingLxfs.setText(getIntent().getStringExtra("WX"));
        } else if (getIntent().getStringExtra("type").equals("手机号")) {
            baomingTitle.setText("请拨打手机号联系商家，完成录取");
            Drawable sj = getResources().getDrawable(R.mipmap.sj);
            sj.setBounds(0, 0, sj.getMinimumWidth(), sj.getMinimumHeight());
            baomingLxfs.setCompoundDrawables(sj, null, null, null);
            baomingLxfs.setText(getIntent().getStringExtra("Phone"));
        } else if (getIntent().getStringExtra("type").equals("公众号")) {
            baomingTitle.setText("请添加公众号联系商家，完成录取");
            Drawable gzh = getResources().getDrawable(R.mipmap.gzh);
            gzh.setBounds(0, 0, gzh.getMinimumWidth(), gzh.getMinimumHeight());
            baomingLxfs.setCompoundDrawables(gzh, null, null, null);
            baomingLxfs.setText(getIntent().getStringExtra("Gzh"));
        }else if (getIntent().getStringExtra("type").equals("美洽客服")) {
            baomingTitle.setText("请联系在线客服，完成录取");
            Drawable gzh = getResources().getDrawable(R.mipmap.gzh);
            gzh.setBounds(0, 0, gzh.getMinimumWidth(), gzh.getMinimumHeight());
            baomingLxfs.setCompoundDrawables(gzh, null, null, null);
            baomingLxfs.setText("在线客服");
            bmFz.setText("点击联系在线客服");


        }

        // Every type routes its click through onClick below.
        bmFz.setOnClickListener(this);

    }

    /**
     * Called from the fetch callback after the list is filled. It builds a new adapter over the
     * same workListBeans list, so item positions index that list directly.
     */
    private void initAdapter() {


        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new SImg1Adpater(R.layout.item_jrbz, workListBeans, this);
        // The first call turns load animation on; the second selects the scale-in style.
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        typeWorkAdpater.setNewData(workListBeans);
        //条目点击事件
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped job's id travels as the "id" extra, read by position from
                // workListBeans.
                startActivity(new Intent(BaoMingFinshActivity.this, JzxqActivity.class)
                        .putExtra("id", workListBeans.get(position).getId()));
            }
        });

        typeWorkAdpater.setPreLoadNumber(1);

        typeWorkAdpater.setPreLoadNumber(1);

    }

    /**
     * Configures layout, scrolling and dividers once. setHasFixedSize tells RecyclerView that
     * content changes never resize the view itself.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false); //禁止嵌套滑动
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        //分割线
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //添加数据/
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Requests the first page of five jobs for channel 1. The bean is serialized with Gson and
     * posted as JSON to the action GetCommonListByJson.
     */
    private void initDate1() {
//创建请求的参数bean

        WorkListReturnBean requestBean;
//创建实体对象，注入参数
        requestBean = new WorkListReturnBean();
        // Channel 1, first page, five items: the list below shows at most five jobs.
        requestBean.setChannelId(1);
        requestBean.setPage(1);
        requestBean.setLimit(5);

//将实体类转化为json字符串
        Gson gson = new Gson();
        String json = gson.toJson(requestBean);
        Log.w("json", json);
//将json字符串放到请求体中
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

//发起请求
        Request request = new Request.Builder()
                .url(Url + "action=GetCommonListByJson")
                .post(body)
                .build();
        // Both callbacks run on OkHttp's worker thread; anything that touches views is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged: no toast appears and the list stays empty.
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read once and is read here on the worker thread; only the
                    // finished string goes to the UI thread.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    BaoMingFinshActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing happens on the UI thread; a body without a data array
                            // leaves getData() null, and then no list is shown.
                            workListBean resultBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(resultBean));
                            if (resultBean.getData() == null) {
                                return;
                            }

                            // Each job gets its index in the reply as its postion before it is
                            // appended. For example, the third job gets 2, which matches its index
                            // in workListBeans because the list starts empty.
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                resultBean.getData().get(i).setPostion(i);
                                workListBeans.add(resultBean.getData().get(i));
                            }

                            // The adapter is built only after the list is complete, then attached
                            // and refreshed.
                            initAdapter();

                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                }else{
                    // The unread body is closed to free the connection before the failure toast.
                    response.close();
                    BaoMingFinshActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BaoMingFinshActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only bm_fz is registered here; its branches repeat the dialog button's actions for the
        // same type.
        int id = view.getId();
        if (id == R.id.bm_fz) {
            if (getIntent().getStringExtra("type").equals("QQ")) {
                // Opens a QQ chat with the given number through its URI scheme, but only when that
                // package is on the device; otherwise a toast is shown.
                boolean installed = checkApkExist(this, "com.tencent.mobileqq");
                if (installed) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "mqqwpa://im/chat?chat_type=wpa&uin=" + getIntent().getStringExtra("QQ") + "&version=1")));
                } else {
                    Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                }
            } else if (getIntent().getStringExtra("type").equals("微信")) {
                // For 微信 and 公众号 the id is copied to the clipboard and WeChat is launched, so the
                // user can paste it there.
                copy(getIntent().getStringExtra("WX"));
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                getWechatApi();
            }else if (getIntent().getStringExtra("type").equals("手机号")) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri uri1 = Uri.parse("tel:" + getIntent().getStringExtra("Phone"));
                intent1.setData(uri1);
                startActivity(intent1);
            } else if (getIntent().getStringExtra("type").equals("公众号")) {
                copy(getIntent().getStringExtra("Gzh"));
                Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                getWechatApi();
            }else if (getIntent().getStringExtra("type").equals("美洽客服")) {
                // The kfid extra is handed to the chat SDK as the client id, and its conversation
                // opens in CustomizedMQConversationActivity.
                Intent intent = new MQIntentBuilder(BaoMingFinshActivity.this, CustomizedMQConversationActivity.class).setClientId(getIntent().getStringExtra("kfid")).build();
                BaoMingFinshActivity.this.startActivity(intent);
            }
        }
    }

    /**
     * 监测是否已安装某应用
     */
    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking the PackageManager. Otherwise
        // getApplicationInfo throws NameNotFoundException when the package is absent, and that
        // becomes false. GET_UNINSTALLED_PACKAGES also counts apps that were removed but kept
        // their data.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制到剪贴板
     */

    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(
                Context.CLIPBOARD_SERVICE);
        // 创建一个新的文本clip对象
        ClipData clip = ClipData.newPlainText(null, content);
        // 把clip对象放在剪贴板中
        cmb.setPrimaryClip(clip);
    }

    /**
     * 打开微信
     */
    private void getWechatApi() {
        // Starts WeChat's launcher activity by explicit component. If that activity does not
        // exist, ActivityNotFoundException leads to the install toast instead of a crash.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提示报名Dialog
     */
    private void showTestDialog() {
        // Builds the sign-up dialog from dialog_return_app. Because it is not cancelable, the cha
        // icon is the only way to close it.
        View view = LayoutInflater.from(this).inflate(
                R.layout.dialog_return_app, null);
        final MyDialog dialog = new MyDialog(this, 0, 0, view, R.style
                .MyDialog);
        //点击物理返回键和dialog外部将不会取消dialog显示
        dialog.setCancelable(false);

        Button btn_no_xian = view.findViewById(R.id.btn_no_xian_ss);
        TextView tv = view.findViewById(R.id.text_for_tv);
        TextView tv_title = view.findViewById(R.id.for_tv_titles);
        ImageView cha = view.findViewById(R.id.cha);
        tv_title.setText("开启报名");
        // The message and button label follow the same type branches as onCreate; the QQ and 手机号
        // labels include the value itself.
        if (getIntent().getStringExtra("type").equals("QQ")) {
            tv.setText("请添加QQ联系商家,完成报名录取");
            btn_no_xian.setText("复制QQ号：" + getIntent().getStringExtra("QQ"));
        } else if (getIntent().getStringExtra("type").equals("微信")) {
            tv.setText("请添加微信联系商家,完成报名录取");
            btn_no_xian.setText("复制微信号：" + getIntent().getStringExtra("WX"));
        } else if (getIntent().getStringExtra("type").equals("手机号")) {
            tv.setText("请拨打手机号联系商家,完成报名录取");
            btn_no_xian.setText("拨打手机号：" + getIntent().getStringExtra("Phone"));
        } else if (getIntent().getStringExtra("type").equals("公众号")) {
            tv.setText("请复制公众号联系商家,完成报名录取");
            btn_no_xian.setText("复制公众号：" + getIntent().getStringExtra("Gzh"));
        } else if (getIntent().getStringExtra("type").equals("美洽客服")) {
            tv.setText("请点击联系商家,完成报名录取");
            btn_no_xian.setText("点击联系在线客服");
        }
        // Runs the same action as onClick for each type. It does not dismiss the dialog, so the
        // dialog is still showing when the user returns.
        btn_no_xian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getIntent().getStringExtra("type").equals("QQ")) {
                    boolean installed = checkApkExist(BaoMingFinshActivity.this, "com.tencent.mobileqq");
                    if (installed) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                "mqqwpa://im/chat?chat_type=wpa&uin=" + getIntent().getStringExtra("QQ") + "&version=1")));
                    } else {
                        Toast.makeText(BaoMingFinshActivity.this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                    }
                } else if (getIntent().getStringExtra("type").equals("微信")) {
                    copy(getIntent().getStringExtra("WX"));
                    Toast.makeText(BaoMingFinshActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    getWechatApi();
                } else if (getIntent().getStringExtra("type").equals("手机号")) {
                    Intent intent1 = new Intent(Intent.ACTION_DIAL);
                    Uri uri1 = Uri.parse("tel:" + getIntent().getStringExtra("Phone"));
                    intent1.setData(uri1);
                    startActivity(intent1);
                } else if (getIntent().getStringExtra("type").equals("公众号")) {
                    copy(getIntent().getStringExtra("Gzh"));
                    Toast.makeText(BaoMingFinshActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                    getWechatApi();
                }else if (getIntent().getStringExtra("type").equals("美洽客服")) {
                    Intent intent = new MQIntentBuilder(BaoMingFinshActivity.this, CustomizedMQConversationActivity.class).setClientId(getIntent().getStringExtra("kfid")).build();
                    BaoMingFinshActivity.this.startActivity(intent);
                }
            }
        });
        cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only dismissal path, since Back and outside taps are disabled.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //友盟统计
    @Override
    public void onResume() {
        // Paired with onPause so the analytics SDK can time this page.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
