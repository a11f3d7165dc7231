/*
 * Shows a job list in a pull-to-refresh RecyclerView, using one of three layouts picked by the int
 * "tag" intent extra. onCreate binds the views, builds one OkHttp client and calls initDate.
 * initDate posts a JSON query and, back on the UI thread, rebuilds workListBeans and a new adapter
 * from the reply. Tapping a row opens JzxqActivity with that row's id; when the "login"
 * preferences mark a login, the tap also posts a click record through spaceClick. A pull runs
 * onRefresh, which waits one second, empties the list and calls initDate again.
 */
package app.day.xxjz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.SecondManActivity;
import app.day.xxjz.adpater.SyJxAdpater;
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
 * The activity is its own refresh listener, registered on swipeLayout in onCreate. Each adapter
 * built in initAdapter also takes it as the load-more listener.
 */
public class SMainHLRWActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The click handler indexes this field by position, so it must hold the same list the adapter
     * shows. Each path that swaps in a new list also hands that list to an adapter, through
     * initAdapter or setNewData.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Shared by initDate and spaceClick. A read that takes longer than 5 seconds ends in
     * onFailure.
     */
    public OkHttpClient client;
    /**
     * Null until initAdapter first runs; each successful list reply replaces it with a new
     * instance.
     */
    private SyJxAdpater typeWorkAdpater;
    /**
     * The "login" preferences file, read on every row tap for isLogin and userId.
     */
    SharedPreferences sp;
@BindView(R.id.titlebar)
CommonTitleBar titlebar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Umeng page counts that go with this setting are reported from onResume and onPause.
        MobclickAgent.setSessionContinueMillis(1000);
        Log.w("tag", getIntent().getIntExtra("tag", 0)+"");
        // The "tag" extra (1, 2 or 3) picks the layout. Each layout must hold the swipeLayout,
        // recycler_view and titlebar ids, because ButterKnife.bind next requires all three.
        if (getIntent().getIntExtra("tag", 0) == 1) {
            setContentView(R.layout.activity_sy_hlrw);
        } else if (getIntent().getIntExtra("tag", 0) == 2) {
            setContentView(R.layout.activity_sy_ksss);
        } else if (getIntent().getIntExtra("tag", 0) == 3) {
            setContentView(R.layout.activity_sy_xrbz);
        }
        // Must follow setContentView: the binder looks the views up in the window's decor view,
        // which is empty until a layout is set.
        ButterKnife.bind(this);
        // Built before initDate, which uses it at once.
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        workListBeans = new ArrayList<>();
        swipeLayout.setOnRefreshListener(this);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 1 is handled. It opens SecondManActivity over this screen
                // rather than closing it.
                if (action == 1) {
                    startActivity(new Intent(SMainHLRWActivity.this, SecondManActivity.class));
                }
            }
        });
        // Must be set before the first row tap, because initAdapter's click handler reads it.
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // initRecyclerView runs first so the layout manager is in place when the first reply calls
        // setAdapter.
        initRecyclerView();
        initDate();
    }

    /**
     * Builds a new SyJxAdpater over the current workListBeans, with a scale-in animation, the row
     * click handler and the load-more hook. It does not attach the adapter: the reply handler
     * calls setAdapter afterwards, while onRefresh only uses it through setNewData.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new SyJxAdpater(R.layout.item_sy_item, workListBeans, SMainHLRWActivity.this);
        typeWorkAdpater.openLoadAnimation();
        // The second call picks the scale-in style for rows as they come into view.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // isLogin defaults to false, so no click request is sent when no login is stored.
                if (sp.getBoolean("isLogin", false)) {
                    // spaceClick only enqueues its request, so the detail screen opens without
                    // waiting. userId falls back to 0 when none is stored.
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    startActivity(new Intent(SMainHLRWActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                } else {
                    startActivity(new Intent(SMainHLRWActivity.this, JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                }


            }
        });
        // With a preload number of 1, load-more fires when the last row is bound, and it goes to
        // onLoadMoreRequested. disableLoadMoreIfNotFullPage switches it off when the rows do not
        // fill the list. It uses the RecyclerView passed to setOnLoadMoreListener, so it must come
        // after that call.
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setOnLoadMoreListener(SMainHLRWActivity.this, recyclerView);
        typeWorkAdpater.disableLoadMoreIfNotFullPage();
        typeWorkAdpater.setPreLoadNumber(1);
    }


    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        // 添加Android自带的分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // typeWorkAdpater is still null here, so the list stays empty until the first successful
        // reply attaches a real adapter.
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Asks for page 1 of channel 1 with a limit of 10000, so the whole list comes back in one
     * reply. No other page is requested in this class.
     */
    private void initDate() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(10000);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);
        // FormBody.create is the static create inherited from RequestBody. The body is therefore
        // the raw JSON text with a JSON content type, not form fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, which is why every view change
        // below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString() + "");
                // Stops the pull-to-refresh spinner in case this request came from a refresh.
                runOnUiThread(() -> {
                    swipeLayout.setRefreshing(false);
                    Toast.makeText(SMainHLRWActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Only a 2xx response is parsed. Any other status or a network error shows a
                // failure toast.
                if (response.isSuccessful()) {
                    // string() reads the whole body on the worker thread and closes it; only the
                    // resulting text is handed to the UI thread.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    SMainHLRWActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // fastjson maps the reply onto workListBean, whose getData() list
                            // supplies the rows.
                            workListBean mainJzjlBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(mainJzjlBean));
                            // Each row is stamped with its index in this response, e.g. 0..n-1.
                            // The rows replace workListBeans, so a reload still in flight adds no duplicates.
                            workListBeans = new ArrayList<>();
                            for (int i = 0; i < mainJzjlBean.getData().size(); i++) {
                                mainJzjlBean.getData().get(i).setPostion(i);
                                workListBeans.add(mainJzjlBean.getData().get(i));
                            }
                            // A fresh adapter wraps the new list and setAdapter swaps it in, so
                            // the old adapter and its list are dropped.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    // The body was never read, so close() is what releases the connection.
                    response.close();
                    SMainHLRWActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SMainHLRWActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });

    }


    /**
     * Called by swipeLayout on a pull. Load-more stays paused until the delayed block below runs.
     */
    @Override
    public void onRefresh() {
        // If no response has arrived yet, typeWorkAdpater is still null: make one over the list.
        if (typeWorkAdpater == null) {
            initAdapter();
        }
        typeWorkAdpater.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Runs one second after the pull. postDelayed already posts to the main thread, so the
        // runOnUiThread block inside runs at once.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                SMainHLRWActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initDate is asynchronous, so the setNewData below binds the emptied list
                        // until the new rows arrive.
                        workListBeans = new ArrayList<>();
                        initDate();
                        typeWorkAdpater.setNewData(workListBeans);
                        typeWorkAdpater.setEnableLoadMore(true);
                        // The spinner stops here, before the reply arrives. The rows appear later,
                        // when the reply handler builds a new adapter.
                        swipeLayout.setRefreshing(false);
                    }
                });
            }
        }, 1000);
    }

    /**
     * No further page is fetched, because the list arrives in a single request.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    /**
     * onResume and onPause report this screen to Umeng and must stay paired for its session
     * counts.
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
     * error is only logged; a non-2xx reply shows a toast. Nothing here touches the list.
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
                    SMainHLRWActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SMainHLRWActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
}
