/*
 * Opens a web page inside the app. onCreate builds the WebView in code instead of taking it from
 * the layout, turns on JavaScript, adds the view to the container and then loads the address
 * passed in the launching intent. The title bar's action 1 ends the activity, and onResume and
 * onPause mark the visible time for Umeng.
 */
package app.day.xxjz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Shows the web page of extra "url" in a WebView placed in container; links open in the same
 * WebView.
 */
public class H5Activity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.container)
    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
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
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With no client set, a clicked link would go to the system to open elsewhere. The default
        // client keeps navigation in this view.
        webView.setWebViewClient(new WebViewClient());
        // MATCH_PARENT in both directions makes the page fill the container.
        container.addView(webView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The address comes only from the intent's "url" string extra. When the activity is
        // recreated, onCreate runs again and loads the same address afresh.
        webView.loadUrl(getIntent().getStringExtra("url"));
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
