/*
 * Displays a fixed guide text from the app's string resources under the gradient title bar;
 * nothing is fetched from the network. onCreate binds the views, sets the text and wires the back
 * action. onResume and onPause report the visible time to Umeng.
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
 * Shows the part-time guide (兼职指南).
 */
public class JzBannerDetailActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.jz_zhinan)
    TextView jzZhinan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jz_banner_detail);
        ButterKnife.bind(this);
        // Uses the same one-second session continuation as the other screens.
        MobclickAgent.setSessionContinueMillis(1000);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        // Passing the resource id lets the TextView resolve the text for the current locale.
        jzZhinan.setText(R.string.jz_guide);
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
