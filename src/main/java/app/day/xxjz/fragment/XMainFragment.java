/*
 * Builds the app's home screen: a title bar with a share action, a picture banner, a row of
 * category shortcuts, a tabbed pager of child pages and a list of job posts. onCreateView wires
 * the views, starts the job-list request, may show an agreement dialog, and chooses between a
 * fixed two-image banner and one loaded from the server. Each network call runs on OkHttp's
 * threads and returns to the UI thread through the host activity before touching views or showing
 * toasts. Loaded jobs are kept in workListBeans, which is read by position both by list item
 * clicks and by the server banner's fallback clicks.
 */
package app.day.xxjz.fragment;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.day.xxjz.R;
import app.day.xxjz.activity.H5Activity;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.TypeActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.activity.VideoActivity;
import app.day.xxjz.adpater.ImageAdapter;
import app.day.xxjz.adpater.MainFragmentAdapter;
import app.day.xxjz.adpater.WNTJAdpater;
import app.day.xxjz.bean.BannerBean;
import app.day.xxjz.bean.BannerReturnBean;
import app.day.xxjz.bean.DataBean;
import app.day.xxjz.bean.DateBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;
import app.day.xxjz.util.ShapeLoadingDialog;
import app.day.xxjz.util.SplitUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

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
 * 主页面
 */

