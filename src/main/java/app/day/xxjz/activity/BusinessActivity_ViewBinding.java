/*
 * Binds the business screen's title bar and contact text view to the activity fields, using the
 * window decor view when no root is given. unbind clears the target reference first, so a second
 * call throws IllegalStateException before it nulls both fields.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  public BusinessActivity_ViewBinding(BusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessActivity_ViewBinding(BusinessActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.getSwlx = Utils.findRequiredViewAsType(source, R.id.get_swlx, "field 'getSwlx'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.getSwlx = null;
  }
}
