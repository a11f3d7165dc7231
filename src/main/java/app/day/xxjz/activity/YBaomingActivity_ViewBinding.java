/*
 * Binds and clears YBaomingActivity's four view fields in the form ButterKnife looks up by class
 * name. The constructor resolves each id under a root view, which is the decor view when only the
 * activity is given. unbind drops the target first and then nulls each field.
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

/**
 * Hand-written ButterKnife binding for YBaomingActivity's @BindView fields.
 */
public class YBaomingActivity_ViewBinding implements Unbinder {
  private YBaomingActivity target;

  public YBaomingActivity_ViewBinding(YBaomingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YBaomingActivity_ViewBinding(YBaomingActivity target, View source) {
    // The target is kept so unbind can reach its fields, and clearing it in unbind marks this
    // binding as used.
    this.target = target;

    // Any of these ids missing under source, or a view of another class, makes the lookup throw
    // with the quoted field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.baomingNull = Utils.findRequiredViewAsType(source, R.id.baoming_null, "field 'baomingNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YBaomingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.titlebar = null;
    target.baomingNull = null;
  }
}
