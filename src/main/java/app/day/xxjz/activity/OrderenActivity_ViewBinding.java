/*
 * Connects OrderenActivity's annotated fields to the views of its layout and routes taps on
 * btn_order to its onClick. unbind() undoes this by clearing the fields and the listener.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OrderenActivity_ViewBinding implements Unbinder {
  private OrderenActivity target;

  private View btnOrderView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public OrderenActivity_ViewBinding(OrderenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderenActivity_ViewBinding(final OrderenActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another class.
    target.titlebars = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebars'", CommonTitleBar.class);
    target.orderEditText = Utils.findRequiredViewAsType(source, R.id.order_editText, "field 'orderEditText'", EditText.class);
    target.orderPhone = Utils.findRequiredViewAsType(source, R.id.order_phone, "field 'orderPhone'", EditText.class);
    target.orderEmail = Utils.findRequiredViewAsType(source, R.id.order_email, "field 'orderEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.btn_order, "field 'btnOrder'", Button.class);
    // Kept so unbind() can still remove the click listener after the activity's field has been
    // nulled.
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderenActivity target = this.target;
    // A second unbind() call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebars = null;
    target.orderEditText = null;
    target.orderPhone = null;
    target.orderEmail = null;
    target.btnOrder = null;

    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
  }
}
