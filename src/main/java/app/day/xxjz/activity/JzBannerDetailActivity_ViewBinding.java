/*
 * Binds the banner detail screen's title bar and guide text view to the activity fields, looking
 * them up under the window decor view when no root is passed. unbind drops the activity reference
 * first, so calling it twice throws IllegalStateException; it then nulls both fields.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class JzBannerDetailActivity_ViewBinding implements Unbinder {
  private JzBannerDetailActivity target;

  public JzBannerDetailActivity_ViewBinding(JzBannerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JzBannerDetailActivity_ViewBinding(JzBannerDetailActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.jzZhinan = Utils.findRequiredViewAsType(source, R.id.jz_zhinan, "field 'jzZhinan'", TextView.class);
  }

  @Override
  public void unbind() {
    JzBannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.jzZhinan = null;
  }
}
