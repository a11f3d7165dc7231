/*
 * Binds MessageActivity's six views by id from a source view into the activity's fields, with no
 * listeners. unbind clears those fields and throws if it is called a second time.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Searches under the window's decor view, so the activity's layout must already be set.
   */
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.lxfs = Utils.findRequiredViewAsType(source, R.id.lxfs, "field 'lxfs'", TextView.class);
    target.fzhy = Utils.findRequiredViewAsType(source, R.id.fzhy, "field 'fzhy'", TextView.class);
    target.jhdh = Utils.findRequiredViewAsType(source, R.id.jhdh, "field 'jhdh'", LinearLayout.class);
    target.jhwx = Utils.findRequiredViewAsType(source, R.id.jhwx, "field 'jhwx'", LinearLayout.class);
    target.jhzw = Utils.findRequiredViewAsType(source, R.id.jhzw, "field 'jhzw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is cleared before the fields, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.lxfs = null;
    target.fzhy = null;
    target.jhdh = null;
    target.jhwx = null;
    target.jhzw = null;
  }
}
