/*
 * Shows a second task screen, inflated from activity_jindu_task2, under a gradient CommonTitleBar,
 * and finishes when the bar reports action 1. Resume and pause are forwarded to the Umeng agent,
 * so its session tracking matches when this screen is visible.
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

public class YwanchengActivity extends AppCompatActivity {


    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jindu_task2);
        // Binding needs the layout set on the line above; before it runs titlebar is null and the
        // calls below would fail.
        ButterKnife.bind(this);

        // Same 1000 millisecond session continuation interval as the other task screen.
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
