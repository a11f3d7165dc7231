/*
 * Shows the channel-1 job list in a pull-to-refresh RecyclerView, with a title bar whose action 1
 * closes the screen. onCreate binds the views, builds one OkHttp client and calls initDate. It
 * then registers an anonymous refresh listener that calls initDate again one second after a pull.
 * initDate posts a JSON query and, on the UI thread, ends any refresh with a toast, rebuilds
 * workListBeans and attaches a new JingxuanAdpater. Tapping a row opens JzxqActivity with that
 * row's id and, when the "login" preferences mark a login, first posts a click record through
 * spaceClick.
 */
package app.day.xxjz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.adpater.JingxuanAdpater;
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
 * Each adapter built in initAdapter takes this activity as its load-more listener.
 */
public class TuijianjingxuanActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The click handler reads this list by position, so it must be the list the current adapter
     * shows. The reply handler keeps them in step by building a new adapter over each new list.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Shared by initDate and spaceClick. A read that takes longer than 5 seconds ends in
     * onFailure.
     */
    public OkHttpClient client;
    /**
     * Null until the first successful reply runs initAdapter.
     */
    private JingxuanAdpater typeWorkAdpater;
    /**
     * The "login" preferences file, read on each row tap for isLogin and userId.
     */
    SharedPreferences sp;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind next requires this layout to hold swipeLayout, recycler_view and
        // titlebar.
        setContentView(R.layout.activity_jingxuan_task);
       ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder().readTimeout (5, TimeUnit.SECONDS).build();
        workListBeans = new ArrayList<>();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar action 1 closes this screen.
                if (action == 1) {
                    finish();
                }
            }
        });
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // The layout manager must exist before the first reply calls setAdapter.
        initRecyclerView();
        initDate();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The Handler is created on the main thread, so the delayed initDate call runs
                // there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // The current adapter keeps the old list until the response replaces it;
                        // the toast and the end of the spinner come with the new rows.
                        initDate();

                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds a new JingxuanAdpater over the current workListBeans, with a scale-in animation, the
     * row click handler and the load-more hook. The reply handler attaches it with setAdapter.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new JingxuanAdpater(R.layout.item_jingxuan, workListBeans, TuijianjingxuanActivity.this);
        typeWorkAdpater.openLoadAnimation();
        // The second call picks the scale-in style for rows as they appear.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isLogin defaults to false, so nothing is reported when no login is stored.
                if (sp.getBoolean("isLogin", false)) {
                    // spaceClick only enqueues its request, so the detail screen opens without
                    // waiting. userId falls back to 0 when not stored.
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    startActivity(new Intent(TuijianjingxuanActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                } else {
                    startActivity(new Intent(TuijianjingxuanActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                }


            }
        });
        // With a preload number of 1, load-more fires when the last row is bound.
        // disableLoadMoreIfNotFullPage uses the RecyclerView given to setOnLoadMoreListener, so it
        // must come after that call.
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setOnLoadMoreListener(TuijianjingxuanActivity.this, recyclerView);
        typeWorkAdpater.disableLoadMoreIfNotFullPage();
        typeWorkAdpater.setPreLoadNumber(1);
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // typeWorkAdpater is still null here, so nothing shows until the first successful reply
        // attaches an adapter.
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Asks for page 1 of channel 1 with a limit of 10000, so the whole list comes in one reply. No
     * later page is requested.
     */
    private void initDate() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(10000);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);
        // FormBody.create is RequestBody's static create, so the raw JSON text is sent with a JSON
        // content type.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        // The callbacks run on an OkHttp worker thread, hence runOnUiThread for every view change.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString() + "");
                // Stops the spinner so a failed pull does not keep spinning.
                runOnUiThread(() -> {
                    swipeLayout.setRefreshing(false);
                    Toast.makeText(TuijianjingxuanActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-2xx responses and I/O errors show a failure toast.
                if (response.isSuccessful()) {
                    // string() reads the full body on the worker thread and closes it.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    TuijianjingxuanActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and list changes run on the UI thread. Rows get their index
                            // in this response and replace the current list.
                            if (swipeLayout.isRefreshing()) {
                                Toast.makeText(TuijianjingxuanActivity.this, "列表刷新完成", Toast.LENGTH_LONG).show();
                                swipeLayout.setRefreshing(false);
                            }
                            workListBean mainJzjlBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(mainJzjlBean));
                            workListBeans = new ArrayList<>();
                            for (int i = 0; i < mainJzjlBean.getData().size(); i++) {
                                mainJzjlBean.getData().get(i).setPostion(i);
                                workListBeans.add(mainJzjlBean.getData().get(i));
                            }
                            // The new adapter wraps the new list and setAdapter replaces the old
                            // one; notifyDataSetChanged then redraws it.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    // The body was not read, so close() releases the connection.
                    response.close();
                    TuijianjingxuanActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the spinner on a non-2xx reply as well, so a pull always ends.
                            swipeLayout.setRefreshing(false);
                            Toast.makeText(TuijianjingxuanActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }


    /**
     * Requires typeWorkAdpater, which exists only after a successful reply. It pauses load-more,
     * then one second later calls initDate and rebinds the current list. Because initDate is
     * asynchronous, setNewData shows the old rows until the reply replaces the adapter.
     */
    @Override
    public void onRefresh() {
        typeWorkAdpater.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                TuijianjingxuanActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDate();
                        typeWorkAdpater.setNewData(workListBeans);
                        typeWorkAdpater.setEnableLoadMore(true);
                        // The spinner stops here, before the reply arrives.
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * No further page is fetched, because the list arrives in one request.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * onResume and onPause report this screen to Umeng and must stay paired.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Posts a click record for channel 4 with the user id and job id. A success body or a network
     * error is only logged; a non-2xx reply shows a toast. The list is not touched.
     */
    private void spaceClick(int id, int jobId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(id);
        speacClickBean.setJobId(jobId);
        String json = new Gson().toJson(speacClickBean);
        Log.w("json", json);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=UpdateOrderByJson")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.w("扣费成功！", result);
                } else {
                    // The body was not read, so close() frees the connection.
                    response.close();
                    TuijianjingxuanActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(TuijianjingxuanActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
}
