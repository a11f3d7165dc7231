/*
 * Binds the registration-finished screen's views to its activity fields: the constructor looks up
 * each required view by id under a root view and stores it on the activity, and unbind drops the
 * held activity and nulls those fields. The one-argument constructor uses the window's decor view
 * as that root, so setContentView must already have run.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BaoMingFinshActivity_ViewBinding implements Unbinder {
  private BaoMingFinshActivity target;

  public BaoMingFinshActivity_ViewBinding(BaoMingFinshActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaoMingFinshActivity_ViewBinding(BaoMingFinshActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing or
    // the view has another type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.baomingTitle = Utils.findRequiredViewAsType(source, R.id.baoming_title, "field 'baomingTitle'", TextView.class);
    target.baomingLxfs = Utils.findRequiredViewAsType(source, R.id.baoming_lxfs, "field 'baomingLxfs'", TextView.class);
    target.bmFz = Utils.findRequiredViewAsType(source, R.id.bm_fz, "field 'bmFz'", TextView.class);
  }

  @Override
  public void unbind() {
    BaoMingFinshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.baomingTitle = null;
    target.baomingLxfs = null;
    target.bmFz = null;
  }
}
