/*
 * Builds a home screen with a gradient title bar, an image banner, a tab strip bound to a pager of
 * child pages, five shortcut tiles and a vertical job list loaded from a server. onCreateView
 * finds and wires every view, shows a consent dialog on first run, then starts the list request.
 * OkHttp runs the request on a background thread. On success the reply is parsed on the UI thread,
 * and each item is tagged with its index and appended to workListBeans before the list adapter is
 * built and attached. Tapping a job opens its detail screen, and for a logged-in user it first
 * posts a click record to the server.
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
import app.day.xxjz.activity.SMainHLRWActivity;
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

import org.jetbrains.annotations.NotNull;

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
import okhttp3.Response;

public class TMainFragment extends Fragment implements View.OnClickListener {


    /**
     * Supplies the pages of mViewPager and is built on the child fragment manager, so those pages
     * belong to this fragment.
     */
    private MainFragmentAdapter myFragmentPagerAdapter;

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private LinearLayout xrbz, ksss, hlrw;
    private LinearLayout main_bwbz, main_jskz;

    /**
     * Built once in onCreateView and shared by initDate and spaceClick; both of them enqueue
     * asynchronous calls on it.
     */
    public OkHttpClient client;

    RecyclerView recyclerView;

    /**
     * The "login" preferences; isLogin and userId are read from it when a job row is tapped.
     */
    SharedPreferences sp;

    private TextView textView;
    private Button button;


    private TabLayout.Tab one, two, three;

    Banner tabBan;


    private WNTJAdpater typeWorkAdpater;

    /**
     * Holds the jobs in server order. The initDate callback fills it, and the row click listener
     * reads it by adapter position, so its indexes must match the rows shown.
     */
    List<workListBean.DataBean> workListBeans;//工作表


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_t_main, container, false);

        CommonTitleBar titleBar = view.findViewById(R.id.titlebar);
        titleBar.setBackgroundResource(R.drawable.shape_gradient);

        tabBan = view.findViewById(R.id.tab_ban);
        recyclerView = view.findViewById(R.id.recycler_view1);


        mViewPager = view.findViewById(R.id.viewPager1);
        //viewpager 加载adapter
        myFragmentPagerAdapter = new MainFragmentAdapter(getChildFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);

        mTabLayout = view.findViewById(R.id.tabLayout1);
        //TabLayout加载viewpager
        mTabLayout.setupWithViewPager(mViewPager);

        // Must exist before initDate runs, because its callback appends to this list.
        workListBeans = new ArrayList<>();

        // Tabs exist only after setupWithViewPager, which makes one tab per adapter page; getTabAt
        // returns null for an index past the last tab.
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);


        // Only the read timeout is changed, to 5 seconds; connect and write timeouts stay at the
        // OkHttp defaults.
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);


        SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("share", Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install counts as a first run.
        boolean isFirstRun = sharedPreferences.getBoolean("isFirstRun", true);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The flag is written false with a synchronous commit before the user answers, so the
        // dialog appears once whichever button is pressed.
        if (isFirstRun) {
            showTestDialog();
            editor.putBoolean("isFirstRun", false);
            editor.commit();
        }


        // tabBan must already be found, which is done above.
        initBanner();//加载轮播图
        main_bwbz = view.findViewById(R.id.main_bwbz);
        main_jskz = view.findViewById(R.id.main_jskz);

        hlrw = view.findViewById(R.id.main_hlrw);
        ksss = view.findViewById(R.id.main_kss);
        xrbz = view.findViewById(R.id.main_xrbz);


        hlrw.setOnClickListener(this);
        ksss.setOnClickListener(this);
        xrbz.setOnClickListener(this);
        main_jskz.setOnClickListener(this);
        main_bwbz.setOnClickListener(this);

        // initDate returns at once; the list is filled later, when its callback reaches the UI
        // thread.
        initRecyclerView();
        initDate();
        return view;
    }

    /**
     * Fills the banner with two local image entries, rounds its corners by 15 and adds a circle
     * indicator. addBannerLifecycleObserver registers the banner as an observer of the activity's
     * lifecycle. A click on any slide opens the same detail activity, whatever its position.
     */
    private void initBanner() {
        List<DateBean> bannerList = new ArrayList<>();
        DateBean dateBean1 = new DateBean();
        dateBean1.setImageRes(R.mipmap.day_bn2);
        DateBean dateBean2 = new DateBean();
        dateBean2.setImageRes(R.mipmap.day_bn2);
        bannerList.add(dateBean1);
        bannerList.add(dateBean2);
        //设置适配器
        ImageAdapter imageAdapter = new ImageAdapter(bannerList);
        tabBan.addBannerLifecycleObserver(getActivity()).setAdapter(imageAdapter)
                .setBannerRound(15f)
                .setIndicator(new CircleIndicator(getContext())).start();
        imageAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
            }
        });
    }

    /**
     * The two type tiles open TypeActivity with no extras; the other three tiles open
     * SMainHLRWActivity with tag 1, 2 or 3. Any other view id does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bwbz:
                startActivity(new Intent(getContext(), TypeActivity.class));
                break;
            case R.id.main_jskz:
                startActivity(new Intent(getContext(), TypeActivity.class));
                break;
            case R.id.main_hlrw:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 1));
                break;
            case R.id.main_kss:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 2));
                break;
            case R.id.main_xrbz:
                startActivity(new Intent(getContext(), SMainHLRWActivity.class).putExtra("tag", 3));
                break;
            default:
        }

    }

    /**
     * Builds the adapter over the same workListBeans list that the callback filled, with a
     * scale-in animation as rows load. It runs only after data has arrived.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        typeWorkAdpater = new WNTJAdpater(R.layout.item_wntj, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(workListBeans);//准备接受数据
        //点击列表项，打开详情页面
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches open the detail screen with the job id and IsOpen 1. A logged-in
                // user also has the click reported through spaceClick, which does not wait for its
                // reply; userId defaults to 0 when it is absent.
                if (sp.getBoolean("isLogin", false)) {//true为有效
                    spaceClick(sp.getInt("userId", 0), workListBeans.get(position).getId());
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()).putExtra("IsOpen", 1));
                } else {
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id", workListBeans.get(position).getId()).putExtra("IsOpen", 1));
                }

            }

        });
        typeWorkAdpater.setPreLoadNumber(1);
        typeWorkAdpater.setPreLoadNumber(1);

    }

    /**
     * Uses a vertical linear layout with dividers. Nested scrolling is off, so the list moves with
     * its scrolling parent instead of scrolling on its own.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(typeWorkAdpater);
    }

    /**
     * Asks for channel 1, page 1, with a limit of 1000, so every job arrives in one page and no
     * later pages are fetched.
     */
    private void initDate() {

        WorkListReturnBean workListReturnBean = new WorkListReturnBean();
        workListReturnBean.setChannelId(1);
        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(1000);
        String json = new Gson().toJson(workListReturnBean);
        Log.w("json", json);

        // The body is the Gson JSON text sent with a JSON content type; FormBody here only reaches
        // the inherited RequestBody.create.
        okhttp3.RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);  //参数
        Request request = new Request.Builder()
                .url("http://app.service.example/app.ashx?action=GetCommonListByJson")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.i("--->", "" + e.toString());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // Callbacks run on an OkHttp thread and may arrive after the fragment has left its
                // activity; the response is then closed and dropped.
                if (getActivity() == null) {
                    response.close();
                    return;
                }


                if (response.isSuccessful()) {
                    // string() reads the whole body and blocks, so it runs here on the background
                    // thread; only the view work is posted to the UI thread.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            workListBean workListBean = JSON.parseObject(result, workListBean.class);
                            Log.w("请求数据", JSON.toJSONString(workListBean));
                            // For a reply with three items, they get postion 0, 1 and 2 and are
                            // appended in that order, so each postion matches its row index in the
                            // list.
                            for (int i = 0; i < workListBean.getData().size(); i++) {
                                workListBean.getData().get(i).setPostion(i);
                                workListBeans.add(workListBean.getData().get(i));
                            }
                            // The adapter is created only now, so it is set on the list here and
                            // told to redraw.
                            initAdapter();
                            recyclerView.setAdapter(typeWorkAdpater);
                            typeWorkAdpater.notifyDataSetChanged();
                        }
                    });
                } else {
                    // On a non-success status the body is closed unread and a toast is posted to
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
     * Posts channel 4 with the user id and the job id to record that this user opened the job. On
     * success the reply is only logged; on an error status a toast is shown.
     */
    private void spaceClick(int userId, int postionId) {
        SpeacClickBean speacClickBean = new SpeacClickBean();
        speacClickBean.setChannelId(4);
        speacClickBean.setId(userId);
        speacClickBean.setJobId(postionId);
        String json = new Gson().toJson(speacClickBean);
        Log.w("json", json);

        okhttp3.RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);  //参数
        Request request = new Request.Builder()
                .url("http://app.service.example/app.ashx?action=UpdateOrderByJson")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.i("--->", e.toString());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The same detached-fragment check as in initDate, since this callback can also
                // outlive the view.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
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
     * Shows the first-run agreement dialog built from a custom layout. Because it is not
     * cancelable, only its two buttons close it. The two text links open UserHttpsActivity over
     * the dialog and leave the dialog open.
     */
    private void showTestDialog() {

        // 加载自定义视图布局
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.user_mast_know1, null);
        // 创建一个对话框
        final MyDialog dialog = new MyDialog(getContext(), 0, 0, inflate, R.style.MyDialog);
        dialog.setCancelable(false);

        // 视图和控件绑定
        // 确定取消按钮
        Button btn_no_xiaxian = inflate.findViewById(R.id.btn_no_xian_ss);
        Button btn_yes_xiaxian = inflate.findViewById(R.id.btn_yes_xiaxian_ss);

        TextView user_http = inflate.findViewById(R.id.user_http);
        TextView user_hide = inflate.findViewById(R.id.user_hide);


        btn_no_xiaxian.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only closes the dialog; the first-run flag was already cleared in onCreateView.
                dialog.dismiss();
            }
        });

        btn_yes_xiaxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                sp.edit().putBoolean("isFirstRun", false);
                dialog.dismiss();


            }
        });

        user_http.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 and tag 2 choose which document UserHttpsActivity shows for the two links.
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 1));
            }
        });
        user_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), UserHttpsActivity.class).putExtra("tag", 2));
            }
        });
        // 显示对话框
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
