/*
 * Binds the job detail screen. The constructor looks up each required view by id and assigns it to
 * the matching activity field. For three of those views it also installs click listeners that
 * forward to the activity's onViewClicked. The binder keeps those three views in its own fields so
 * unbind can detach their listeners after nulling every activity field. unbind must run at most
 * once: the target is cleared first, so a second call throws IllegalStateException.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class JzxqActivity_ViewBinding implements Unbinder {
  private JzxqActivity target;

  /**
   * Held apart from the activity field because unbind nulls that field before it removes the
   * listeners.
   */
  private View viewJzFz;

  private View viewXqShoucang;

  private View viewXqBaoming;

  public JzxqActivity_ViewBinding(JzxqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it; they keep calling the
   * activity until unbind removes them.
   */
  public JzxqActivity_ViewBinding(final JzxqActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.NoShoucang = Utils.findRequiredViewAsType(source, R.id.No_shoucang, "field 'NoShoucang'", TextView.class);
    target.noBaoming = Utils.findRequiredViewAsType(source, R.id.no_baoming, "field 'noBaoming'", TextView.class);
    target.lxTypess = Utils.findRequiredViewAsType(source, R.id.lx_typess, "field 'lxTypess'", TextView.class);
    target.isGzh = Utils.findRequiredViewAsType(source, R.id.is_gzh, "field 'isGzh'", ImageView.class);
    target.messageName = Utils.findRequiredViewAsType(source, R.id.message_name, "field 'messageName'", TextView.class);
    target.qyGm = Utils.findRequiredViewAsType(source, R.id.qy_gm, "field 'qyGm'", TextView.class);
    target.qyPf = Utils.findRequiredViewAsType(source, R.id.qy_pf, "field 'qyPf'", TextView.class);
    target.qyNumber = Utils.findRequiredViewAsType(source, R.id.qy_number, "field 'qyNumber'", TextView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.xqTitle = Utils.findRequiredViewAsType(source, R.id.xq_title, "field 'xqTitle'", TextView.class);
    target.ms = Utils.findRequiredViewAsType(source, R.id.ms, "field 'ms'", TextView.class);
    target.xqPrice = Utils.findRequiredViewAsType(source, R.id.xq_price, "field 'xqPrice'", TextView.class);
    target.jzLxfs = Utils.findRequiredViewAsType(source, R.id.jz_lxfs, "field 'jzLxfs'", TextView.class);
    // A plain lookup plus castView is used here instead of findRequiredViewAsType, because the
    // untyped view is also needed for the listener and for viewJzFz.
    view = Utils.findRequiredView(source, R.id.jz_fz, "field 'jzFz' and method 'onViewClicked'");
    target.jzFz = Utils.castView(view, R.id.jz_fz, "field 'jzFz'", TextView.class);
    viewJzFz = view;
    // DebouncingOnClickListener filters rapid repeated taps; every forwarding listener calls the
    // same onViewClicked and passes the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.jzPeople = Utils.findRequiredViewAsType(source, R.id.jz_people, "field 'jzPeople'", TextView.class);
    target.jzTime = Utils.findRequiredViewAsType(source, R.id.jz_time, "field 'jzTime'", TextView.class);
    target.jzAdress = Utils.findRequiredViewAsType(source, R.id.jz_adress, "field 'jzAdress'", TextView.class);
    target.JzNeirong = Utils.findRequiredViewAsType(source, R.id.Jz_neirong, "field 'JzNeirong'", TextView.class);
    // The same pattern applies to xq_shoucang: typed field, saved view and forwarding listener.
    view = Utils.findRequiredView(source, R.id.xq_shoucang, "field 'xqShoucang' and method 'onViewClicked'");
    target.xqShoucang = Utils.castView(view, R.id.xq_shoucang, "field 'xqShoucang'", TextView.class);
    viewXqShoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same again for xq_baoming, the last of the three views that report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.xq_baoming, "field 'xqBaoming' and method 'onViewClicked'");
    target.xqBaoming = Utils.castView(view, R.id.xq_baoming, "field 'xqBaoming'", TextView.class);
    viewXqBaoming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    JzxqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.NoShoucang = null;
    target.noBaoming = null;
    target.lxTypess = null;
    target.isGzh = null;
    target.messageName = null;
    target.qyGm = null;
    target.qyPf = null;
    target.qyNumber = null;
    target.titlebar = null;
    target.xqTitle = null;
    target.ms = null;
    target.xqPrice = null;
    target.jzLxfs = null;
    target.jzFz = null;
    target.jzPeople = null;
    target.jzTime = null;
    target.jzAdress = null;
    target.JzNeirong = null;
    target.xqShoucang = null;
    target.xqBaoming = null;

    // Listener removal relies on the binder's saved views, which are non-null only if the
    // constructor finished.
    viewJzFz.setOnClickListener(null);
    viewJzFz = null;
    viewXqShoucang.setOnClickListener(null);
    viewXqShoucang = null;
    viewXqBaoming.setOnClickListener(null);
    viewXqBaoming = null;
  }
}
