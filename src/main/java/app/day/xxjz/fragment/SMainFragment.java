/*
 * Shows the home screen: a two-slide image banner, three category tiles, and two job lists that
 * are filled from the same list endpoint. onCreateView binds the views, reads the "login"
 * preferences, builds one OkHttpClient, and then, for each list in turn, configures the
 * RecyclerView before sending its request. Each request runs on OkHttp's background threads. Its
 * callback hands the parsed items to the UI thread, appends them to the shared list, and rebuilds
 * that list's adapter. Tapping a job opens its detail screen, and when the stored login flag is
 * set it also fires a separate report request with the user and job ids.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.SMainHLRWActivity;
import app.day.xxjz.adpater.ImageAdapter;
import app.day.xxjz.adpater.SJrbzAdpater;
import app.day.xxjz.adpater.SyJxAdpater;
import app.day.xxjz.bean.DateBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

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

public class SMainFragment extends Fragment implements View.OnClickListener{

    /**
     * Created in onCreateView with a five-second read timeout and shared by initDate, initDate1
     * and spaceClick, so none of those may run before it is assigned.
     */
    public OkHttpClient client;

    /**
     * banner
     */
    Banner     tabBan;
    /**
     * 保洁/月嫂
     */
    private LinearLayout main_bwbz;
    /**
     * 护理人员
     */
    private LinearLayout main_jskz;
    /**
     * 母婴护理
     */
    private LinearLayout main_xrbz;

    RecyclerView     recyclerView;
    RecyclerView     recyclerView1;
    /**
     * Handle to the private "login" preferences file; its isLogin and userId entries decide
     * whether a job click also calls spaceClick.
     */
    SharedPreferences sp;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_smain, viewGroup, false);
        CommonTitleBar titlebars = view.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        tabBan = view.findViewById(R.id.tab_ban);
        // Must come after tabBan is looked up, since initBanner configures it directly.
        initBanner();
        /** 保洁/月嫂**/
        main_bwbz = view.findViewById(R.id.main_bwbz);
        /** 护理人员**/
        main_jskz = view.findViewById(R.id.main_jskz);
        /** 母婴护理**/
        main_xrbz = view.findViewById(R.id.main_xrbz);

        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);
        main_xrbz.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);
        // Assigned before either list can be clicked, because both item listeners read isLogin and
        // userId from it.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        // Both lists exist before their requests are sent, so the response handlers can append to
        // them instead of replacing them.
        workListBeans = new ArrayList<>();
        workListBeans1 = new ArrayList<>();
        // Each list is configured before its request goes out; the responses arrive later in any
        // order and each touches only its own list and adapter.
        initRecyclerView();
        initDate();
        initRecyclerView1();
        initDate1();
        return view;
    }

    private void initBanner() {
        // Builds two local banner entries that use the same image resource, so the banner cycles
        // two identical slides.
        List<DateBean> dateBeans = new ArrayList<>();
        DateBean dateBean = new DateBean();
        dateBean.setImageRes(R.mipmap.day_bn2);
        DateBean dateBean1 = new DateBean();
        dateBean1.setImageRes(R.mipmap.day_bn2);
        dateBeans.add(dateBean);
        dateBeans.add(dateBean1);

        ImageAdapter mBannerAdapters = new ImageAdapter(dateBeans);
        // Registering the activity as lifecycle owner ties the banner's autoplay to that
        // activity's lifecycle; start() begins cycling once the adapter and indicator are set.
        tabBan.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(mBannerAdapters)
                .setBannerRound(15f)
                .setIndicator(new CircleIndicator(getContext()))
                .start();
        mBannerAdapters.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Every slide opens the same detail screen; the clicked data and position are
                // ignored.
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // All three tiles open the same activity and differ only in the integer "tag" extra:
        // main_bwbz sends 1, main_jskz sends 2, main_xrbz sends 3.
        switch (view.getId()) {
            case R.id.main_jskz:
                /** 护理人员***/
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 2));
                break;
            case R.id.main_bwbz:
                /** 保洁/月嫂***/
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 1));
                break;
            case R.id.main_xrbz:
                /** 母婴护理***/
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 3));
                break;

            default:
                break;
        }
    }

    /**
     * 推荐工作数据
     */
    List<workListBean.DataBean>    workListBeans;
    private SJrbzAdpater typeWorkAdpater;

    /**
     * 设置adapter
     */
    private void initAdapter() {
        // Builds a new adapter over workListBeans each time it is called; it is called only from
        // initDate's response handler, after that list has been filled.
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new SJrbzAdpater(R.layout.item_jrbz, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches open the detail screen with the tapped item's id. When logged in,
                // spaceClick is also posted first with the stored userId (0 if none is saved); it
                // is asynchronous, so the screen opens without waiting for it.
                if (sp.getBoolean("isLogin", false)) {
                    spaceClick(sp.getInt("userId", 0),workListBeans.get(position).getId());
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                } else {
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                }
            }
        });
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setPreLoadNumber(1);
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView() {
        // Nested scrolling is off and the list refuses focus, so it does not take focus when the
        // page appears.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // typeWorkAdpater is still null at this point, so the list shows nothing until initDate's
        // response attaches a real adapter.
        recyclerView.setAdapter(typeWorkAdpater);
    }


    /**
     * 初始化数据
     */
    private void initDate() {
        // Asks for page 1 of channel 1 with a limit of 4, so this list holds at most the first
        // four items the server returns.
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(4);
        String ss = new Gson().toJson(workListReturnBean);
        Log.w("json", ss);
        // FormBody.create is the static RequestBody.create reached through the subclass, so the
        // body is the raw JSON string sent with a JSON content type, not form fields.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), ss);
        Request request = new Request.Builder()
                .url("http://api.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, not the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, and the list stays as it was.
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If the fragment is no longer attached, the body is closed and the result is
                // dropped, because there is no activity to post UI work to.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // The body is read on the worker thread, which also consumes and closes it;
                    // only the resulting string is handed to the UI thread.
                    String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean workListBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(workListBean));
                            // Each item gets its index within this response before it is appended.
                            // For example, three returned items are tagged 0, 1 and 2.
                            for (int i = 0; i < workListBean.getData().size(); i++) {
                                workListBean.getData().get(i).setPostion(i);
                                workListBeans.add(workListBean.getData().get(i));
                            }
                            // The adapter is rebuilt over the now-filled list and attached,
                            // replacing the null adapter set in initRecyclerView.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });

                } else {
                    // On a non-2xx status the body is closed unread and a long toast is shown on
                    // the UI thread.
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

    /**
     * 推荐工作数据
     */
    List<workListBean.DataBean>    workListBeans1;
    private SyJxAdpater typeWorkAdpater1;

    /**
     * 设置adapter
     */
    private void initAdapter1() {
        // Same pattern as initAdapter, but for the second list, with SyJxAdpater and the
        // item_sy_jx row layout.
        Log.w("workListBeans", JSON.toJSONString(workListBeans1));
        typeWorkAdpater1 = new SyJxAdpater(R.layout.item_sy_jx, workListBeans1, getContext());
        typeWorkAdpater1.openLoadAnimation();
        typeWorkAdpater1.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater1.setNewData(workListBeans1);
        typeWorkAdpater1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same click rule as the first list: logged-in users also trigger spaceClick
                // before the detail screen opens.
                if (sp.getBoolean("isLogin", false)) {
                    spaceClick(sp.getInt("userId", 0),workListBeans1.get(position).getId());
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans1.get(position).getId()));
                } else {
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans1.get(position).getId()));
                }
            }
        });
        typeWorkAdpater1.setPreLoadNumber(1);
        typeWorkAdpater1.setPreLoadNumber(1);
    }

    /**
     * 初始化recycler
     */
    private void initRecyclerView1() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);
        recyclerView1.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // As with the first list, no adapter exists yet; initDate1's response supplies it.
        recyclerView1.setAdapter(typeWorkAdpater1);
    }

    /**
     * 初始化数据
     */
    private void initDate1() {
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        // Same request as initDate but with a limit of 10000, so this list asks for up to 10000
        // rows from page 1.
        workListReturnBean.setLimit(10000);
        String ss = new Gson().toJson(workListReturnBean);
        Log.w("json", ss);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), ss);
        Request request = new Request.Builder()
                .url("http://api.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean workListBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(workListBean));
                            // Indices restart at 0 for this response, independent of the first
                            // list's items.
                            for (int i = 0; i < workListBean.getData().size(); i++) {
                                workListBean.getData().get(i).setPostion(i);
                                workListBeans1.add(workListBean.getData().get(i));
                            }
                            initAdapter1();
                            recyclerView1.setAdapter(typeWorkAdpater1);
                            typeWorkAdpater1.notifyDataSetChanged();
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

    /**
     * Fire-and-forget POST to the update action with channelId 4, the caller's user id and the job
     * id; nothing is returned to the caller.
     */
    private void spaceClick(int id,int jobId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(id);
        speacClickBean.setJobId(jobId);
        String ss = new Gson().toJson(speacClickBean);
        Log.w("json", ss);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), ss);
        Request request = new Request.Builder()
                .url("http://api.jobs.example/app.ashx?action=UpdateOrderByJson")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // A successful body is read only to log it; the UI is not changed.
                    String result = response.body().string();
                    Log.w("扣费成功！", result);

                } else {
                    // Only a non-2xx status produces a toast; a network failure is just logged in
                    // onFailure.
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

    /**
     * Only delegates to the base class; callbacks still in flight rely on their own getActivity()
     * check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing beyond the base class, so the lists are not refreshed when the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


}
