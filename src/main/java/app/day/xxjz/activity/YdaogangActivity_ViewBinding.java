/*
 * Binds and clears YdaogangActivity's single title bar field for ButterKnife. The constructor
 * looks the view up under the decor view or a given root and throws if it is absent or of another
 * type. unbind nulls the field and throws on a second call.
 */
package app.day.xxjz.activity;

import android.view.View;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class YdaogangActivity_ViewBinding implements Unbinder {
  private YdaogangActivity target;

  public YdaogangActivity_ViewBinding(YdaogangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdaogangActivity_ViewBinding(YdaogangActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    YdaogangActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
  }
}
