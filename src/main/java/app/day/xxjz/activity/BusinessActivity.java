/*
 * Shows a business contact screen. onCreate sets the layout, binds the views, builds an HTTP
 * client with a 5 second read timeout, styles the title bar and writes a fixed contact text.
 * getSwlx fetches a comma-separated contact list asynchronously and shows one randomly picked
 * entry. Its network callback runs off the main thread and switches back with runOnUiThread before
 * touching views. onResume and onPause report the page to the analytics agent.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.bean.SwLxBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BusinessActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.get_swlx)
    TextView getSwlx;
    public OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business);
        ButterKnife.bind(this);
        //设置页面统计的最小时间间隔
        MobclickAgent.setSessionContinueMillis(1000);
        client = new OkHttpClient.Builder()
                //设置读取超时时间
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        //设置背景
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Only action value 1 closes the page; every other title bar action is ignored.
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 1) {
                    finish();
                }
            }
        });
        getSwlx.setText("联系QQ:10001");

    }

    private void getSwlx(){
        Request request = new Request.Builder()
                .url("http://mock-api.com/YOUR_MOCK_ID.mock/getSwLx")       //这里输入get请求的地址
                .get()          //get请求固定写法
                .build();
        // enqueue runs the request on OkHttp's worker threads, so both callbacks arrive off the
        // main thread.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // 请求到的数据 (String字符串类型)
                    String string = response.body().string();
                    //保存请求下来的内容
                    final SwLxBean appBean = JSON.parseObject(string, SwLxBean.class);
                    Log.w("内容返回成功333",string);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The index is (length-1)*Math.random() cast to int. For "a,b,c" the
                            // product lies in [0,2), which gives 0 or 1. A single entry, or an
                            // empty string that splits to one element, gives length 1 and so index
                            // 0.
                            String[] array_swhz= appBean.getSwhz().split(",");
                            getSwlx.setText("商务联系QQ:"+array_swhz[(int) ((array_swhz.length-1)*Math.random())]);
                        }
                    });

                } else {
                    //请求失败
                    response.close();
                    // A non-success status closes the response without reading it and posts the
                    // error toast to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BusinessActivity.this,"接口异常",Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Paired with onPause so the analytics agent can time how long the page is visible.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
