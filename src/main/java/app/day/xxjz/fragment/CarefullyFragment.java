package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.TuijianjingxuanActivity;
import app.day.xxjz.adpater.JingxuanAdpater;
import app.day.xxjz.adpater.XiaoBianAdpater;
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

public class CarefullyFragment extends Fragment implements View.OnClickListener {
    CommonTitleBar titlebars;
    RecyclerView recyclerView;
    RecyclerView recyclerView1;
    //小编推荐 加载更多
    TextView xbtj_more;
    private XiaoBianAdpater xiaoBianAdpater;
    private JingxuanAdpater jingxuanAdpater;
    List<workListBean.DataBean> workListBeans;
    List<workListBean.DataBean> workListBeans2;
    //推荐精选 加载更多
    TextView tjjx_more;

    public OkHttpClient client;

    SharedPreferences sp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_carefull, container, false);
        titlebars = view.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        recyclerView=view.findViewById(R.id.recycler_view);
        recyclerView1=view.findViewById(R.id.recycler_view2);
        xbtj_more=view.findViewById(R.id.xbtj_more);
        xbtj_more.setOnClickListener(this);
        tjjx_more=view.findViewById(R.id.tjjx_more);
        tjjx_more.setOnClickListener(this);
        client= new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        workListBeans=new ArrayList<>();

        workListBeans2=new ArrayList<>();

        sp=getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        initRecyclerView();
        //请求数据
        initDate();

        initRecyclerView1();
        initDate1();
        return view;

    }





    private void initAdapter(){
        Log.w("workListBeans",JSON.toJSONString(workListBeans));

        xiaoBianAdpater =new XiaoBianAdpater(R.layout.item_type_work,workListBeans,getContext());
        xiaoBianAdpater.openLoadAnimation();
        xiaoBianAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        xiaoBianAdpater.setNewData(workListBeans);


        xiaoBianAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(sp.getBoolean("isLogin", false)){
                    //立即接单
                    spaceClick(sp.getInt("userId",0),workListBeans.get(position).getId());
                    //接单咨询
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()));
                }else{
                    //接单咨询
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans.get(position).getId()));
                }
            }
        });

        xiaoBianAdpater.setPreLoadNumber(1);
        xiaoBianAdpater.setPreLoadNumber(1);


    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        // 设置适配器 单项布局

        recyclerView.setAdapter(xiaoBianAdpater);
    }

    private void initDate(){

        WorkListReturnBean workListReturnBean=new WorkListReturnBean();

        workListReturnBean.setChannelId(1);

        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(3);

        Gson gson=new Gson();
        String json=gson.toJson(workListReturnBean);
        Log.w("json",json);

        RequestBody body= FormBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->",""+e.toString());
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

                if(response.isSuccessful()){
                    final String result = response.body().string();
                    Log.w("成功！",result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {




                            workListBean bean=JSON.parseObject(result,workListBean.class);

                            Log.w("请求数据",JSON.toJSONString(bean));

                            for(int i=0;i<bean.getData().size();i++){
                                bean.getData().get(i).setPostion(i);
                                workListBeans.add(bean.getData().get(i));
                            }
                            initAdapter();
                            recyclerView.setAdapter(xiaoBianAdpater);
                            xiaoBianAdpater.notifyDataSetChanged();
                        }
                    });


                }else{
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getContext(),"登陆失败",Toast.LENGTH_LONG).show();

                        }
                    });
                }


            }
        });

    }


    /*  推荐精选整理的 */
    private void initAdapter1(){
        Log.w("workListBeans",JSON.toJSONString(workListBeans2));

        jingxuanAdpater =new JingxuanAdpater(R.layout.item_jingxuan,workListBeans,getContext());
        jingxuanAdpater.openLoadAnimation();
        jingxuanAdpater.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        jingxuanAdpater.setNewData(workListBeans2);


        jingxuanAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if(sp.getBoolean("isLogin", false)){
                    //立即接单
                    spaceClick(sp.getInt("userId",0),workListBeans2.get(position).getId());
                    //接单咨询
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans2.get(position).getId()));
                }else{
                    //接单咨询
                    startActivity(new Intent(getContext(), JzxqActivity.class).putExtra("id",workListBeans2.get(position).getId()));
                }
            }
        });

        jingxuanAdpater.setPreLoadNumber(1);
        jingxuanAdpater.setPreLoadNumber(1);


    }
    private void initRecyclerView1() {
        LinearLayoutManager linearLayoutManager1 =new LinearLayoutManager(getContext());
        recyclerView1.setLayoutManager(linearLayoutManager1);
        recyclerView1.setNestedScrollingEnabled(false);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setFocusable(false);

        // 设置适配器 单项布局

        recyclerView1.setAdapter(jingxuanAdpater);
    }

    private void initDate1(){

        WorkListReturnBean workListReturnBean=new WorkListReturnBean();

        workListReturnBean.setChannelId(1);

        workListReturnBean.setPage(1);
        workListReturnBean.setLimit(3);

        Gson gson=new Gson();
        String json=gson.toJson(workListReturnBean);
        Log.w("json",json);

        RequestBody body= FormBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=GetCommonListByJson")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->",""+e.toString());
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

                if(response.isSuccessful()){
                    final String result = response.body().string();
                    Log.w("成功！",result);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {




                            workListBean bean=JSON.parseObject(result,workListBean.class);

                            Log.w("请求数据",JSON.toJSONString(bean));

                            for(int i=0;i<bean.getData().size();i++){
                                bean.getData().get(i).setPostion(i);
                                workListBeans2.add(bean.getData().get(i));
                            }
                            initAdapter1();
                            recyclerView1.setAdapter(jingxuanAdpater);
                            jingxuanAdpater.notifyDataSetChanged();
                        }
                    });


                }else{
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getContext(),"请求失败",Toast.LENGTH_LONG).show();

                        }
                    });
                }


            }
        });

    }









    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.xbtj_more:
                startActivity(new Intent(getContext(), TuijianjingxuanActivity.class));
                break;
            case R.id.tjjx_more:
                startActivity(new Intent(getContext(), TuijianjingxuanActivity.class));
                break;
        }


    }


    private void spaceClick(int user_id,int worObId){

        SpeacClickBean spacBean=new SpeacClickBean();
        spacBean.setChannelId(4);
        spacBean.setId(user_id);
        spacBean.setJobId(worObId);


        Gson gson=new Gson();
        String json=gson.toJson(spacBean);
        Log.w("json",json);

        RequestBody body= FormBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        Request request = new Request.Builder()
                .url("http://app.jobs.example/app.ashx?action=UpdateOrderByJson")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->",""+e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (getActivity() == null) {
                    response.close();
                    return;
                }

                if(response.isSuccessful()){
                    final String result = response.body().string();
                    Log.w("扣费成功！",result);

                }else {
                    response.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            Toast.makeText(getContext(),"请求失败",Toast.LENGTH_LONG).show();
                        }
                    });
                }

            }
        });

    }

}
