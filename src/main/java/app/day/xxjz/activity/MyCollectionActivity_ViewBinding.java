/*
 * Looks up the four views MyCollectionActivity marks with @BindView and stores them in its fields,
 * failing when any is missing; unbind nulls them again.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when the view is missing or of another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.shoucangNull = Utils.findRequiredViewAsType(source, R.id.shoucang_null, "field 'shoucangNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.titlebar = null;
    target.shoucangNull = null;
  }
}
