/*
 * Builds the home screen: a title bar, an image carousel, a tab strip tied to a pager of child
 * fragments, two shortcut tiles and a list of job rows loaded from the server. onCreateView wires
 * the views, creates the HTTP client and opens the "login" preferences before it calls initBanner,
 * initRecyclerView and initDate, so those helpers can rely on them. initDate posts a page request
 * that runs off the main thread; its callback then, on the UI thread, fills workListBeans and
 * installs a fresh adapter built by initAdapter. Tapping a row opens the detail screen and, for a
 * logged-in user, first reports the click through spaceClick.
 */
package app.day.xxjz.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.TypeActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.adpater.ImageAdapter;
import app.day.xxjz.adpater.MainFragmentAdapter;
import app.day.xxjz.adpater.WNTJAdpater;
import app.day.xxjz.bean.DateBean;
import app.day.xxjz.bean.SpeacClickBean;
import app.day.xxjz.bean.WorkListReturnBean;
import app.day.xxjz.bean.workListBean;
import app.day.xxjz.util.MyDialog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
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

import static android.content.Context.MODE_PRIVATE;

public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Built with the child fragment manager, so the pager's pages belong to this fragment rather
     * than to the activity.
     */
    private MainFragmentAdapter myFragmentPagerAdapter;
    /**
     * Handles to the first two tabs, read after setupWithViewPager has created tabs from the pager
     * adapter.
     */
    private TabLayout.Tab one;
    private TabLayout.Tab two;
    private TabLayout.Tab three;
    private TextView textView;
    private Button button;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Stays null until the first successful load, when initAdapter creates it.
     */
    private WNTJAdpater typeWorkAdpater;
    RecyclerView recyclerView;
    /**
     * One client per view creation, with a 5-second read timeout; initDate and spaceClick both
     * send through it.
     */
    public OkHttpClient client;

    /**
     * Rows shown in the list. initAdapter hands this same list to the adapter, so a clicked
     * position indexes straight into it.
     */
    List<workListBean.DataBean> workListBeans;
    private LinearLayout main_bwbz,main_jskz;
    Banner tabBan;

    /**
     * The "login" preferences file: isLogin and userId are read from it, and isRead is written to
     * it.
     */
    SharedPreferences sp;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the framework adds the returned view to the container itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_main, container, false);
        CommonTitleBar titlebars = view.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        tabBan = view.findViewById(R.id.tab_ban);
        recyclerView =view.findViewById(R.id.recycler_view1);
        mViewPager = view.findViewById(R.id.viewPager1);
        myFragmentPagerAdapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);

        mTabLayout = view.findViewById(R.id.tabLayout1);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager adapter and
        // getTabAt below needs those tabs to exist.
        mTabLayout.setupWithViewPager(mViewPager);

        workListBeans=new ArrayList<>();
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);

        // Only the read timeout is set; the connect and write timeouts keep OkHttp's defaults.
        client =new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        sp = getActivity().getSharedPreferences("login", MODE_PRIVATE);

        initBanner();

        main_bwbz=view.findViewById(R.id.main_bwbz);
        main_jskz=view.findViewById(R.id.main_jskz);
        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);
        // Order matters: the list gets its layout manager before initDate starts the request whose
        // callback sets the adapter.
        initRecyclerView();
        initDate();

        return view;
    }

    /**
     * Fills the carousel with two entries that use the same drawable.
     */
    private void initBanner() {
        List<DateBean> list = new ArrayList<>();
        DateBean dateBean1 = new DateBean();
        dateBean1.setImageRes(R.mipmap.bttn1);
        DateBean dateBean = new DateBean();
        dateBean.setImageRes(R.mipmap.bttn1);

        list.add(dateBean1);
        list.add(dateBean);
        ImageAdapter bannerImageAdapter = new ImageAdapter(list);
        // The lifecycle observer lets the banner pause and resume auto-play with the activity.
        // start() runs only after the adapter, corner radius and dot indicator have been set.
        tabBan.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(bannerImageAdapter)
                .setBannerRound(15)
                .setIndicator(new CircleIndicator(getContext()))
                .start();
        bannerImageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Every slide opens the same detail screen, whatever its data or position.
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Both tiles open TypeActivity with no extras. Clicks from any other view id are ignored.
        switch (view.getId()){
            case R.id.main_bwbz:
                startActivity(new Intent(getContext(), TypeActivity.class));
                break;
            case R.id.main_jskz:
                startActivity(new Intent(getContext(), TypeActivity.class));

                break;
        }
    }

    /**
     * Builds a new adapter over workListBeans, with scale-in item animation, and sets the row
     * click handler. It does not attach the adapter; initDate's callback sets it on the
     * RecyclerView afterwards.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        this.typeWorkAdpater = new WNTJAdpater(R.layout.item_wntj, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(this.workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-in user first sends a click report with their stored id, which is 0 if
                // none was saved; a guest goes straight to the detail screen. Both paths pass the
                // row's job id as "id" and IsOpen as 1.
                if(sp.getBoolean("isLogin", false)){
                    spaceClick(sp.getInt("userId",0),workListBeans.get(position).getId());
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()).putExtra("IsOpen",1));
                }else{
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()).putExtra("IsOpen",1));
                }
            }
        });
        // Sets the adapter's load-more trigger to one item from the end of the list.
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setPreLoadNumber(1);
    }

    /**
     * Prepares the list view. The adapter field is still null when onCreateView calls this, so the
     * list stays empty until the load callback sets a real adapter. Nested scrolling is off so the
     * list moves with its scrolling parent, and fixed size tells RecyclerView that item changes
     * don't resize the list itself.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(this.typeWorkAdpater);

    }

    /**
     * Requests page 1, with up to 10 rows, for channel 1 as a JSON POST. enqueue runs the call on
     * OkHttp's threads, so this method returns at once.
     */
    private void initDate() {
        WorkListReturnBean returnBean = new WorkListReturnBean();
        returnBean.setChannelId(1);
        returnBean.setPage(1);
        returnBean.setLimit(10);
                Gson gson = new Gson();
        String json = gson.toJson(returnBean);
        Log.w("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The callback can arrive after the fragment has been detached. With no activity
                // there is no UI thread to post to, so the response is closed and dropped.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {     //回调的方法执行在子线程。

                    // The body is read here, off the main thread, because string() does network
                    // I/O; string() also closes the body.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Parsing and list updates run on the UI thread, so the adapter and
                            // the RecyclerView are only touched there.
                            workListBean returnBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(returnBean));
                            for (int i = 0; i < returnBean.getData().size(); i++) {
                                // Each row is tagged with its 0-based index within this page (the
                                // third row gets 2) before it is appended to the shared list.
                                returnBean.getData().get(i).setPostion(i);
                                workListBeans.add(returnBean.getData().get(i));
                            }
                            // A new adapter is built and attached only after the list is filled;
                            // notifyDataSetChanged then redraws every row.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });

                } else {
                    // For a non-2xx status the body is closed unread, and a toast is posted to the
                    // UI thread.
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
     * Reports that a user opened a job by posting channel 4 with the user id and job id. On
     * success the reply is only logged; on failure a toast is shown. Nothing waits on this call,
     * so the detail screen opens without delay.
     */
    private void spaceClick(int userId, int jobId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(userId);
        speacClickBean.setJobId(jobId);
        //新建一个Gson对象
        Gson gson = new Gson();
        String json = gson.toJson(speacClickBean);
        Log.w("json", json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {
            //请求失败执行的方法
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }

            //请求成功执行的方法
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {     //回调的方法执行在子线程。
                    // string() both reads and closes the body, so this path needs no separate
                    // close.
                    Log.w("扣费成功！", response.body().string());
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
     * Shows a modal agreement dialog. Because setCancelable(false) is set, back presses and
     * outside taps don't close it; only its two buttons do.
     */
    private void showTestDialog() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.user_mast_know1, null);

        final MyDialog builder = new MyDialog(getContext(), 0, 0, view, R.style.MyDialog);
        builder.setCancelable(false);
        Button btn_no = view.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes = view.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView user_http = view.findViewById(R.id.user_http);
        TextView user_pol = view.findViewById(R.id.user_hide);
        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records acceptance as isRead = 1; apply() writes to disk in the background.
                sp.edit().putInt("isRead", 1).apply();
                builder.dismiss();
            }
        });

        user_http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two link views open the same activity and differ only in the tag extra: 1
                // here, 2 below.
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag",1));

            }
        });

        user_pol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag",2));

            }
        });

        builder.show();
    }


    /**
     * Both lifecycle overrides only call through to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
