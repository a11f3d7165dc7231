/*
 * Plays a remote video with a cover image shown over it. onCreate loads the cover with Glide,
 * registers the prepared listener before giving the VideoView its address, and then starts
 * playback. The title bar's action 1 ends the screen, and onResume and onPause bracket the Umeng
 * session.
 */
package app.day.xxjz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Plays the video of extra "url"; the cover from extra "appUrl" shows until the video is
 * prepared.
 */
public class VideoActivity extends AppCompatActivity {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.video_cover)
    ImageView videoCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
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
        // Glide ties this image request to the activity's lifecycle, so the request stops when the
        // activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("appUrl")).into(videoCover);
        // The listener is registered before setVideoURI, so the cover is hidden however soon
        // preparing finishes.
        videoView.setOnPreparedListener(mp -> videoCover.setVisibility(View.GONE));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Calling start right after setting the URI is allowed: VideoView remembers the request
        // and begins playing once the player is prepared.
        videoView.start();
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
