/*
 * Fills and clears TypeActivity's view fields in the form ButterKnife expects, so ButterKnife.bind
 * finds this class by its TypeActivity_ViewBinding name. The constructor looks up each view by id
 * under a root view and writes it into the activity's package-visible fields. unbind nulls those
 * fields and refuses a second call.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

/**
 * Hand-written ButterKnife binding for TypeActivity's @BindView fields.
 */
public class TypeActivity_ViewBinding implements Unbinder {
  private TypeActivity target;

  public TypeActivity_ViewBinding(TypeActivity target) {
    // The one-argument form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TypeActivity_ViewBinding(TypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tabBan = Utils.findRequiredViewAsType(source, R.id.tab_ban, "field 'tabBan'", Banner.class);
    target.typeNull = Utils.findRequiredViewAsType(source, R.id.type_null, "field 'typeNull'", LinearLayout.class);
    target.typeHasDate = Utils.findRequiredViewAsType(source, R.id.type_has_date, "field 'typeHasDate'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TypeActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.titlebar = null;
    target.tabBan = null;
    target.typeNull = null;
    target.typeHasDate = null;
  }
}
