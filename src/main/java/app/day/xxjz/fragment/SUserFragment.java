/*
 * Builds the user page: it shows the stored username or a login prompt, and routes each menu row
 * to its screen. Each row is gated on the "login" preferences flag, and any row sends a user
 * without it to the login screen instead. The title bar opens an exit dialog, and confirming it
 * clears the stored username and login flag before opening the login screen. Login state is read
 * from preferences each time it is needed, but the header text is set only when the view is
 * created.
 */
package app.day.xxjz.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.day.xxjz.R;
import app.day.xxjz.activity.AboutOurActivity;
import app.day.xxjz.activity.BusinessActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MyCollectionActivity;
import app.day.xxjz.activity.MyResumeActivity;
import app.day.xxjz.activity.OrderenActivity;
import app.day.xxjz.activity.ResActivity;
import app.day.xxjz.activity.YBaomingActivity;
import app.day.xxjz.activity.YdaogangActivity;
import app.day.xxjz.activity.YluquActivity;
import app.day.xxjz.activity.YwanchengActivity;
import app.day.xxjz.util.MyDialog;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SUserFragment extends Fragment implements View.OnClickListener {
    /**
     * 去完善
     */
    private TextView go_to_resume;
    /**
     * 意见反馈
     */
    private LinearLayout user_yjfk;
    /**
     * 修改密码
     */
    private LinearLayout user_xgmm;
    /**
     * 我的收藏
     */
    private LinearLayout user_wdsc;
    /**
     * 关于我们
     */
    private LinearLayout user_about;
    /**
     * Header text showing either the stored username or the login prompt.
     */
    private TextView          ldid_tv;
    SharedPreferences         sp;
    CommonTitleBar titlebars;
    /**
     * 我要应聘
     */
    private LinearLayout user_ybm;
    private LinearLayout user_ylq;
    private LinearLayout user_ydg;
    private LinearLayout user_ywc;
    /**
     * 商务合作
     */
    private LinearLayout user_swhz;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frag_s_user, viewGroup, false);
        /** 退出**/
        titlebars = view.findViewById(R.id.titlebar);
        titlebars.setBackgroundResource(R.drawable.shape_gradient);
        // Only the title-bar action with code 4 opens the exit dialog; other actions are ignored.
        titlebars.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 4) {
                    showTestDialog();
                }
            }
        });
        // Shared preferences file that LoginActivity and the dialog also write, read here for
        // isLogin and username.
        sp = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        ldid_tv = view.findViewById(R.id.ldid_tv);
        // Read once when the view is created; because onResume does nothing, a later login shows
        // here only when the view is built again.
        if (sp.getBoolean("isLogin", false)) {
            ldid_tv.setText(sp.getString("username", ""));
        } else {
            ldid_tv.setText("需要登录app");
            // The click listener is attached only in the logged-out branch. A click writes an
            // empty username and a false flag, then opens the login screen.
            ldid_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
            });
        }
        /**意见反馈**/
        user_yjfk = view.findViewById(R.id.user_yjfk);
        user_yjfk.setOnClickListener(this);
        /**关于我们**/
        user_about = view.findViewById(R.id.user_about);
        user_about.setOnClickListener(this);
        /**商务合作**/
        user_swhz = view.findViewById(R.id.user_swhz);
        user_swhz.setOnClickListener(this);
        /**修改密码**/
        user_xgmm = view.findViewById(R.id.user_xgmm);
        user_xgmm.setOnClickListener(this);
        /**我的收藏**/
        user_wdsc = view.findViewById(R.id.user_wdsc);
        user_wdsc.setOnClickListener(this);
        //我要报名
        user_ybm = view.findViewById(R.id.user_ybm);
        user_ybm.setOnClickListener(this);
        //去完善
        go_to_resume = view.findViewById(R.id.go_to_resume);
        go_to_resume.setOnClickListener(this);
        /**已领取**/
        user_ylq = view.findViewById(R.id.user_ylq);
        user_ylq.setOnClickListener(this);
        /**已到岗**/
        user_ydg = view.findViewById(R.id.user_ydg);
        user_ydg.setOnClickListener(this);
        /**已完成***/
        user_ywc = view.findViewById(R.id.user_ywc);
        user_ywc.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Every case follows the same rule: if isLogin is set, open the row's screen, otherwise
        // open LoginActivity. Unknown ids fall through to default and do nothing.
        switch (view.getId()) {
            /**已完成***/
            case R.id.user_ywc:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YwanchengActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**已领取**/
            case R.id.user_ylq:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YluquActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**已到岗**/
            case R.id.user_ydg:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YdaogangActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**我要报名**/
            case R.id.user_ybm:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), YBaomingActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**我的收藏**/
            case R.id.user_wdsc:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), MyCollectionActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**修改密码***/
            case R.id.user_xgmm:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), ResActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**意见反馈***/
            case R.id.user_yjfk:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), OrderenActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**商务合作**/
            case R.id.user_swhz:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), BusinessActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            /**关于我们**/
            case R.id.user_about:
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(getContext(), AboutOurActivity.class));
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            // Unlike the other rows, this one also relabels itself at click time to match the
            // current login state before navigating.
            case R.id.go_to_resume:
                if (sp.getBoolean("isLogin", false)) {
                    go_to_resume.setText("去完善");
                    startActivity(new Intent(getContext(), MyResumeActivity.class));
                } else {
                    go_to_resume.setText("去登陆");
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 退出APP
     */
    private void showTestDialog() {
        // Inflated with a null parent because the dialog supplies its own window.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exit_app, null);
        final MyDialog builder = new MyDialog(getContext(), 0, 0, dialogView, R.style.MyDialog);
        // Back and outside taps cannot close the dialog, so only its two buttons dismiss it.
        builder.setCancelable(false);
        Button btnNoXianSs = dialogView.findViewById(R.id.btn_no_xian_ss);
        Button btnYesXiaxianSs = dialogView.findViewById(R.id.btn_yes_xiaxian_ss);
        TextView textForTv = dialogView.findViewById(R.id.text_for_tv);
        TextView forTvTitles = dialogView.findViewById(R.id.for_tv_titles);
        // Title and message depend on the login flag, but the confirm button does the same thing
        // in both cases.
        if (sp.getBoolean("isLogin", false)) {
            forTvTitles.setText("退出登录");
            textForTv.setText("点击确定您即将退出APP,请问您是否需要退出APP,并且返回到登录页面");
        } else {
            forTvTitles.setText("去登录APP");
            textForTv.setText("尊敬的用户您还没登录本APP,是否需要进去登录页面去登录我们的APP");
        }
        btnNoXianSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        btnYesXiaxianSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply() writes asynchronously, and the login screen starts right after it. The
                // dialog is dismissed last, after navigation has been requested.
                sp.edit().putString("username", "").putBoolean("isLogin", false).apply();
                startActivity(new Intent(getContext(), LoginActivity.class));
                builder.dismiss();
            }
        });
        builder.show();
    }
}
