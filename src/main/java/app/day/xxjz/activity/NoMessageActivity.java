/*
 * Shows a screen with a title bar and a text view that onCreate sets to a fixed string. The only
 * interaction is the title bar's close action, and Umeng analytics is told when the screen resumes
 * and pauses.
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
 * 包名:app.day.xxjz.activity
 */
public class NoMessageActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.no_message)
    TextView noMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_message);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 1 closes the screen; any other action is ignored.
                if (action == 1) {
                    finish();
                }
            }
        });
        // Set in code, replacing whatever text activity_no_message gives this view.
        noMessage.setText("暂无邀约");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing; paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
