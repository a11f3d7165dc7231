/*
 * Binds and clears UserHttpsActivity's two view fields for ButterKnife. Views are looked up by id
 * under a root, which is the window's decor view when none is given. unbind nulls both fields and
 * throws if it is called twice.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Hand-written ButterKnife binding for UserHttpsActivity's @BindView fields.
 */
public class UserHttpsActivity_ViewBinding implements Unbinder {
  private UserHttpsActivity target;

  public UserHttpsActivity_ViewBinding(UserHttpsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHttpsActivity_ViewBinding(UserHttpsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.httpsText = Utils.findRequiredViewAsType(source, R.id.https_text, "field 'httpsText'", TextView.class);
  }

  @Override
  public void unbind() {
    UserHttpsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.httpsText = null;
  }
}
