/*
 * Builds a home screen with a two-image banner, five shortcut views and two job lists filled from
 * the same list endpoint. onCreateView finds the views, creates the OkHttp client and the backing
 * lists, then starts two asynchronous POST requests, one asking for three items and one for
 * twenty. Each response is parsed on the UI thread, appended to its own list, and given a freshly
 * built adapter that is then attached. Tapping an item opens the detail screen with the item's id,
 * and first reports the click through spaceClick when the login preferences say the user is logged
 * in.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.SMainHLRWActivity;
import app.day.xxjz.activity.Type1Activity;
import app.day.xxjz.activity.TypeActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.adpater.ImageAdapter;
import app.day.xxjz.adpater.SJrbzAdpater;
import app.day.xxjz.adpater.SyJxAdpater;
import app.day.xxjz.bean.DateBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;
import app.day.xxjz.util.ShapeLoadingDialog;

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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The fragment is its own click listener, so every shortcut registered in onCreateView goes
 * through the one switch on view id in onClick.
 */
public class SCareFullyFragment extends Fragment implements View.OnClickListener {

    private ImageView qszq;
    private ImageView rjjz;
    Banner tabBan;
    private LinearLayout main_bwbz, main_jskz, main_xrbz;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    /**
     * Backing list for the first recycler view; the adapter is built over this same list, so items
     * appended here are what it shows.
     */
    List<workListBean.DataBean> workListBeans;
    /**
     * Backing list for the second recycler view, filled only by the twenty-item request in
     * initDate1.
     */
    List<workListBean.DataBean> workListBeans1;
    private SJrbzAdpater typeWorkAdpater;
    private SyJxAdpater typeWorkAdpater1;
    /**
     * Shared by all three requests; it must be built before initDate and initDate1 run, since both
     * enqueue calls on it.
     */
    public OkHttpClient client;
    /**
     * Created without a looper argument, so it posts to the thread that constructs the fragment;
     * it is used only for the delayed dismiss of the loading dialog.
     */
    private Handler handler = new Handler();
    /**
     * The "login" preferences: item clicks read isLogin and userId from it, and the dialog's
     * accept button writes isRead to it.
     */
    SharedPreferences sp;

