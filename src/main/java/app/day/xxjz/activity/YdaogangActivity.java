/*
 * Shows the activity_jindu_task3 layout with only the title bar wired up. onCreate binds the title
 * bar, styles it with the gradient and lets action 1 close the activity. onResume and onPause
 * report the visible time to Umeng; nothing else is loaded or updated.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * 已到岗: a titlebar-only screen with the gradient background; title bar action 1 finishes
 * it.
 */
public class YdaogangActivity extends AppCompatActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jindu_task3);
        ButterKnife.bind(this);

        // One second in the background is enough for Umeng to start a new session.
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
