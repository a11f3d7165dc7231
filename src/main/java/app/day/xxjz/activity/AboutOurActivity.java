/*
 * Shows the app's version on the 关于我们 screen and reports the screen's time to Umeng analytics.
 * onCreate binds the views, styles the title bar, wires the back action and reads the version name
 * from the package manager. The MobclickAgent calls in onResume and onPause pair up, so the
 * session covers only the time the screen is visible.
 */
package app.day.xxjz.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 关于我们: shows the package's version name, or "1.0" when the build sets none.
 */
public class AboutOurActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_our);
        ButterKnife.bind(this);
        // Sets how many milliseconds the app may stay in the background before Umeng counts a new
        // session. At 1000, a one-second absence starts a fresh one.
        MobclickAgent.setSessionContinueMillis(1000);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 1 closes the screen
                if (action == 1) {
                    finish();
                }
            }
        });
        // Starts as null, so a failed lookup and a build with no versionName both reach the "1.0"
        // fallback below.
        String name = null;
        try {
            name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("version", e.toString());
        }
        version.setText("版本 " + (name == null ? "1.0" : name));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
