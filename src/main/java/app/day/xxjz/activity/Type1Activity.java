/*
 * Shows a one-image banner above a scrolling list of jobs fetched from the server, with
 * pull-to-refresh reloading the list. onCreate binds the views, builds one shared OkHttp client,
 * then calls initBanner, initRecyclerView and initDate in that order. initDate posts a list
 * request. Its callback switches to the UI thread, rebuilds workListBeans and calls initAdapter to
 * create a fresh adapter over it. Tapping an item opens JzxqActivity with the job id. If the
 * "login" preferences mark the user as logged in, the tap first fires spaceClick in the
 * background. The analytics agent is told of every resume and pause.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.SecondManActivity;
import app.day.xxjz.adpater.ImageAdapter;
import app.day.xxjz.adpater.TypeWorkAdpater;
import app.day.xxjz.bean.DateBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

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

public class Type1Activity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.tab_ban)
    Banner tabBan;
    @BindView(R.id.type_null)
    LinearLayout typeNull;
    @BindView(R.id.type_has_date)
    RelativeLayout typeHasDate;
    /**
     * Holds the rows currently shown and is replaced by a new list on each non-empty load. The
     * item click listener reads this field at click time, so the tapped position indexes the same
     * list the adapter was built from.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Opened on the "login" file in onCreate and read for "isLogin" and "userId" only when an item
     * is tapped.
     */
    SharedPreferences sp;
    /**
     * Null until the first non-empty response reaches initAdapter; each later load replaces it
     * with a new instance.
     */
    private TypeWorkAdpater typeWorkAdpater;
    /**
     * Built once in onCreate with a 5 second read timeout and shared by both requests; its
     * callbacks run off the main thread.
     */
    public OkHttpClient client; //okhttp客户端
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_type_work1);
        // Must come after setContentView, since the bound fields are looked up in the content
        // view; every later view access relies on it.
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder().
                readTimeout(5, TimeUnit.SECONDS).
                build();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        workListBeans=new ArrayList<>();
        // Only action 1 is handled, opening SecondManActivity; any other title bar action is
        // ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener(){

            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    Intent second=new Intent(Type1Activity.this,SecondManActivity.class);
                    startActivity(second);
                }
            }
        });
        sp=getSharedPreferences("login",MODE_PRIVATE);
        initBanner();
        initRecyclerView();
        // initRecyclerView runs before any response has arrived, so the adapter it sets is still
        // null; the list first gets an adapter in initDate's success path.
        initDate();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 1000 ms after the pull, and the spinner keeps turning until
                // the response handler stops it. This Handler binds to the main looper because
                // onRefresh runs on the UI thread.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        initDate();
                    }
                },1000);
            }
        });
    }

    //banner轮播图
    private void initBanner() {
        // Only one local drawable is added, so the banner has a single page and the indicator a
        // single dot.
        List<DateBean> urls = new ArrayList<>();
        DateBean bean = new DateBean();
        bean.setImageRes(R.mipmap.ic_back);
        urls.add(bean);
        // BANNER
        ImageAdapter bannerImageAdapter = new ImageAdapter(urls);
        // Registering the activity as lifecycle observer lets the banner start and stop with it.
        tabBan.addBannerLifecycleObserver(this)
                .setAdapter(bannerImageAdapter)
                .setBannerRound(15)
                .setIndicator(new CircleIndicator(this))
                .start();
    }

    private void initAdapter() {//热门职位
        typeWorkAdpater = new TypeWorkAdpater(R.layout.item_remen1, workListBeans, this,1);
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//详情
                // When "isLogin" is true, spaceClick is enqueued with the stored "userId" (0 if
                // absent) and the job id. It runs asynchronously, so the detail screen opens
                // without waiting for it. Both branches pass the same "id" extra.
                if (sp.getBoolean("isLogin", false)) {
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    startActivity(new Intent(Type1Activity.this, JzxqActivity.class)
                            .putExtra("id", workListBeans.get(position).getId()));
                } else {
                    startActivity(new Intent(Type1Activity.this, JzxqActivity.class)
                            .putExtra("id", workListBeans.get(position).getId()));
                }
            }
        });
        typeWorkAdpater.setPreLoadNumber(1);
        swipeLayout.setRefreshing(false);
        // Loading more is switched off; every row arrives in the single page that initDate
        // requests.
        typeWorkAdpater.setEnableLoadMore(false);
        typeWorkAdpater.setPreLoadNumber(1);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(typeWorkAdpater);
    }
    //请求数据
    private void initDate() {
        // Asks for channel 1, page 1 and up to 10000 rows in one page; Gson serializes the bean
        // into the JSON body.
        WorkListReturnBean returnData = new WorkListReturnBean();
        returnData.setChannelId(1);
        returnData.setPage(1);
        returnData.setLimit(10000);

        String json = new Gson().toJson(returnData);
        Log.w("json", json);

        // FormBody.create resolves to RequestBody's static create, so the body is the raw JSON
        // string, not form fields.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder().
                url("http://app.parttime.example/app.ashx?action=GetCommonListByJson").post(body).
                build();

        // enqueue runs the call on OkHttp's dispatcher thread, which is why every view change in
        // these callbacks is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e + "");
                // On a network or timeout failure the spinner stops and a toast appears; the
                // current list stays as it was.
                runOnUiThread(() -> {
                    swipeLayout.setRefreshing(false);
                    Toast.makeText(Type1Activity.this, "请求失败", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    String result = response.body().string();
                    Log.w("成功！", result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The toast only appears for pull-to-refresh loads, because the first
                            // load from onCreate runs with no spinner.
                            if (swipeLayout.isRefreshing()) {
                                Toast.makeText(Type1Activity.this,"列表刷新完成",Toast.LENGTH_LONG).show();
                                swipeLayout.setRefreshing(false);
                            }
                            workListBean workListBean = JSON.parseObject(result, workListBean.class);
                            // An empty data array shows the typeNull layout and leaves
                            // workListBeans and the adapter untouched.
                            if (workListBean.getData().size() == 0) {
                                typeNull.setVisibility(View.VISIBLE);
                                typeHasDate.setVisibility(View.GONE);
                            } else {
                                typeNull.setVisibility(View.GONE);
                                typeHasDate.setVisibility(View.VISIBLE);

                                Log.w("请求数据", JSON.toJSONString(workListBean));
                                // Rows are copied into a new list, each stamped with its index;
                                // for example, three rows get positions 0, 1 and 2.
                                workListBeans = new ArrayList<>();
                                for (int i = 0; i < workListBean.getData().size(); i++) {
                                    workListBean.getData().get(i).setPostion(i);
                                    workListBeans.add(workListBean.getData().get(i));
                                }
                                // A new adapter is created and installed on each non-empty load,
                                // rather than updating the old one.
                                initAdapter();
                                recyclerView.setAdapter(typeWorkAdpater);
                                typeWorkAdpater.notifyDataSetChanged();
                            }
                        }
                    });

                } else {
                    // On a non-success status the unread body is closed explicitly, then the
                    // spinner stops and a toast is shown.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(false);
                            Toast.makeText(Type1Activity.this, "登陆失败", Toast.LENGTH_LONG).show();

                        }
                    });
                }
            }
        });
    }

    //扣费
    private void spaceClick(int userID, int jobID) {
        // Sends channel 4, the user id and the job id as JSON. A success result is only logged, a
        // non-success status shows a toast, and a network failure is only logged.
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(userID);
        speacClickBean.setJobId(jobID);
        String json = new Gson().toJson(speacClickBean);
        Log.w("json", json);

        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder().
                url("http://app.parttime.example/app.ashx?action=UpdateOrderByJson").post(body).
                build();

        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.w("扣费成功！", result);
                } else {
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(Type1Activity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPause so the analytics agent can time each visit, together with the 1000
        // ms session interval set in onCreate.
        MobclickAgent.onResume( this );
    }
    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause( this );
    }
}
