/*
 * Binds the login screen's views into a LoginActivity and sends their clicks to it. The
 * constructor finds each view by id under the source view, casts it and stores it in the
 * activity's field. Four of these views also get a debouncing click listener that forwards to the
 * activity's one onViewClicked handler. unbind undoes this by clearing the activity's fields and
 * detaching those listeners, and it can run only once.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners after it has cleared the
   * activity's own fields.
   */
  private View loginGetBtnView;
  private View loginGetYhxyView;
  private View longinTvYszcView;
  private View zcBtnYzmView;

  /**
   * Uses the window's decor view as the search root, so the activity must call setContentView
   * before binding.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginGetPhone = Utils.findRequiredViewAsType(source, R.id.login_get_phone, "field 'loginGetPhone'", EditText.class);
    target.loginGetPass = Utils.findRequiredViewAsType(source, R.id.login_get_pass, "field 'loginGetPass'", EditText.class);
    // findRequiredView throws an exception that quotes this description if the id is absent, so a
    // layout missing any of these views stops binding here.
    view = Utils.findRequiredView(source, R.id.login_get_btn, "field 'loginGetBtn' and method 'onViewClicked'");
    target.loginGetBtn = Utils.castView(view, R.id.login_get_btn, "field 'loginGetBtn'", Button.class);
    loginGetBtnView = view;
    // All four listeners call the same onViewClicked, so the activity has to tell the clicks apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_get_yhxy, "field 'loginGetYhxy' and method 'onViewClicked'");
    target.loginGetYhxy = Utils.castView(view, R.id.login_get_yhxy, "field 'loginGetYhxy'", TextView.class);
    loginGetYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.longin_tv_yszc, "field 'longinTvYszc' and method 'onViewClicked'");
    target.longinTvYszc = Utils.castView(view, R.id.longin_tv_yszc, "field 'longinTvYszc'", TextView.class);
    longinTvYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zc_btn_yzm, "field 'zcBtnYzm' and method 'onViewClicked'");
    target.zcBtnYzm = Utils.castView(view, R.id.zc_btn_yzm, "field 'zcBtnYzm'", TextView.class);
    zcBtnYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", CheckBox.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before anything else, so a second unbind call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginGetPhone = null;
    target.loginGetPass = null;
    target.loginGetBtn = null;
    target.loginGetYhxy = null;
    target.longinTvYszc = null;
    target.zcBtnYzm = null;
    target.check = null;

    loginGetBtnView.setOnClickListener(null);
    loginGetBtnView = null;
    loginGetYhxyView.setOnClickListener(null);
    loginGetYhxyView = null;
    longinTvYszcView.setOnClickListener(null);
    longinTvYszcView = null;
    zcBtnYzmView.setOnClickListener(null);
    zcBtnYzmView = null;
  }
}
