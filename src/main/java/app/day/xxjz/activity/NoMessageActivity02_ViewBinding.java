/*
 * Binds NoMessageActivity02's title bar and text view by id, throwing when either is missing or of
 * the wrong type, and nulls both in unbind.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class NoMessageActivity02_ViewBinding implements Unbinder {
  private NoMessageActivity02 target;

  public NoMessageActivity02_ViewBinding(NoMessageActivity02 target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoMessageActivity02_ViewBinding(NoMessageActivity02 target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    NoMessageActivity02 target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.noMessage = null;
  }
}
