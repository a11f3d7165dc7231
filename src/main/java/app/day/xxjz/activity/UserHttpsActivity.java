/*
 * Shows one of two fixed legal texts, chosen by the launching intent. onCreate reads the int extra
 * "tag" once and sets both the title bar's centre text and the body from that single choice, so
 * the two always match. It also wires the back action, and onResume and onPause report the visible
 * time to Umeng.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Shows the user agreement (extra tag 1, the default) or the privacy policy (tag 2).
 */
public class UserHttpsActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.https_text)
    TextView httpsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_https);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Only 2 selects the privacy policy. A missing extra reads as 1, and any other value, such
        // as 0 or 3, also gives the user agreement.
        boolean privacy = getIntent().getIntExtra("tag", 1) == 2;
        titlebar.getCenterTextView().setText(privacy ? "隐私政策" : "用户协议");
        httpsText.setText(privacy ? R.string.privacy_policy : R.string.user_agreement);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 1 closes the screen
                if (action == 1) {
                    finish();
                }
            }
        });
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
