/*
 * Drives the account screens under Robolectric against the backend field. Helpers start a screen,
 * fill fields and tap, and the tests then check toasts, shared preferences, recorded intents and
 * what the backend stored. Replies that arrive later are awaited with waitFor, not assumed after
 * one idle. Several tests compare the user ids returned by loginAs to prove that refused attempts
 * created no user. The tab helper accepts the agreement first so the main screen opens without the
 * first-run dialog that AgreementTest covers.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.activity.AboutOurActivity;
import app.day.xxjz.activity.BusinessActivity;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MyResumeActivity;
import app.day.xxjz.activity.NoMessageActivity;
import app.day.xxjz.activity.NoMessageActivity02;
import app.day.xxjz.activity.OrderenActivity;
import app.day.xxjz.activity.ResActivity;
import app.day.xxjz.activity.YdaogangActivity;
import app.day.xxjz.activity.YluquActivity;
import app.day.xxjz.activity.YwanchengActivity;
import app.day.xxjz.util.SplitUtil;

import com.google.gson.JsonParser;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 11-17: log in, register, the account pages, resume, feedback, log out, cancel the account. */
public class AccountTest extends AppTestBase {

    /** The user and account pages (entry id, screen, title, a text the page starts with). */
    private static final Object[][] USER_PAGES = {
            {R.id.user_ylq, YluquActivity.class, "已录取", "已录取"},
            {R.id.user_ydg, YdaogangActivity.class, "已到岗", "已到岗"},
            {R.id.user_ywc, YwanchengActivity.class, "已完成", "已完成"},
            {R.id.user_about, AboutOurActivity.class, "关于我们", "版本 "},
            {R.id.user_swhz, BusinessActivity.class, "商务合作", "联系QQ:10001"}};
    /**
     * Rows follow the USER_PAGES column layout. The last two entries need a login, as
     * loggedOutEntriesOpenLogin checks.
     */
    private static final Object[][] MESSAGE_PAGES = {
            {R.id.jz_must_know, JzBannerDetailActivity.class, "兼职指南", "兼职须知："},
            {R.id.user_gzyy, NoMessageActivity.class, "工作邀约", "暂无邀约"},
            {R.id.user_xttz, NoMessageActivity02.class, "系统通知", "暂无通知"}};

    /** The main screen of region {@code ip} once its home list came, on tab {@code tab}. */
    private static SecondManActivity tab(String ip, int tab) {
        // Setting the agreement flag first keeps the first-run dialog from covering the screen.
        SplitUtil.getInstance().setFirstOpen(true);
        SecondManActivity main = main(ip);
        // Waits for the home list to fill, so taps land on a screen whose first load has finished.
        waitFor("the home list", () -> {
            RecyclerView list = main.findViewById(R.id.recycler_view1);
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });
        // tab is a view id such as R.id.tab_user, not an index.
        tap(main.findViewById(tab));
        return main;
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static int color(Activity login) {
        // Reads the fill colour of the login button's background; the tests compare it before and
        // after the checkbox is ticked.
        return ((GradientDrawable) login.findViewById(R.id.login_get_btn).getBackground()).getColor().getDefaultColor();
    }

    private static LoginActivity tryLogin(String phone, String code, boolean ticked) {
        // Starts a fresh login screen on each call, so state from an earlier try does not carry
        // over.
        LoginActivity login = start(LoginActivity.class);
        set(login, R.id.login_get_phone, phone);
        set(login, R.id.login_get_pass, code);
        ((CheckBox) login.findViewById(R.id.check)).setChecked(ticked);
        // Returns without waiting, so callers check the toast or wait for the backend reply
        // themselves.
        tap(login.findViewById(R.id.login_get_btn));
        return login;
    }

    private static void assertLoggedOut() {
        // Each default is the opposite of the expected value, so a missing key fails the check
        // instead of passing it.
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("username", null));
        // Also requires that a login screen was started.
        opened(LoginActivity.class);
    }

    private static int collections(int user) {
        // Asks the backend directly for up to 100 rows on page 1 for this user and counts the data
        // array. The cancel test uses this count to see whether a row survives account cancel.
        return new JsonParser().parse(post("GetCommonListByJson", "{\"channelId\":11,\"page\":1,\"limit\":100,"
                + "\"searchParams\":{\"userId\":" + user + "}}")).getAsJsonObject().getAsJsonArray("data").size();
    }

