/*
 * Builds the messages tab: a title bar, a list of entries loaded for the stored user, and tiles
 * for two message screens, a contact-help dialog and a detail page. Whether the list or an empty
 * placeholder shows depends first on the isLogin flag in the "login" preferences, and then on
 * whether the server returns any entries. initDate posts a query for the stored userId, then on
 * the UI thread fills workListBeans and installs an adapter from initAdapter. Tapping a row passes
 * that entry's contact fields and job id to MessageActivity. getSwlx and checkApkExist together
 * fetch comma-separated contact ids and open a chat with one of them, picked at random, when the
 * chat app is installed.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MessageActivity;
import app.day.xxjz.activity.NoMessageActivity;
import app.day.xxjz.activity.NoMessageActivity02;
import app.day.xxjz.adpater.MessageAdpater;
import app.day.xxjz.bean.BaomingReturnBean;
import app.day.xxjz.bean.CollectBean;
import app.day.xxjz.bean.SwLxBean;
import androidx.recyclerview.widget.DividerItemDecoration;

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
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static android.content.Context.MODE_PRIVATE;

public class MessageFragment extends Fragment implements View.OnClickListener {
    /**
     * The adapter and the click handler both read this one list by position.
     */
    List<BaomingReturnBean.DataBean> workListBeans;
    private MessageAdpater typeWorkAdpater;
    private LinearLayout user_gzyy, user_xttz,user_zxkf;
    /**
     * view_full holds the list and view_null the placeholder. Every branch in this class shows one
     * and hides the other.
     */
    private RelativeLayout view_full;
    private LinearLayout view_null;
    RecyclerView recyclerView;
    SharedPreferences sp;
    CommonTitleBar titlebars;
    private TextView jz_must_know;
    /**
     * Created per view with a 5-second read timeout; initDate and getSwlx both send through it.
     */
    public OkHttpClient client;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_message, container, false);
        titlebars=view.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        recyclerView = view.findViewById(R.id.recycler_view3);
        user_gzyy = view.findViewById(R.id.user_gzyy);
        user_xttz = view.findViewById(R.id.user_xttz);
        user_zxkf = view.findViewById(R.id.user_zxkf);

        view_null = view.findViewById(R.id.view_null);
        view_full = view.findViewById(R.id.view_full);
        jz_must_know = view.findViewById(R.id.jz_must_know);

        jz_must_know.setOnClickListener(this);
        user_gzyy.setOnClickListener(this);
        user_xttz.setOnClickListener(this);
        user_zxkf.setOnClickListener(this);

        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();

        sp = getActivity().getSharedPreferences("login", MODE_PRIVATE);


        // A logged-in user sees the list area at once, before any data arrives. A missing or zero
        // userId (the default is 0) skips the request and leaves the list empty. A guest sees only
        // the placeholder, and no request is made.
        if (sp.getBoolean("isLogin", false)) {
            workListBeans = new ArrayList<>();
            // Only the layout manager takes effect now. The adapter field is still null, so rows
            // appear only after initDate's callback.
            initRecyclerView();

            if (sp.getInt("userId", 0) > 0) {
                initDate();
            } else {
                workListBeans = new ArrayList<>();
                initRecyclerView();
            }
            view_null.setVisibility(View.GONE);
            view_full.setVisibility(View.VISIBLE);
        } else {
            view_null.setVisibility(View.VISIBLE);
            view_full.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Creates a fresh adapter over workListBeans with scale-in animation; the caller must attach
     * it to the RecyclerView.
     */
    private void initAdapter() {
        Log.w("workListBeans", JSON.toJSONString(workListBeans));
        this.typeWorkAdpater = new MessageAdpater(R.layout.item_message, workListBeans, getContext());
        typeWorkAdpater.openLoadAnimation();
        typeWorkAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        typeWorkAdpater.setNewData(this.workListBeans);
        typeWorkAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The extras come from the tapped entry: its contact type as "type", its contact
                // content as "lx" and its job id as "id".
                startActivity(new Intent(getContext(), MessageActivity.class)
                        .putExtra("type", workListBeans.get(position).getContactType())
                        .putExtra("lx",workListBeans.get(position).getContactContent())
                        .putExtra("id", workListBeans.get(position).getJobId()));
            }
        });
        typeWorkAdpater.setPreLoadNumber(1);
    }

    /**
     * Sets up the list: vertical layout, no nested scrolling, fixed size and divider lines. It
     * attaches whatever adapter the field holds at call time.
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
     * Queries page 1 (up to 10 entries) of channel 6, filtered by the stored userId, as a JSON
     * POST. The reply is handled in a callback that does not run on the main thread.
     */
    private void initDate() {
        Log.w("userId", sp.getInt("userId", 0) + "");
        CollectBean collectRB = new CollectBean();
        collectRB.setChannelId(6);
        collectRB.setPage(1);
        collectRB.setLimit(10);
        collectRB.setSearchParams(new CollectBean.SearchParamsBean());
        // getSearchParams returns the object set just above, so the user id ends up inside the
        // request's nested search params.
        collectRB.getSearchParams().setUserId(sp.getInt("userId",0));

        //新建一个Gson对象
        Gson gson = new Gson();
        String json = gson.toJson(collectRB);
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
                // If the fragment has been detached there is no activity to post UI work to, so
                // the response is closed and ignored.
                if (getActivity() == null) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {     //回调的方法执行在子线程。

                    // Read off the main thread because string() does network I/O; it also closes
                    // the body.
                    final String result = response.body().string();
                    Log.w("成功！", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            BaomingReturnBean baomingReturnBean = JSON.parseObject(result, BaomingReturnBean.class);
                            Log.w("报名请求数据", JSON.toJSONString(baomingReturnBean));
                            // An empty data list switches back to the placeholder, so a logged-in
                            // user with no entries sees the same view as a guest.
                            if (baomingReturnBean.getData().size()==0){
                                view_null.setVisibility(View.VISIBLE);
                                view_full.setVisibility(View.GONE);
                            }else{
                                view_null.setVisibility(View.GONE);
                                view_full.setVisibility(View.VISIBLE);
                                // Entries are appended. onCreateView creates a new list each time
                                // the view is built, so rows don't pile up when the view is
                                // recreated.
                                for (int i = 0; i < baomingReturnBean.getData().size(); i++) {
                                    workListBeans.add(baomingReturnBean.getData().get(i));
                                }
                                initAdapter();
                                recyclerView.setAdapter(typeWorkAdpater);
                                typeWorkAdpater.notifyDataSetChanged();
                            }

                        }
                    });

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

    @Override
    public void onClick(View view) {
        // The first two tiles require login and send guests to LoginActivity. The help tile shows
        // a dialog whose only button closes it. The last tile opens the detail page with no login
        // check.
        switch (view.getId()) {
            case R.id.user_gzyy:
                if (sp.getBoolean("isLogin", false)){
                    startActivity(new Intent(getContext(), NoMessageActivity.class));
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_xttz:
                if (sp.getBoolean("isLogin", false)){
                    startActivity(new Intent(getContext(), NoMessageActivity02.class));
                }else{
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.user_zxkf:

                new AlertDialog.Builder(getContext())
                        .setTitle("在线客服")
                        .setMessage("如果您在使用我们产品遇到任何问题,请添加客服QQ:123456789及时反馈,获取帮助")
                        .setIcon(R.mipmap.logo)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case R.id.jz_must_know:
                startActivity(new Intent(getContext(), JzBannerDetailActivity.class));
                break;
        }
    }

    /**
     * Returns true when the package manager knows the given package name. A null or empty name
     * returns false without a lookup. The GET_UNINSTALLED_PACKAGES flag also matches packages that
     * were removed but kept their data.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * 获取客服QQ列表，随机打开其中一个的QQ会话
     */
    private void getSwlx() {
        // A plain GET with no request body.
        Request request = new Request.Builder()
                .url("http://mock-api.com/YOUR_MOCK_PROJECT_ID.mock/getSwLx")
                .get()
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

                    final String result = response.body().string();
                    // Parsed on the background thread, unlike initDate, and captured for the UI
                    // runnable.
                    final SwLxBean appBean = JSON.parseObject(result, SwLxBean.class);
                    Log.w("内容返回成功333", result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           // Splits on commas and picks one id at random. Math.random() is in
                           // [0,1), so with 3 ids a draw of 0.7 gives 2.1, which truncates to
                           // index 2; the index always falls within 0 to length minus 1. A value
                           // with no commas gives one element, which is picked every time.
                           String[] strings = appBean.getLxkf().split(",");
                            // The chat link is built only if the app's package is present.
                            // ACTION_VIEW lets the system pick the handler for that URI scheme.
                            if (checkApkExist(getActivity(),"com.tencent.mobileqq")){
                                    Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+strings[(int)(Math.random()*strings.length)]+"&version=1");
                                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                            }else{
                                Toast.makeText(getContext(), "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "接口异常", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

}
