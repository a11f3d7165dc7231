/*
 * Finds the recyclerView, swipeLayout and titlebar views of TuijianjingxuanActivity by id and
 * assigns them to its fields; unbind sets those fields back to null, once only.
 */
package app.day.xxjz.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TuijianjingxuanActivity_ViewBinding implements Unbinder {
  private TuijianjingxuanActivity target;

  public TuijianjingxuanActivity_ViewBinding(TuijianjingxuanActivity target) {
    // Looks in the window's decor view, so the activity must already have called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public TuijianjingxuanActivity_ViewBinding(TuijianjingxuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is of
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    TuijianjingxuanActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.titlebar = null;
  }
}
