/*
 * Shows the recommended-job list. onCreateView hides the title bar, builds an OkHttp client, sets
 * up the RecyclerView and calls initDate. initDate posts a fixed page-1, limit-10 JSON request; on
 * success its callback appends the items to workListBeans on the UI thread, then initAdapter wraps
 * that same list in a WNTJAdpater that gets attached. Tapping an item always opens JzxqActivity
 * with the item's id. When isLogin is true, spaceClick first posts the userId and job id and only
 * logs the reply. The list is loaded once per view creation.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.adpater.WNTJAdpater;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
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
 * 为你推荐
 *
 */

public class WnTJFragment extends Fragment {

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeLayout;
    CommonTitleBar titlebar;

    /**
     * The shared "login" preferences, read for isLogin and userId on each item tap.
     */
    SharedPreferences sp;


    private WNTJAdpater typeWorkAdpater;
    /**
     * The same list instance is handed to the adapter, so an adapter position is also an index
     * into this list in the click handler.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Built in onCreateView with a 5-second read timeout and shared by initDate and spaceClick.
     */
    public OkHttpClient client;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.activity_collect_task, container, false);
        recyclerView = inflate.findViewById(R.id.recycler_view);
        swipeLayout = inflate.findViewById(R.id.swipeLayout);
        titlebar = inflate.findViewById(R.id.titlebar);

//为你推荐是没有标题栏的
        titlebar.setVisibility(View.GONE);
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // Created before initDate so the response callback has a list to append to.
        workListBeans = new ArrayList<>();
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);


        //初始化列表
        initRecyclerView();
        //初始化数据
        initDate();

        return inflate;
    }

    private void initAdapter() {


        Log.w("workListBeans",JSON.toJSONString(workListBeans));
        // The adapter gets the list reference, and setNewData passes the same reference again, so
        // both hold one shared list.
        typeWorkAdpater = new WNTJAdpater(R.layout.item_wntj, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        // The second call sets the item animation to scale-in, after the no-argument call has
        // turned load animation on.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);

        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (sp.getBoolean("isLogin", false)) {
                    // spaceClick runs only for logged-in users and sends userId 0 if the key is
                    // missing; it is asynchronous, so the detail screen opens without waiting for
                    // it.
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                } else {
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                }


            }
        });
        typeWorkAdpater.setPreLoadNumber(1);

        typeWorkAdpater.setPreLoadNumber(1);

    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        // typeWorkAdpater is still null at this point because initAdapter only runs after the
        // response, so the list shows nothing until the callback sets the adapter.
        recyclerView.setAdapter(typeWorkAdpater);
    }


    private void initDate() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        // Always asks for channel 1, first page, 10 items.
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(10);


        Gson gson = new Gson();

        String json = gson.toJson(workListReturnBean);
        Log.w("json", json);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url("http://app.example/app.ashx?action=GetCommonListByJson").post(body).build();
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure is only logged; the list stays empty and no message is shown.
                Log.i("--->", e.toString() + "");
            }//请求失败 响应失败

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    // The body is read on the worker thread; parsing and list changes happen on
                    // the UI thread, where the RecyclerView may be touched.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            workListBean resultBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(resultBean));
                            // Each item's postion is set to its index in this response, so the
                            // third item gets 2. Items are appended after existing entries, and
                            // the list starts empty, so these indices match list positions on the
                            // first load.
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                resultBean.getData().get(i).setPostion(i);
                                workListBeans.add(resultBean.getData().get(i));
                            }

                            //初始化适配器
                            initAdapter();

                            // A new adapter is built and attached on every successful response.
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });


                } else {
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

    private void spaceClick(int userId, int jobId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        // Tells the server which job this user opened: channelId 4 with the user's id and the job
        // id, sent to the same action as the account cancellation but under a different channel.
        speacClickBean.setChannelId(4);
        speacClickBean.setId(userId);
        speacClickBean.setJobId(jobId);


        Gson gson = new Gson();

        String json = gson.toJson(speacClickBean);
        Log.w("json", json);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url("http://app.example/app.ashx?action=UpdateOrderByJson").post(body).build();
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", e.toString() + "");
            }//请求失败 响应失败

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {//回调的方法执行在子线程。
                    // Only the reply text is logged; string() consumes and closes the body, so no
                    // explicit close is needed on this path.
                    Log.w("扣费成功！", response.body().string());


                } else {
                    // A non-2xx status closes the response and shows a generic failure toast, even
                    // though the job screen has already opened.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }
        });

    }
}
