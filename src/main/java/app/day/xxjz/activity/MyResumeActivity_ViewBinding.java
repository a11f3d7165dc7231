/*
 * Binds MyResumeActivity's ten @BindView fields by view id and clears them again in unbind. Each
 * lookup uses findRequiredViewAsType, which throws when the id is missing from the layout or the
 * view is of another class.
 */
package app.day.xxjz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.day.xxjz.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MyResumeActivity_ViewBinding implements Unbinder {
  private MyResumeActivity target;

  public MyResumeActivity_ViewBinding(MyResumeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public MyResumeActivity_ViewBinding(MyResumeActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised when a lookup fails.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.resumeName = Utils.findRequiredViewAsType(source, R.id.resume_name, "field 'resumeName'", EditText.class);
    target.resumeSex = Utils.findRequiredViewAsType(source, R.id.resume_sex, "field 'resumeSex'", Spinner.class);
    target.resumeAge = Utils.findRequiredViewAsType(source, R.id.resume_age, "field 'resumeAge'", Spinner.class);
    target.resumeEndStart = Utils.findRequiredViewAsType(source, R.id.resume_end_start, "field 'resumeEndStart'", EditText.class);
    target.resumeStudySchool = Utils.findRequiredViewAsType(source, R.id.resume_study_school, "field 'resumeStudySchool'", EditText.class);
    target.resumeGzjl = Utils.findRequiredViewAsType(source, R.id.resume_gzjl, "field 'resumeGzjl'", EditText.class);
    target.resumeZwpj = Utils.findRequiredViewAsType(source, R.id.resume_zwpj, "field 'resumeZwpj'", EditText.class);
    target.resumeSumbit = Utils.findRequiredViewAsType(source, R.id.resume_sumbit, "field 'resumeSumbit'", TextView.class);
    // ldidTv is bound from the id ldid_tv1, so a layout change must keep that id.
    target.ldidTv = Utils.findRequiredViewAsType(source, R.id.ldid_tv1, "field 'ldidTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MyResumeActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the views while the activity object
    // can still live on.
    target.titlebar = null;
    target.resumeName = null;
    target.resumeSex = null;
    target.resumeAge = null;
    target.resumeEndStart = null;
    target.resumeStudySchool = null;
    target.resumeGzjl = null;
    target.resumeZwpj = null;
    target.resumeSumbit = null;
    target.ldidTv = null;
  }
}
