/*
 * Binds and clears VideoActivity's title bar, video view and cover image for ButterKnife. Each
 * view is looked up by id under a root view, which is the window's decor view by default. unbind
 * clears all three fields and throws if the bindings were already cleared.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Hand-written ButterKnife binding for VideoActivity's @BindView fields.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the stated class; the
    // quoted field name appears in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_cover, "field 'videoCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.videoView = null;
    target.videoCover = null;
  }
}
