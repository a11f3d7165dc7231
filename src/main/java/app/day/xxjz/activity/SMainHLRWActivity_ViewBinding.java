/*
 * Looks up the recyclerView, swipeLayout and titlebar views of SMainHLRWActivity by id and stores
 * them in its fields; unbind clears those fields once.
 */
package app.day.xxjz.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SMainHLRWActivity_ViewBinding implements Unbinder {
  private SMainHLRWActivity target;

  /**
   * Searches the window's decor view, so it only finds views after setContentView.
   */
  public SMainHLRWActivity_ViewBinding(SMainHLRWActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SMainHLRWActivity_ViewBinding(SMainHLRWActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
  }

  @Override
  public void unbind() {
    SMainHLRWActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.titlebar = null;
  }
}
