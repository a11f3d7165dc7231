/*
 * Connects ResActivity's annotated fields to views in its layout and sends taps on the register
 * button, the return link and the code button to the single onViewClicked, which tells them apart
 * by view id. Each clickable view is also kept in a private field so unbind() can detach its
 * listener after the activity's fields are cleared. unbind() may run only once.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResActivity_ViewBinding implements Unbinder {
  private ResActivity target;

  private View smsZcBtnView;

  private View returnLoginView;

  private View zcBtnYzmView;

  /**
   * Looks views up under the window's decor view, so setContentView must come first, as
   * ResActivity.onCreate does before binding.
   */
  public ResActivity_ViewBinding(ResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResActivity_ViewBinding(final ResActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, and the message
    // quotes the field named in the string.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.smsZcPhone = Utils.findRequiredViewAsType(source, R.id.sms_zc_phone, "field 'smsZcPhone'", EditText.class);
    target.smeZcNewPass = Utils.findRequiredViewAsType(source, R.id.sme_zc_newPass, "field 'smeZcNewPass'", EditText.class);
    target.smeZcDetermineNumber = Utils.findRequiredViewAsType(source, R.id.sme_zc_determine_number, "field 'smeZcDetermineNumber'", EditText.class);
    target.smsLinRepass = Utils.findRequiredViewAsType(source, R.id.sms_lin_repass, "field 'smsLinRepass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sms_zc_btn, "field 'smsZcBtn' and method 'onViewClicked'");
    target.smsZcBtn = Utils.castView(view, R.id.sms_zc_btn, "field 'smsZcBtn'", Button.class);
    smsZcBtnView = view;
    // ButterKnife's debouncing listener drops further taps until the current one has been handled
    // on the main thread, then forwards it to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_login, "field 'returnLogin' and method 'onViewClicked'");
    target.returnLogin = Utils.castView(view, R.id.return_login, "field 'returnLogin'", TextView.class);
    returnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smeZcYzm = Utils.findRequiredViewAsType(source, R.id.sme_zc_yzm, "field 'smeZcYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zc_btn_yzm, "field 'zcBtnYzm' and method 'onViewClicked'");
    target.zcBtnYzm = Utils.castView(view, R.id.zc_btn_yzm, "field 'zcBtnYzm'", TextView.class);
    zcBtnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResActivity target = this.target;
    // Calling unbind() twice fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.smsZcPhone = null;
    target.smeZcNewPass = null;
    target.smeZcDetermineNumber = null;
    target.smsLinRepass = null;
    target.smsZcBtn = null;
    target.returnLogin = null;
    target.smeZcYzm = null;
    target.zcBtnYzm = null;

    // Removing the listeners drops their captured reference, so these views no longer reach the
    // activity through them.
    smsZcBtnView.setOnClickListener(null);
    smsZcBtnView = null;
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
    zcBtnYzmView.setOnClickListener(null);
    zcBtnYzmView = null;
  }
}