    /** Taps each entry; the page opens with its title and text, and its back view finishes it. */
    @SuppressWarnings("unchecked")
    private static void checkPages(Activity main, Object[][] pages) {
        for (Object[] page : pages) {
            // Each row holds an entry id, an activity class, a title and a text prefix, read back
            // by index and cast.
            tap(main.findViewById((Integer) page[0]));
            // Starts the activity from the intent the tap recorded, because Robolectric records
            // activity starts without running them.
            Activity opened = start((Class<? extends Activity>) page[1], opened((Class<?>) page[1]));
            CommonTitleBar bar = opened.findViewById(R.id.titlebar);
            assertEquals(page[2], bar.getCenterTextView().getText().toString());
            // The assertion message is the expected prefix, so a failure names the text that was
            // not found.
            assertTrue(page[3] + "", texts(opened.findViewById(android.R.id.content)).stream()
                    .anyMatch(t -> t.startsWith((String) page[3])));
            tap(bar.getLeftView());
            assertTrue(opened.isFinishing());
        }
    }

    @Test
    public void logInWithPhoneAndCode() {
        LoginActivity login = start(LoginActivity.class);
        TextView getCode = login.findViewById(R.id.zc_btn_yzm);
        set(login, R.id.login_get_phone, "13800004001");
        tap(getCode);
        // Both 60 and 59 are accepted because a tick may already have passed. (millisUntilFinished
        // + 999) / 1000 rounds up, so 59500 ms shows 60 and 59000 ms shows 59.
        assertTrue(getCode.getText().toString().matches("(60|59)秒后重新获取"));
        assertFalse(getCode.isEnabled() || getCode.isClickable());
        // The code reaches the backend, not the screen, so the test reads it from backend.smsCode
        // once the send call lands.
        waitFor("the sms code", () -> backend.smsCode("13800004001") != null);
        // Asking for a code must not fill the code field.
        assertEquals("", text(login, R.id.login_get_pass));
        set(login, R.id.login_get_pass, backend.smsCode("13800004001"));
        // Advancing the main looper by 61 seconds runs the countdown through to onFinish, which
        // restores the button's original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled() && getCode.isClickable());

        // The login button colour follows the checkbox: one value while unticked, another once the
        // tap ticks it.
        assertEquals(0xFF757575, color(login));
        tap(login.findViewById(R.id.check));
        assertEquals(0xFFD84315, color(login));
        tap(login.findViewById(R.id.login_get_btn));
        // Login counts as done once a stored id is above 0, since 0 is the default read back when
        // the key is absent.
        waitFor("the login answer", () -> prefs().getInt("userId", 0) > 0);
        opened(SecondManActivity.class);
        int id = prefs().getInt("userId", 0);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13800004001", prefs().getString("username", ""));

        // Removing userId lets the wait below detect the second login. Logging in again with the
        // same phone must return the same id, not create a new user.
        prefs().edit().remove("userId").apply();
        tryLogin("13800004001", backend.smsCode("13800004001"), true);
        waitFor("the second login", () -> prefs().getInt("userId", 0) > 0);
        assertEquals(id, prefs().getInt("userId", 0));
    }

