/*
 * Edits the user's resume. onCreate fills the text fields and the sex and age spinners from the
 * user info held by SplitUtil and shows the username saved in the "login" preferences. onClick
 * reads the fields back into a new UserInfoBean, hands it to SplitUtil, writes false to the
 * IsHasJl preference and closes the screen. Nothing is sent over the network here.
 */
package app.day.xxjz.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;
import app.day.xxjz.bean.UserInfoBean;
import app.day.xxjz.util.SplitUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.Arrays;

/**
 * 包名:app.day.xxjz.activity
 * 功能描述：我的简历
 */
public class MyResumeActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.resume_name)
    EditText resumeName;
    @BindView(R.id.resume_sex)
    Spinner resumeSex;
    @BindView(R.id.resume_age)
    Spinner resumeAge;
    @BindView(R.id.resume_end_start)
    EditText resumeEndStart;
    @BindView(R.id.resume_study_school)
    EditText resumeStudySchool;
    @BindView(R.id.resume_gzjl)
    EditText resumeGzjl;
    @BindView(R.id.resume_zwpj)
    EditText resumeZwpj;
    @BindView(R.id.resume_sumbit)
    TextView resumeSumbit;
    @BindView(R.id.ldid_tv1)
    TextView ldidTv;
    SharedPreferences sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resume);
        ButterKnife.bind(this);
        MobclickAgent.setSessionContinueMillis(1000);
        titlebar.setBackgroundResource(R.drawable.shape_gradient);
        titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 1 closes the screen without saving the form.
                if (action == 1) {
                    finish();
                }
            }
        });
        /**
         * 初始化数据
         */
        sp=getSharedPreferences("login",MODE_PRIVATE);
        // Shows an empty string when no username is stored.
        ldidTv.setText(sp.getString("username",""));
        // Fields are prefilled from the shared user info; sex and age spinners select the saved
        // value when their array holds it, else keep their first item.
        resumeName.setText(SplitUtil.getInstance().getUserInfo().getUsername());
        // resumeEndStart shows end_study_time and resumeStudySchool shows start_study_time;
        // onClick writes each back to the same property, so the pair round-trips unchanged.
        resumeEndStart.setText(SplitUtil.getInstance().getUserInfo().getEnd_study_time());
        resumeStudySchool.setText(SplitUtil.getInstance().getUserInfo().getStart_study_time());
        resumeGzjl.setText(SplitUtil.getInstance().getUserInfo().getGzjl());
        resumeZwpj.setText(SplitUtil.getInstance().getUserInfo().getZwpj());
        int sex = Arrays.asList(getResources().getStringArray(R.array.resume_sex)).indexOf(SplitUtil.getInstance().getUserInfo().getSex());
        int age = Arrays.asList(getResources().getStringArray(R.array.resume_age)).indexOf(SplitUtil.getInstance().getUserInfo().getAge());
        // Example: a saved age missing from resume_age gives indexOf -1, and max(-1, 0) selects
        // item 0.
        resumeSex.setSelection(Math.max(sex, 0));
        resumeAge.setSelection(Math.max(age, 0));
        /**
         * 确认提交数据
         */
        resumeSumbit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.resume_sumbit){
            // Only the seven form values are set on the new bean before it is handed to SplitUtil.
            UserInfoBean bean=new UserInfoBean();
            bean.setUsername(resumeName.getText().toString());
            // Spinner items come from the same string arrays, so toString yields the text that
            // indexOf matched in onCreate.
            bean.setAge(resumeAge.getSelectedItem().toString());
            bean.setSex(resumeSex.getSelectedItem().toString());
            bean.setEnd_study_time(resumeEndStart.getText().toString());
            bean.setStart_study_time(resumeStudySchool.getText().toString());
            bean.setGzjl(resumeGzjl.getText().toString());
            bean.setZwpj(resumeZwpj.getText().toString());
            SplitUtil.getInstance().setUserInfo(bean);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads of IsHasJl already see false.
            sp.edit().putBoolean("IsHasJl",false).apply();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing; paired with the onPause call below.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
