/*
 * Splash screen that writes default login keys into the "login" preferences, then asks an
 * IP-location service for the device's city. It stores a flag through SplitUtil: "0" when the
 * reply names 北京 or 上海, and "1" when it names neither or the lookup fails. Each outcome the
 * callback handles then waits one second on the main thread and replaces this screen with
 * SecondManActivity. onCreate must run init before getIpdq, because init builds the client the
 * lookup uses.
 */
package app.day.xxjz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.SecondManActivity;
import app.day.xxjz.util.SplitUtil;

import butterknife.ButterKnife;

import com.kwai.monitor.log.TurboAgent;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AdvertisingActivity extends AppCompatActivity {

    CommonTitleBar titlebar;
    SharedPreferences sp;
    /**
     * Created while the activity is being built on the main thread, so its delayed runnables also
     * run there, where starting an activity is allowed.
     */
    private Handler handler = new Handler();

    public OkHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        titlebar = findViewById(R.id.titlebar);
        ButterKnife.bind(this);
        // Sessions resumed within 3 seconds count as the same analytics session.
        MobclickAgent.setSessionContinueMillis(3 * 1000);
        init();
        getIpdq();
        TurboAgent.onAppActive();
    }

    protected void init() {
        // A read that stalls past 5 seconds ends in onFailure, which still schedules the move on,
        // so the screen cannot hang on a slow reply.
        client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)
                .build();
        sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // Each key that reads back as its default gets that default written, so all four keys
        // exist in the file after the first launch.
        if (sp.getString("username", "").equals("")) {
            sp.edit()
                    .putString("username", "")
                    .apply();
        }
        if (sp.getInt("userId", 0) == 0) {
            sp.edit()
                    .putInt("userId", 0)
                    .apply();
        }

        if (!sp.getBoolean("isLogin", false)) {
            sp.edit()
                    .putBoolean("isLogin", false)
                    .apply();
        }

        if (sp.getInt("First", 0) == 0) {
            sp.edit()
                    .putInt("First", 0)
                    .apply();
        }
    }

    private void IsLogin1() {
        // Runs 1000 ms later on the main thread; finish() removes the splash so Back does not
        // return to it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AdvertisingActivity.this, SecondManActivity.class);
                AdvertisingActivity.this.startActivity(intent);
                AdvertisingActivity.this.finish();
            }
        }, 1 * 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TurboAgent.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TurboAgent.onPagePause(this);
    }

    private void getIpdq() {
        Request request = new Request.Builder()
                .url("http://pv.sohu.com/cityjson?ie=utf-8")
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("--->", "" + e.toString());
                // Runs on OkHttp's worker thread, so the navigation is posted to the UI thread.
                SplitUtil.getInstance().setIp("1");
                AdvertisingActivity.this.runOnUiThread(AdvertisingActivity.this::IsLogin1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed or unsuccessful lookup goes through onFailure: flag "1" and IsLogin1, as
                // for any city other than 北京 and 上海.
                if (response.isSuccessful()) {
                    final String result = response.body().string();

                    AdvertisingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Plain substring search on the raw reply, with no JSON parsing. A
                            // body containing 上海 sets "0"; one naming only another city sets "1".
                            // The flag is set right after the delayed start is posted, so it is in
                            // place before the one-second delay ends.
                            if (result.indexOf("上海") == -1 && result.indexOf("北京") == -1) {
                                AdvertisingActivity.this.IsLogin1();
                                SplitUtil. getInstance().setIp("1");
                            } else {
                                AdvertisingActivity.this.IsLogin1();
                                SplitUtil. getInstance().setIp("0");
                            }
                        }
                    });
                } else {
                    // Releases the connection, since this branch never reads the body.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }
        });

    }

}