    @Test
    public void loginRefusesBadInputAndSendsNothing() {
        // base is the id of a fresh user. The last line expects the next new user to get base + 1,
        // which proves that none of the refused tries made a user.
        int base = loginAs("13800004101");
        logOut();
        // This phone fails the local check, and the toast is read at once without waiting on any
        // reply.
        LoginActivity login = tryLogin("12345678901", "123456", true);
        assertEquals("输入的手机号有误", toast());
        // With a bad phone, the code button neither clears the code field nor starts the
        // countdown.
        tap(login.findViewById(R.id.zc_btn_yzm));
        assertEquals("123456 获取验证码", text(login, R.id.login_get_pass) + " " + text(login, R.id.zc_btn_yzm));
        tryLogin("13800004102", "", true);
        assertEquals("验证码不能为空", toast());
        // An unticked agreement is refused, and the button keeps its unticked colour.
        LoginActivity unticked = tryLogin("13800004102", "123456", false);
        assertEquals("请勾选用户协议与隐私政策!!", toast());
        assertEquals(0xFF757575, color(unticked));
        // A well-formed but wrong code goes to the backend, whose reply produces the wrong-code
        // toast, so the test has to wait for it.
        tryLogin("13800004102", "123456", true);
        waitFor("the code check", () -> "验证码错误".equals(toast()));
        // Idling lets pending work run, so the checks below see that nothing logged in or started
        // a screen afterwards.
        idle();
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("username", null));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(base + 1, loginAs("13800004103"));
    }

    @Test
    public void registerWithSmsCode() {
        // base is the id of a fresh user. The user made by registration should take base + 1, and
        // the later new phone should take base + 2.
        int base = loginAs("13800004201");
        // The register screen is reached from the user_xgmm entry on the user tab.
        tap(tab("1", R.id.tab_user).findViewById(R.id.user_xgmm));
        ResActivity res = start(ResActivity.class, opened(ResActivity.class));
        set(res, R.id.sms_zc_phone, "13800004202");
        set(res, R.id.sme_zc_yzm, "0");
        set(res, R.id.sme_zc_newPass, "abc123");
        set(res, R.id.sme_zc_determine_number, "abc123");
        // The "0" code is refused at once, before any code has been sent.
        tap(res.findViewById(R.id.sms_zc_btn));
        assertEquals("验证码错误", toast());
        tap(res.findViewById(R.id.zc_btn_yzm));
        waitFor("the sms code", () -> "发送成功".equals(toast()));
        // Sending a code leaves the typed code field as it was.
        assertEquals("0", text(res, R.id.sme_zc_yzm));
        set(res, R.id.sme_zc_yzm, backend.smsCode("13800004202"));
        set(res, R.id.sme_zc_determine_number, "abc124");
        // A mismatched confirm password is refused on the spot. The idle that follows shows that
        // nothing finishes the screen later.
        tap(res.findViewById(R.id.sms_zc_btn));
        assertEquals("两次输入的密码不一致", toast());
        idle();
        assertFalse(res.isFinishing());

        set(res, R.id.sme_zc_determine_number, "abc123");
        tap(res.findViewById(R.id.sms_zc_btn));
        // Waits for the screen to finish rather than for the toast, then expects the success toast
        // and a login screen.
        waitFor("the registration", res::isFinishing);
        assertEquals("注册成功", toast());
        opened(LoginActivity.class);
        // the registration made one user, the refused try none
        assertEquals(base + 2, loginAs("13800004203"));
        assertEquals(base + 1, loginAs("13800004202"));

        // On a fresh register screen, return_login finishes it and opens login without
        // registering.
        ResActivity again = start(ResActivity.class);
        tap(again.findViewById(R.id.return_login));
        assertTrue(again.isFinishing());
        opened(LoginActivity.class);
    }

    @Test
    public void accountPagesOpenWithTitlesAndGoBack() {
        loginAs("13800004301");
        // Both regions, ip "1" and "0", must show the same user pages.
        checkPages(tab("1", R.id.tab_user), USER_PAGES);
        checkPages(tab("0", R.id.tab_user), USER_PAGES);
        SecondManActivity main = tab("1", R.id.tab_message);
        checkPages(main, MESSAGE_PAGES);
        // The support entry opens a dialog rather than a page, and the dialog's message must hold
        // the contact text.
        tap(main.findViewById(R.id.user_zxkf));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains("QQ:123456789"));
    }

    @Test
    public void loggedOutEntriesOpenLogin() {
        // Clearing the preferences drops the login keys, so every entry sees no login.
        prefs().edit().clear().apply();
        for (String ip : new String[]{"1", "0"}) {
            SecondManActivity main = tab(ip, R.id.tab_user);
            // Only region "0" shows the login prompt in ldid_tv.
            if (ip.equals("0")) {
                assertEquals("需要登录app", text(main, R.id.ldid_tv));
            }
            for (Object[] page : USER_PAGES) {
                tap(main.findViewById((Integer) page[0]));
                opened(LoginActivity.class);
            }
        }
        SecondManActivity main = tab("1", R.id.tab_message);
        for (int id : new int[]{R.id.user_gzyy, R.id.user_xttz}) {
            tap(main.findViewById(id));
            opened(LoginActivity.class);
        }
    }

    @Test
    public void editResume() {
        prefs().edit().putString("username", "13800004401").apply();
        MyResumeActivity resume = start(MyResumeActivity.class);
        assertEquals("13800004401", text(resume, R.id.ldid_tv1));
        int[] fields = {R.id.resume_name, R.id.resume_end_start, R.id.resume_study_school, R.id.resume_gzjl,
                R.id.resume_zwpj};
        String[] values = {"张三", "2024-06", "某某大学", "促销两年", "踏实肯干"};
        for (int i = 0; i < fields.length; i++) {
            set(resume, fields[i], values[i]);
        }
        ((Spinner) resume.findViewById(R.id.resume_sex)).setSelection(1);
        ((Spinner) resume.findViewById(R.id.resume_age)).setSelection(2);
        // Submitting stores the resume in SplitUtil and finishes the screen. Sex index 1 and age
        // index 2 give the labels read back below.
        tap(resume.findViewById(R.id.resume_sumbit));
        assertTrue(resume.isFinishing());
        assertEquals("女 20岁", SplitUtil.getInstance().getUserInfo().getSex() + " "
                + SplitUtil.getInstance().getUserInfo().getAge());

        // A second screen must fill every field back from SplitUtil's resume, which lasts only as
        // long as the process.
        MyResumeActivity again = start(MyResumeActivity.class);
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(again, fields[i]));
        }
        assertEquals("女", ((Spinner) again.findViewById(R.id.resume_sex)).getSelectedItem());
        assertEquals("20岁", ((Spinner) again.findViewById(R.id.resume_age)).getSelectedItem());
    }

    @Test
    public void sendFeedback() {
        OrderenActivity order = start(OrderenActivity.class);
        set(order, R.id.order_editText, "页面很好用");
        set(order, R.id.order_phone, "12345678901");
        set(order, R.id.order_email, "me@example.com");
        tap(order.findViewById(R.id.btn_order));
        // The toast is read right after the tap, so the phone check runs locally.
        assertEquals("您输入的手机号格式有误", toast());
        set(order, R.id.order_phone, "13800004501");
        set(order, R.id.order_email, "me@example");
        tap(order.findViewById(R.id.btn_order));
        assertEquals("您输入的邮箱格式有误", toast());
        idle();
        // After idling the backend holds no feedback, so neither refused tap sent anything.
        assertTrue(backend.feedback().isEmpty());

        set(order, R.id.order_email, "me@example.com");
        tap(order.findViewById(R.id.btn_order));
        waitFor("the feedback answer", order::isFinishing);
        assertEquals("提交成功", toast());
        // The backend stores phone, text and email in that order.
        assertEquals("[13800004501, 页面很好用, me@example.com]", Arrays.toString(backend.feedback().get(0)));
    }

    @Test
    public void logOutFromBothAccountTabs() {
        loginAs("13800004601");
        SecondManActivity main = tab("1", R.id.tab_user);
        assertEquals("13800004601", text(main, R.id.police_name));
        assertEquals("退出登录", text(main, R.id.exit_app));
        // Region "1" logs out directly from the exit_app entry.
        tap(main.findViewById(R.id.exit_app));
        assertLoggedOut();

        loginAs("13800004602");
        main = tab("0", R.id.tab_user);
        assertEquals("13800004602", text(main, R.id.ldid_tv));
        // Region "0" logs out from the title bar's right view, through a confirm dialog.
        tap(((CommonTitleBar) main.findViewById(R.id.titlebar)).getRightView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", ((TextView) dialog.findViewById(R.id.for_tv_titles)).getText().toString());
        tap(dialog.findViewById(R.id.btn_yes_xiaxian_ss));
        assertFalse(dialog.isShowing());
        assertLoggedOut();
    }

    @Test
    public void cancelAccountDeletesTheUser() {
        int id = loginAs("13800004701");
        // Adds one row for the user straight to the backend, so the cancel can be shown to delete
        // it.
        post("UpdateOrderByJson", "{\"channelId\":6,\"jobId\":1,\"userId\":" + id + "}");
        assertEquals(1, collections(id));
        SecondManActivity main = tab("1", R.id.tab_user);
        tap(main.findViewById(R.id.user_zhzx));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("注销账号", ((TextView) dialog.findViewById(R.id.for_tv_titles)).getText().toString());
        tap(dialog.findViewById(R.id.btn_yes_xiaxian_ss));
        // The cancel reply comes later, so the test waits for its toast before checking the dialog
        // and the preferences.
        waitFor("the cancel answer", () -> "注销".equals(toast()));
        assertFalse(dialog.isShowing());
        assertLoggedOut();
        assertEquals(0, collections(id));
        // Logging in with the same phone after a cancel must create a new user with a different
        // id.
        assertNotEquals(id, loginAs("13800004701"));

        // Second part of the test: the screen is left while the cancel request is still pending,
        // and no crash may be recorded.
        crashes.clear();
        SplitUtil.getInstance().setIp("1");
        SplitUtil.getInstance().setFirstOpen(true);
        ActivityController<SecondManActivity> screen = Robolectric.buildActivity(SecondManActivity.class).setup();
        // Waits until no call is in flight, so the cancel call is the only one pending below.
        waitFor("the home lists", () -> !callsInFlight());
        // Holds the backend's answers, so the cancel request is still unanswered when the screen
        // goes away.
        backend.hold();
        tap(screen.get().findViewById(R.id.tab_user));
        tap(screen.get().findViewById(R.id.user_zhzx));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes_xiaxian_ss));
        leaveBeforeTheAnswers(screen);
        assertEquals("[]", crashes.toString());
    }
}
