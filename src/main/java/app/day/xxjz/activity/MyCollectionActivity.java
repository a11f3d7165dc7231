/*
 * Lists the signed-in user's saved jobs and lets the user open or remove one. onCreate shows a
 * loading dialog, reads the user id from the "login" preferences and calls initDate, which posts a
 * JSON query and, on the UI thread, fills workListBeans and builds a fresh adapter through
 * initAdapter. Tapping a row opens JzxqActivity with that row's job id; tapping its delete view
 * calls initDetale, which posts a delete request and drops the row only when the server answers
 * code 1. Pull-to-refresh swaps in an empty list and runs initDate again. An empty result hides
 * the list and shows the shoucangNull layout instead.
 */
package app.day.xxjz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.adpater.CollectWorkAdpater;
import app.day.xxjz.bean.CodeBean;
import app.day.xxjz.bean.CollectBean;
import app.day.xxjz.bean.CollertionBean;
import app.day.xxjz.bean.DelecltBean;
import app.day.xxjz.util.ShapeLoadingDialog;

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
 * 包名:app.day.xxjz.activity
 * 功能描述：我的收藏
 */
public class MyCollectionActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.shoucang_null)
    LinearLayout shoucangNull;
    /**
     * Read timeout is 5 seconds; a slower server lands in onFailure.
     */
    public OkHttpClient client;
    SharedPreferences sp;
    /**
     * Backing list shared with the adapter; refresh replaces it with a new list, which the adapter
     * shows at once.
     */
    List<CollertionBean.DataBean> workListBeans;
    /**
     * Last parsed list reply; each initDate call overwrites it, and it is read only inside that
     * call's UI-thread callback.
     */
    CollertionBean appBean;
    /**
     * Main-thread handler created with the activity; used to delay the dialog dismissal after a
     * successful load.
     */
    private Handler handler = new Handler();
    /**
     * Null until the first non-empty reply; initAdapter replaces it with a new instance on every
     * such reply.
     */
    private CollectWorkAdpater typeWorkAdpater;

    private ShapeLoadingDialog shapeLoadingDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_task);
        ButterKnife.bind(this);
        // Umeng analytics session setting; the per-screen timing is fed from onResume and onPause
        // below.
        MobclickAgent.setSessionContinueMillis(1000);
        //okhttp相关的封装
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        workListBeans = new ArrayList<>();
        // Title bar action 1 closes the screen; any other action is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
        // Shown only here, before the first load; a pull-to-refresh does not show it again.
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(this).loadText("加载中...").build();
        shapeLoadingDialog.show();
        // Must be set before initDate below, which reads the user id from it; when no id is
        // stored, 0 is sent.
        sp=getSharedPreferences("login",MODE_PRIVATE);
        // Runs before any data arrives, so the recycler view starts with a null adapter; the real
        // one is attached in initDate's callback.
        initRecyclerView();
        initDate();
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新时候显示的内容
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A fresh list is needed because initDate appends rows; keeping the old
                        // one would list each saved job twice after a refresh.
                        workListBeans = new ArrayList<>();
                        if (typeWorkAdpater != null) {
                            typeWorkAdpater.setNewData(workListBeans);
                        }
                        initDate();
                        Toast.makeText(MyCollectionActivity.this, "列表刷新完成", Toast.LENGTH_LONG).show();
                        swipeLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds a new adapter over the current workListBeans on each non-empty load and wires its
     * listeners; the caller must then attach it to recyclerView, as initDate does.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new CollectWorkAdpater(R.layout.item_collect, workListBeans,this);
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes workListBeans directly; the adapter holds that same list,
                // so the tapped item and the looked-up row match.
                startActivity(new Intent(MyCollectionActivity.this,JzxqActivity.class)
                        .putExtra("id",workListBeans.get(position).getJobId()));
            }
        });
        typeWorkAdpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete view inside a row starts a removal; taps on other child views do
                // nothing.
                if(view.getId()==R.id.delect_shoucang){
                    initDetale(position);
                }
            }
        });
        typeWorkAdpater.setPreLoadNumber(1);     //当距离底部还有几个数据的时候触发加载更多
        // Hands the adapter recyclerView, which disableLoadMoreIfNotFullPage on the next line
        // needs, so these two calls must stay in this order.
        typeWorkAdpater.setOnLoadMoreListener(this, recyclerView);
        typeWorkAdpater.disableLoadMoreIfNotFullPage();        //数据不满一页时不触发加载更多
        typeWorkAdpater.setPreLoadNumber(1);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Fetches the user's saved jobs in one request and fills the screen from the reply; rows are
     * appended to workListBeans, so a reload must clear it first, as the refresh listener does.
     */
    private void initDate() {
        Log.w("userId",sp.getInt("userId",0)+"");
        CollectBean bean=new CollectBean();
        bean.setChannelId(11);
        bean.setPage(1);
        // Page 1 with a limit of 10000, so up to 10000 rows arrive in a single reply.
        bean.setLimit(10000);
        bean.setSearchParams(new CollectBean.SearchParamsBean());
        bean.getSearchParams().setUserId(sp.getInt("userId",0));
        String json = new Gson().toJson(bean);
        Log.w("json",json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // FormBody.create is RequestBody's inherited factory, so the body is the raw JSON text
        // with the JSON media type, not form fields.
        RequestBody formBody  = FormBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=GetCommonListByJson")
                .post(formBody)
                .build();
        // OkHttp runs these callbacks on a background thread, so every view change below is posted
        // to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//异常信息
                Log.i("--->", e.toString() + "");
                runOnUiThread(() -> {
                    shapeLoadingDialog.dismiss();
                    Toast.makeText(MyCollectionActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//响应
                // The dialog is dismissed on an HTTP success, an error status or a failure.
                if (response.isSuccessful()) {
                    //请求成功
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                        }
                    }, 1000);
                    // Read here, off the UI thread, because string() performs the network read;
                    // the body can be read only once.
                    final String result = response.body().string();
                    Log.w("成功!", result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            appBean = JSON.parseObject(result, CollertionBean.class);
                            Log.w("收藏请求数据", JSON.toJSONString(appBean));
                            // An empty data list turns on the empty layout; otherwise rows are
                            // appended and a new adapter is attached, replacing the null or
                            // previous one.
                            if(appBean.getData().size()==0){
                                shoucangNull.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }else {
                                shoucangNull.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                                for (int i = 0; i < appBean.getData().size(); i++) {
                                    workListBeans.add(appBean.getData().get(i));
                                }
                                initAdapter();
                                recyclerView.setAdapter(typeWorkAdpater);
                                typeWorkAdpater.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    // Closed here because the body is not read on this path.
                    response.close();
                    //请求失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                            Toast.makeText(MyCollectionActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
    //删除收藏
    private void initDetale(final int postion) {
        // Sends the tapped row's id, job id and user id with channel 7; the list itself changes
        // only in the reply handler, on the UI thread.
        final CollertionBean.DataBean row = workListBeans.get(postion);
        DelecltBean bean=new DelecltBean();
        bean.setChannelId(7);
        bean.setId(workListBeans.get(postion).getId());
        bean.setJobId(workListBeans.get(postion).getJobId());
        bean.setUserId(workListBeans.get(postion).getUserId());
        String json = new Gson().toJson(bean);
        Log.w("json",json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody formBody  = FormBody.create(mediaType,json);
        Request request = new Request.Builder()
                .url("http://app.example/app.ashx?action=UpdateOrderByJson")
                .post(formBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//异常信息
                // A network failure is only logged: the row stays and no message is shown.
                Log.i("--->", e.toString() + "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//响应
                if (response.isSuccessful()) {
                    //请求成功
                    /**
                     *删除一个数据之后需要做的一个判断
                     */
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The server's message is shown whatever the code; only code 1 goes on
                            // to remove the row.
                            CodeBean codeBean=JSON.parseObject(result,CodeBean.class);
                            Toast.makeText(MyCollectionActivity.this,codeBean.getMsg(), Toast.LENGTH_LONG).show();
                            if (codeBean.getCode() != 1) {
                                return;
                            }
                            // Removes the row tapped, not the position, as the list may have
                            // changed meanwhile.
                            workListBeans.remove(row);
                            // Removing the last row switches to the empty layout, as initDate does
                            // for an empty reply.
                            if(workListBeans.size()==0){
                                shoucangNull.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            }else {
                                shoucangNull.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                            }
                            // A full refresh is used because the adapter reads the same list
                            // object that just lost the row.
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Closed because the body is not read on this path.
                    response.close();
                    //请求失败
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyCollectionActivity.this, "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }
    @Override
    public void onLoadMoreRequested() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing; each onResume call here is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
