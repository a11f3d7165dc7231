/*
 * Fills YwanchengActivity's titlebar from a view tree and nulls it on unbind, after which this
 * binding can't be used again.
 */
package app.day.xxjz.activity;

import android.view.View;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class YwanchengActivity_ViewBinding implements Unbinder {
  private YwanchengActivity target;

  public YwanchengActivity_ViewBinding(YwanchengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YwanchengActivity_ViewBinding(YwanchengActivity target, View source) {
    this.target = target;

    // Throws if source holds no CommonTitleBar with id titlebar; the quoted field name is used in
    // that error message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    YwanchengActivity target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
