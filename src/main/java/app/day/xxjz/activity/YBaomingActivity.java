/*
 * Lists the jobs the user has signed up for and opens a job's detail when a row is tapped.
 * onCreate builds an OkHttp client, reads the login preferences, shows a loading dialog and calls
 * initDate. initDate posts a JSON CollectBean and hands the reply to show on the UI thread;
 * pull-to-refresh calls initDate again. show stops both loading indicators, switches between the
 * list and the empty view, and rebuilds the adapter. workListBeans is shared between show and the
 * row click handler, which reads the clicked row's job from it.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.adpater.YBaoMingWorkAdpater;
import app.day.xxjz.bean.BaomingReturnBean;
import app.day.xxjz.bean.CollectBean;
import app.day.xxjz.util.ShapeLoadingDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 包名:app.day.xxjz.activity
 * 功能描述：已报名 (the user's sign-ups, channel 6 as MessageFragment requests them); a row opens
 * the job.
 */
public class YBaomingActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.baoming_null)
    LinearLayout baomingNull;
    /**
     * Only a 5-second read timeout is set, so connect and write keep OkHttp's defaults.
     */
    public OkHttpClient client;
    SharedPreferences sp;
    /**
     * show replaces this list rather than filling it. The click listener reads it at tap time, so
     * a tap always uses the latest reply.
     */
    List<BaomingReturnBean.DataBean> workListBeans = new ArrayList<>();
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_task);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 1 closes the screen
                if (action == 1) {
                    finish();
                }
            }
        });
        // The "login" preferences hold the userId sent with each request.
        sp = getSharedPreferences("login", MODE_PRIVATE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The dialog covers only the first load; later refreshes rely on the swipe spinner.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        shapeLoadingDialog.show();
        // Each pull re-runs the same full fetch from page 1.
        swipeLayout.setOnRefreshListener(this::initDate);
        initDate();
    }

    /**
     * Fetches all sign-ups of the user in one page (limit 10000).
     */
    private void initDate() {
        CollectBean bean = new CollectBean();
        bean.setChannelId(6);
        bean.setPage(1);
        bean.setLimit(10000);
        bean.setSearchParams(new CollectBean.SearchParamsBean());
        // A missing saved user reads as 0, and that is what gets sent.
        bean.getSearchParams().setUserId(sp.getInt("userId", 0));
        // Gson serialises the bean as the JSON body, including the nested searchParams object.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=GetCommonListByJson")
                .post(body)
                .build();
        // Callbacks run on an OkHttp worker thread, so view changes go to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString());
                runOnUiThread(() -> show(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body can be read only once, so it is read here on the worker thread and passed
                // on as a string. A non-2xx reply becomes null, so it takes the same toast path as
                // a network failure.
                final String result = response.isSuccessful() ? response.body().string() : null;
                // Releases the connection; by now the body has already been consumed into result.
                response.close();
                runOnUiThread(() -> show(result));
            }
        });
    }

    /**
     * Shows the rows of a response body, the empty state when there are none, or a toast when
     * the request failed (null).
     */
    private void show(String result) {
        shapeLoadingDialog.dismiss();
        swipeLayout.setRefreshing(false);
        if (result == null) {
            Toast.makeText(this, "请求失败", Toast.LENGTH_LONG).show();
            return;
        }
        // The reply is parsed with fastjson, and a reply without a data array yields null here.
        List<BaomingReturnBean.DataBean> data = JSON.parseObject(result, BaomingReturnBean.class).getData();
        // Keeps workListBeans non-null, so neither isEmpty nor the click handler ever meets null.
        workListBeans = data == null ? new ArrayList<>() : data;
        baomingNull.setVisibility(workListBeans.isEmpty() ? View.VISIBLE : View.GONE);
        // After each reply, exactly one of the empty view and the list container is visible.
        swipeLayout.setVisibility(workListBeans.isEmpty() ? View.GONE : View.VISIBLE);
        // Each reply gets a new adapter, which replaces the old one wholesale.
        YBaoMingWorkAdpater adapter = new YBaoMingWorkAdpater(R.layout.item_type_work, workListBeans, this);
        // position indexes workListBeans, the same list the adapter was built from, so row n opens
        // entry n. The extra carries jobId, not the record id.
        adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(this, JzxqActivity.class)
                .putExtra("id", workListBeans.get(position).getJobId())));
        recyclerView.setAdapter(adapter);
    }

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