    /**
     * Created and shown in initDate; dismissed right away on failure or one second after a
     * successful response.
     */
    private ShapeLoadingDialog shapeLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_care_full, container, false);
        CommonTitleBar titleBar = view.findViewById(R.id.titlebar);
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
        tabBan = view.findViewById(R.id.tab_ban);
        // Called right after tabBan is looked up, because initBanner uses that field.
        initBanner();

        main_bwbz = view.findViewById(R.id.main_bwbz);
        main_jskz = view.findViewById(R.id.main_jskz);
        main_xrbz = view.findViewById(R.id.main_xrbz);
        rjjz = view.findViewById(R.id.rjjz);
        qszq = view.findViewById(R.id.qszq);
        rjjz.setOnClickListener(this);
        qszq.setOnClickListener(this);
        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);
        main_xrbz.setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView1 = view.findViewById(R.id.recycler_view1);

        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        // The read timeout is five seconds, so a slow server ends in onFailure and its "request
        // failed" toast.
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        // The lists are created before the requests start, because the response callbacks append
        // to them.
        workListBeans = new ArrayList<>();
        workListBeans1 = new ArrayList<>();
        // typeWorkAdpater is still null at this point, so the recycler view has no adapter until
        // the first response builds one.
        initRecyclerView();
        initDate();
        //请求接口
        initRecyclerView1();
        // The two requests run at the same time and can finish in either order; each callback
        // touches only its own list, adapter and recycler view.
        initDate1();

        return view;
    }

    /**
     * Fills the banner from two local image resources; no network data is involved.
     */
    private void initBanner() {
        List<DateBean> list = new ArrayList<>();
        DateBean dateBean1 = new DateBean();
        dateBean1.setImageRes(R.mipmap.banben);
        DateBean dateBean2 = new DateBean();
        dateBean2.setImageRes(R.mipmap.ic_back);
        list.add(dateBean1);
        list.add(dateBean2);

        ImageAdapter bannerImageAdapter1 = new ImageAdapter(list);
        // Registers the banner with the activity's lifecycle, gives it corners of radius 15 and a
        // circle indicator, then starts it.
        tabBan.addBannerLifecycleObserver(getActivity()).setAdapter(bannerImageAdapter1).setBannerRound(15)
                .setIndicator(new CircleIndicator(getContext())).start();
        // The listener ignores data and position, so either image opens the same detail screen.
        bannerImageAdapter1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                startActivity(new Intent(SCareFullyFragment.this.getContext(), JzBannerDetailActivity.class));

            }
        });

    }

    /**
     * The three layouts share SMainHLRWActivity and differ only in the "tag" extra, 1, 2 or 3.
     * qszq opens TypeActivity with tag 4, and rjjz opens Type1Activity with no extras. Ids not
     * listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bwbz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag",1));
                break;
            case R.id.main_jskz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag",2));
                break;
            case R.id.main_xrbz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag",3));
                break;
            case R.id.rjjz:
                startActivity(new Intent(getContext(), Type1Activity.class));
                break;
            case R.id.qszq:
                startActivity(new Intent(getContext(), TypeActivity.class).putExtra("tag",4));
                break;
        }
    }

    /**
     * Builds a new adapter around workListBeans each time a response arrives, with a scale-in load
     * animation and the item click handler. Its caller, the response handler, then attaches it to
     * recyclerView.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new SJrbzAdpater(R.layout.item_jrbz, workListBeans, getContext());

        //open load animation
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);


        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取id position 上报id,然后跳转

                if (sp.getBoolean("isLogin", false)) {
                    // The stored userId, or 0 if it is missing, is reported with the tapped item's
                    // id. The report is sent in the background, so opening the details does not
                    // wait for it. Both branches open JzxqActivity with the same "id" extra.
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

    /**
     * Nested scrolling is off so the list scrolls together with its parent. With a fixed size,
     * data changes don't make the RecyclerView measure itself again.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Passes the field as it is now, which is still null when onCreateView calls this.
        recyclerView.setAdapter(typeWorkAdpater);

    }

    /**
     * Shows the loading dialog, then posts a JSON request for page 1 of channel 1 with a limit of
     * 3.
     */
    private void initDate() {
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(getContext())
                .loadText("加载中...")
                .build();
        shapeLoadingDialog.show();


        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(3);
        Gson gson = new Gson();
        // The request bean is written with Gson, while the reply is parsed with fastjson in the UI
        // runnable.
        String json = gson.toJson(workListReturnBean);
        Log.w("json", json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        final Request request = new Request.Builder()
                .url("http://app.service.example/app.ashx?action=GetCommonListByJson")
                .post(body).build();
        // enqueue runs the callbacks on OkHttp's background threads, so the dialog, toasts and
        // views are only touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("--->", "" + e.toString());
                // A detached fragment has no activity, so the failure is only logged and no UI is
                // touched.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        shapeLoadingDialog.dismiss();
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If the fragment is no longer attached, the response is closed unread so its
                // connection is released.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {

                    // The dismiss is delayed by one second through the handler, so the list can
                    // appear while the dialog is still showing.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                        }
                    }, 1000);

                    // string() reads the whole body and closes it. It runs here on the background
                    // thread, and only the resulting text is passed to the UI runnable.
                    final String result = response.body().string();
                    Log.w("成功！", result);


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean resultBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(resultBean));

                            // Each item gets its index within this reply before it is appended.
                            // For example, a reply of three items gives positions 0, 1 and 2.
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                resultBean.getData().get(i).setPostion(i);
                                workListBeans.add(resultBean.getData().get(i));
                            }
                            // The adapter is built only after the data is in the list, then
                            // attached and refreshed.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });

                } else {
                    // On a non-success status the body is closed unread, the dialog is dismissed,
                    // and a toast is shown.
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                            Toast.makeText(getContext(), "登陆失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });

    }

    /**
     * Mirrors initAdapter for the second list, using SyJxAdpater, the item_sy_jx layout and
     * workListBeans1.
     */
    private void initAdapter1() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans1));
        typeWorkAdpater1 = new SyJxAdpater(R.layout.item_sy_jx, workListBeans1, getContext());

        //open load animation
        typeWorkAdpater1.openLoadAnimation();
        typeWorkAdpater1.openLoadAnimation(BaseQuickAdapter.SCALEIN);


        typeWorkAdpater1.setNewData(workListBeans1);
        typeWorkAdpater1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (sp.getBoolean("isLogin", false)) {
                    // Same login check and click report as the first list, but with the item id
                    // taken from workListBeans1.
                    spaceClick(sp.getInt("userId", 0), workListBeans1.get(position).getId());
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
     * Same setup as initRecyclerView. typeWorkAdpater1 is still null here too, so the real adapter
     * is attached in initDate1's response handler.
     */
    private void initRecyclerView1() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);

        recyclerView1.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView1.setAdapter(typeWorkAdpater1);

    }

    /**
     * Same request as initDate with a limit of 20 and no loading dialog, so the user hears of a
     * failure only through a toast.
     */
    private void initDate1() {

        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(20);
        Gson gson = new Gson();
        String json = gson.toJson(workListReturnBean);
        Log.w("json", json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        final Request request = new Request.Builder()
                .url("http://app.service.example/app.ashx?action=GetCommonListByJson")
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("--->", "" + e.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {

                    final String result = response.body().string();
                    Log.w("成功！", result);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean resultBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(resultBean));

                            // Positions are counted per reply, so twenty items get 0 to 19, which
                            // overlaps the 0 to 2 of the first list.
                            for (int i = 0; i < resultBean.getData().size(); i++) {
                                resultBean.getData().get(i).setPostion(i);
                                workListBeans1.add(resultBean.getData().get(i));
                            }
                            //这里请求成功
                            initAdapter1();
                            // The newly built adapter replaces whatever the recycler view held
                            // before.
                            recyclerView1.setAdapter(typeWorkAdpater1);
                            typeWorkAdpater1.notifyDataSetChanged();
                        }
                    });

                } else {
                    // The body is closed unread, and only a toast is shown because this request
                    // has no dialog.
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

    //上报带点id信息
    private void spaceClick(int userId, int jobId) {

        // Sends channel 4, with the user id in the id field and the tapped item's id as jobId.
        // Network failures are only logged, a success body is only logged, and only a non-success
        // status shows a toast.
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(userId);
        speacClickBean.setJobId(jobId);
        Gson gson = new Gson();
        String json = gson.toJson(speacClickBean);
        Log.w("json", json);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        final Request request = new Request.Builder()
                .url("http://app.service.example/app.ashx?action=UpdateOrderByJson")
                .post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A detached fragment can't show a toast, so the response is closed and ignored.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {

                    // The body is read only to log it; nothing in the fragment changes on success.
                    final String result = response.body().string();
                    Log.w("扣费成功！", result);

                } else {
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


    //加载一个dialog
    private void showTestDialog() {
        // Inflated with no parent because the dialog supplies its own window.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.user_mast_know1, null);
        final MyDialog builder = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        // With cancelling turned off, the two buttons are the intended way to close the dialog.
        builder.setCancelable(false);
        //点击事件
        Button btn_no_store = view.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes_store = view.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView user_http = view.findViewById(R.id.user_http);
        TextView user_hide = view.findViewById(R.id.user_hide);
        btn_no_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.dismiss();

            }
        });
        // Declining only dismisses the dialog and leaves isRead as it was. Accepting writes isRead
        // = 1 with apply(), which saves in the background.
        btn_yes_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //修改配置文件，第一次打开软件，看过之后就不必再看了
                sp.edit().putInt("isRead", 1).apply();

                /**
                 * 关闭对话框
                 */
                builder.dismiss();

            }
        });

        // Both links open UserHttpsActivity, with tag 1 here and tag 2 for user_hide, and leave
        // the dialog open behind it.
        user_http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //跳转到网页
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 1));

            }
        });

        user_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 2));


            }
        });

        builder.show();
    }

    /**
     * Adds nothing to the superclass. Requests still in flight are not cancelled, so their
     * callbacks rely on the getActivity() checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds nothing to the superclass. The lists are not reloaded on return, only when onCreateView
     * runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