public class XMainFragment extends Fragment implements View.OnClickListener {
    /**
     * Preferences file "login"; item clicks read its "isLogin" flag and its "userId", which falls
     * back to 0 when absent.
     */
    SharedPreferences sp;
    Banner tabBan;
    private LinearLayout main_jskz, hlrw, ksss, xrbz, main_pdcf, main_bwbz;
    /**
     * Job list shared by initDate (which fills it), the list adapter and the server banner's click
     * handler, so every index into it must be checked against its current size.
     */
    List<workListBean.DataBean> workListBeans;
    RecyclerView recyclerView;
    /**
     * Client used for all three requests; its read timeout is 5 seconds, and a timeout reaches
     * onFailure like any other IOException.
     */
    public OkHttpClient client;
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private WNTJAdpater typeWorkAdpater;
    /**
     * Used only to delay closing the loading dialog after a successful job-list response.
     */
    private Handler handler = new Handler();
    private ShapeLoadingDialog shapeLoadingDialog;
    private Button button;
    private TextView textView;

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment framework attaches
        // the returned view to the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_x_main, container, false);
        /**标题点击事件*/
        CommonTitleBar titleBar = view.findViewById(R.id.titlebar);
        titleBar.setBackgroundResource(R.drawable.shape_gradient);
        // The listener reacts only when the title bar reports action 4; every other action is
        // ignored.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 4) {
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    share_intent.setType("text/plain");//设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_TEXT, "http://download.example/app.apk");//添加分享内容
                    // Wrapping the send intent in a chooser shows the share-target picker every
                    // time, with the given title, instead of a remembered default app.
                    share_intent = Intent.createChooser(share_intent, "示例应用app下载");
                    startActivity(share_intent);
                }
            }
        });
        tabBan = view.findViewById(R.id.tab_ban);
        recyclerView = view.findViewById(R.id.recycler_view1);
        mViewPager = view.findViewById(R.id.viewPager1);//ViewPager
        // The child fragment manager makes the pager's pages children of this fragment, so they
        // are created and destroyed along with it.
        myFragmentPagerAdapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout = view.findViewById(R.id.tabLayout1);///TabLayout
        // setupWithViewPager creates the tabs from the pager adapter, so the getTabAt calls below
        // only work after this line.
        mTabLayout.setupWithViewPager(mViewPager);
        workListBeans = new ArrayList<>();

        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
        // A new client is built each time the view is created; the requests below all go through
        // this instance.
        client = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        main_bwbz = view.findViewById(R.id.main_bwbz);
        main_jskz = view.findViewById(R.id.main_jskz);
        hlrw = view.findViewById(R.id.main_hlrw);
        ksss = view.findViewById(R.id.main_kss);
        xrbz = view.findViewById(R.id.main_xrbz);
        main_pdcf = view.findViewById(R.id.main_pdcf);

        // All six shortcuts share this fragment as their listener, and onClick tells them apart by
        // view id.
        hlrw.setOnClickListener(this);
        ksss.setOnClickListener(this);
        xrbz.setOnClickListener(this);
        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);
        main_pdcf.setOnClickListener(this);
        // initRecyclerView runs before any data has arrived, so the list starts with no adapter
        // contents; initDate later installs the filled adapter.
        initRecyclerView();
        initDate();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("share", getActivity().MODE_PRIVATE);
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The agreement dialog appears only while SplitUtil reports that the first open has not
        // been recorded; accepting it sets that flag to true.
        if (!SplitUtil.getInstance().isFirstOpen()) {
            showTestDialog();
        }

        /**banner部分*/
        if (SplitUtil.getInstance().getIp().equals("0")) {
            // When SplitUtil's ip value is "0", two bundled images are shown; any other value
            // loads the banner from the server.
            initBanner();
        } else {
            banner();
        }
        return view;
    }

    /**
     * Builds the offline banner from two drawable resources, with rounded corners and a circle
     * indicator; every click opens JzBannerDetailActivity regardless of which image was tapped.
     */
    private void initBanner() {
        // 加载静态资源
        List<DateBean> dateList = new ArrayList<>();
        DateBean dateBean2 = new DateBean();
        dateBean2.setImageRes(R.mipmap.day_bn2);
        DateBean dateBean4 = new DateBean();
        dateBean4.setImageRes(R.mipmap.day_bn1);
        dateList.add(dateBean2);
        dateList.add(dateBean4);
        //设置适配器
        ImageAdapter adapter = new ImageAdapter(dateList);
        // Adding the activity as lifecycle observer ties the banner's autoplay to the host
        // activity's lifecycle.
        tabBan.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(adapter)//设置Adapter
                .setBannerRound(15f)//轮播图圆角
                .setIndicator(new CircleIndicator(getContext()))//设置轮播指示器（显示在Banner上面）
                .start();
        adapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
            }
        });

    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // All six shortcuts open TypeActivity: main_hlrw, main_kss, main_xrbz and main_pdcf pass
        // "tag" 1, 2, 3 and 4, while main_bwbz and main_jskz pass no tag.
        switch (v.getId()) {
            case R.id.main_bwbz:
                startActivity(new Intent(getContext(), TypeActivity.class));
                break;
            case R.id.main_jskz:
                startActivity(new Intent(getContext(), TypeActivity.class));
                break;
            case R.id.main_hlrw:
                startActivity(new Intent(getContext(), TypeActivity.class).putExtra("tag", 1));
                break;
            case R.id.main_kss:
                startActivity(new Intent(getContext(), TypeActivity.class).putExtra("tag", 2));
                break;
            case R.id.main_pdcf:
                startActivity(new Intent(getContext(), TypeActivity.class).putExtra("tag", 4));
                break;
            case R.id.main_xrbz:
                startActivity(new Intent(getContext(), TypeActivity.class).putExtra("tag", 3));
                break;
        }
    }


    /**
     * Creates the list adapter over the shared workListBeans and sets its item click behaviour;
     * initDate calls it once the server data has been copied into that list.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new WNTJAdpater(R.layout.item_x_wntj, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        // The second call picks the scale-in animation for items as they first appear.
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A signed-in user's click is reported to the server through spaceClick before the
                // detail page opens; a guest goes straight to the detail page. Both cases pass the
                // job id and IsOpen 1.
                if (sp.getBoolean("isLogin", false)) {
                    try {
                        // spaceClick only queues an asynchronous request, so the detail page opens
                        // at once without waiting for the report to finish.
                        spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                        startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()).putExtra("IsOpen", 1));
                    } catch (Exception e) {
                        Log.w("e",e.getMessage());
                    }
                } else {
                    try {
                        startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()).putExtra("IsOpen", 1));
                    } catch (Exception e) {
                        Log.w("e",e.getMessage());
                    }
                }
            }
        });
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setPreLoadNumber(1);
    }


    /*初始化列表控件*/
    private void initRecyclerView() {
        // Nested scrolling is turned off so the list scrolls along with its parent layout instead
        // of on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /*加载职位列表*/
    private void initDate() {
        shapeLoadingDialog = new ShapeLoadingDialog.Builder(getContext()).loadText("加载中...").build();
        shapeLoadingDialog.show();
        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(1000);
        //创建Gson对象
        Gson gson = new Gson();
        //通过Gson将一个对应的java对象转为json
        String json = gson.toJson(workListReturnBean);
        Log.w("json", json);
        //创建MediaType
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        // Although called through FormBody, this is RequestBody's create method, so the body is
        // the raw JSON text with the JSON media type, not form-encoded fields.
        RequestBody body = FormBody.create(mediaTypeJson, json);
        //创建的Request
        Request request = new Request.Builder()
                .url("http://api.example/app.ashx?action=GetCommonListByJson")
                .post(body).build();
        //异步拿到回调结果
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport error or timeout the dialog is closed and a toast shown, but only
                // while the fragment is still attached, since getActivity returns null once it is
                // detached.
                Log.i("--->", "" + e.toString());
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        shapeLoadingDialog.dismiss();
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_LONG).show();
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // If the fragment is detached before the reply arrives, the response is closed and
                // nothing is posted to the UI.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // On success the dialog closes one second later through the handler, while
                    // parsing goes on in parallel.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shapeLoadingDialog.dismiss();
                        }
                    }, 1000);
                    // The body is read fully on the callback thread, which also closes it, before
                    // switching to the UI thread; the string is final so the Runnable can capture
                    // it.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean appBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(appBean));
                            // Each item gets its index in the reply as its position before being
                            // appended, so with three items they get 0, 1 and 2 in order.
                            for (int i = 0; i < appBean.getData().size(); i++) {
                                appBean.getData().get(i).setPostion(i);
                                workListBeans.add(appBean.getData().get(i));
                            }
                            // A new adapter is built over the now-filled list and replaces the
                            // empty one set earlier.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    // A non-success HTTP status closes the dialog at once and shows a toast, with
                    // no retry.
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
     * 上报职位点击
     */
    private void spaceClick(int userId, int jobId) {
        SpeacClickBean returnBean = new SpeacClickBean();
        returnBean.setChannelId(4);
        returnBean.setId(userId);
        returnBean.setJobId(jobId);
        //创建Gson对象
        Gson gson = new Gson();
        //通过Gson将一个对应的java对象转为json
        String json = gson.toJson(returnBean);
        Log.w("json", json);
        //创建MediaType
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(mediaTypeJson, json);
        //创建的Request
        Request request = new Request.Builder()
                .url("http://api.example/app.ashx?action=UpdateOrderByJson")
                .post(body).build();
        //异步拿到回调结果
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // As in the other callbacks, no toast is posted once the fragment has lost its
                // activity.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // A successful body is read only so it can be logged; nothing in the UI
                    // depends on it.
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

    /**
     * The dialog cannot be dismissed with the back button or by tapping outside, so the user has
     * to press one of its two buttons.
     */
    private void showTestDialog() {
        /* 用户协议弹窗：拒绝则退出应用，同意则记录并关闭弹窗 */
        View outerView = LayoutInflater.from(getContext()).inflate(R.layout.user_mast_know1, null);
        MyDialog builder = new MyDialog(getContext(), 0, 0, outerView, R.style.MyDialog);
        builder.setCancelable(false);
        Button btn_no = outerView.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes = outerView.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView btn_xi = outerView.findViewById(R.id.user_http);
        TextView btn_ys = outerView.findViewById(R.id.user_hide);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing "no" ends the app's own process at once.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                SplitUtil.getInstance().setFirstOpen(false);
                builder.dismiss();

            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing "yes" sets SplitUtil's first-open flag to true, and while that flag
                // stays true, later calls of onCreateView do not show this dialog again.
                SplitUtil.getInstance().setFirstOpen(true);
                builder.dismiss();
            }
        });
        btn_xi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two text links open UserHttpsActivity with "tag" 1 and 2 respectively, and
                // the dialog stays open behind it.
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 1));
            }
        });
        btn_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 2));
            }
        });
        builder.show();
    }

    /**
     * These fields are assigned in onCreateView before the pager adapter is set and the tabs are
     * linked.
     */
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MainFragmentAdapter myFragmentPagerAdapter;
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 图片轮播
     */
    private void banner() {
        BannerBean appBean = new BannerBean();
        appBean.setChannelId(103);
        appBean.setPage(1);
        appBean.setLimit(100);
        //创建Gson对象
        Gson gson = new Gson();
        //通过Gson将一个对应的java对象转为json
        String json = gson.toJson(appBean);
        Log.w("json", json);
        //创建MediaType
        MediaType mediaTypeJson = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(mediaTypeJson, json);
        //创建的Request
        Request request = new Request.Builder()
                .url("http://api.example/app.ashx?action=GetCommonListByJson")
                .post(body).build();
        //异步拿到回调结果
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
                    final String result = response.body().string();
                    Log.w("banner", result);
                    // The reply is parsed on the callback thread and kept in a final local, so the
                    // click handler below reads the same banner items the images were built from.
                    final BannerReturnBean appBean = JSON.parseObject(result, BannerReturnBean.class);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            List<DataBean> data = new ArrayList<>();
                            for (int i = 0; i < appBean.getData().size(); i++) {
                                // Only each item's picture URL goes into the image list, so banner
                                // position i always matches item i of the reply.
                                data.add(new DataBean(appBean.getData().get(i).getPicUrl(), null, 1));
                            }
                            tabBan.setAdapter(new BannerImageAdapter<DataBean>(data) {
                                @Override
                                public void onBindView(BannerImageHolder holder, DataBean data, int position, int size) {
                                    // While the remote image loads, the bundled loading image is
                                    // shown as a thumbnail, and both are cropped with 30 px
                                    // rounded corners.
                                    Glide.with(holder.itemView)
                                            .load(data.imageUrl)
                                            .thumbnail(Glide.with(holder.itemView).load(R.mipmap.loading)) //加载时显示占位图
                                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                                            .into(holder.imageView);

                                }
                            });
                            //设置指示器
                            tabBan.setIndicator(new RoundLinesIndicator(getContext()));
                            //设置指示器选中宽度
                            tabBan.setIndicatorSelectedWidth(BannerUtils.dp2px(15));
                            //设置点击事件
                            tabBan.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    // An item with a link opens H5Activity when its type name is
                                    // "外链", or VideoActivity with the link and its cover URL when
                                    // it is "视频"; any other type name does nothing. An item with
                                    // an empty link falls back to the job at the same index in
                                    // workListBeans.
                                    if (!appBean.getData().get(position).getLinkUrl().equals("")) {
                                        if (appBean.getData().get(position).getTypeName().equals("外链")){
                                            Intent intent = new Intent(getContext(), H5Activity.class);
                                            intent.putExtra("url", appBean.getData().get(position).getLinkUrl());//网址
                                            startActivity(intent);
                                        }else  if (appBean.getData().get(position).getTypeName().equals("视频")){
                                            Intent intent = new Intent(getContext(), VideoActivity.class);
                                            intent.putExtra("url", appBean.getData().get(position).getLinkUrl());//网址
                                            intent.putExtra("appUrl", appBean.getData().get(position).getAppUrl());//封面
                                            startActivity(intent);
                                        }
                                    } else if (position < workListBeans.size()) {
                                        startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // A non-success status closes the response and shows a toast; the banner keeps
                    // whatever adapter it already had.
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
