package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.activity.BaoMingFinshActivity;
import app.day.xxjz.activity.CustomizedMQConversationActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.MessageActivity;
import app.day.xxjz.activity.MyCollectionActivity;
import app.day.xxjz.activity.YBaomingActivity;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 7-10: a job's detail, contacting its employer, collecting it and signing up for it, with the
 * lists (my collections, 已报名, the messages tab) that show the result.
 */
public class JobTest extends AppTestBase {

    /** Opens job {@code id} as the lists do and waits for its description and recommended jobs. */
    private static JzxqActivity detail(int id) {
        // Only the id extra is passed, as the lists pass it when a job row is tapped.
        JzxqActivity a = start(JzxqActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JzxqActivity.class).putExtra("id", id));
        RecyclerView list = a.findViewById(R.id.recycler_view1);
        // Both the description text and the recommended-list adapter must be set before the test
        // reads the screen.
        waitFor("job " + id, () -> text(a, R.id.Jz_neirong).length() > 0 && list.getAdapter() != null);
        return a;
    }

    /** Opens job {@code id}, taps its contact button and waits for the click report. */
    private static JzxqActivity contact(int id) {
        JzxqActivity a = detail(id);
        int clicks = backend.clickCount();
        tap(a.findViewById(R.id.jz_fz));
        // Exactly one more report, so a contact tap that reported twice would time out here.
        waitFor("the click report", () -> backend.clickCount() == clicks + 1);
        return a;
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads page 1, up to ten records of one channel for one user, straight from the backend.
     */
    private static String list(int channel, int user) {
        return post("GetCommonListByJson", "{\"channelId\":" + channel + ",\"page\":1,\"limit\":10,"
                + "\"searchParams\":{\"userId\":" + user + "}}");
    }

    /** The contact shown, one of {@code contacts}, went to the clipboard and WeChat was opened. */
    private static void assertCopiedForWeChat(Activity a, String contacts) {
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // contacts is a regular expression: the contact shown is one of several the backend
        // offers, so the test accepts each of them.
        assertTrue(text(a, R.id.jz_lxfs).matches(contacts));
        assertEquals(text(a, R.id.jz_lxfs), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
        // WeChat is recognised only by the package name of the intent started after the copy.
        assertEquals("com.tencent.mm", nextStarted(a).getComponent().getPackageName());
    }

    @Test
    public void detailShowsTheJobAndTheUsersState() {
        int user = loginAs("13800030001");
        // Stored before the detail opens, so the screen must show this record as soon as it loads.
        post("UpdateOrderByJson", "{\"channelId\":6,\"jobId\":3,\"userId\":" + user + "}");
        JzxqActivity a = detail(3);
        StringBuilder fields = new StringBuilder();
        for (int id : new int[]{R.id.xq_title, R.id.ms, R.id.xq_price, R.id.jz_people, R.id.jz_time,
                R.id.jz_adress, R.id.message_name, R.id.lx_typess}) {
            fields.append(text(a, id)).append(' ');
        }
        // Each field is followed by one space, so the string ends with the label "报名电话: " and a
        // trailing space.
        assertEquals("传单派发（地铁口） 日结 ￥120元/天 10人 任选一天 9:00-17:00 越秀区公园前地铁站B出口 "
                + "广州启航教育咨询有限公司 报名电话: ", fields.toString());
        assertTrue(text(a, R.id.jz_lxfs).matches("13800138000|13900139000|13700137000"));
        assertEquals("在指定地铁口派发培训班宣传单，每人约500份。\n\n无经验要求，完成后当天结算。",
                text(a, R.id.Jz_neirong).trim());
        // Each pair is checked both ways so the two alternative buttons can never both show or
        // both hide.
        assertTrue(shown(a, R.id.No_shoucang) && !shown(a, R.id.xq_shoucang));
        assertTrue(shown(a, R.id.xq_baoming) && !shown(a, R.id.no_baoming));

        RecyclerView list = a.findViewById(R.id.recycler_view1);
        // Five recommended jobs; row 1 is job 2, shown as title, pay and unit.
        assertEquals(5, rows(list).size());
        assertEquals("奶茶店兼职店员 | 18 | 元/时", rows(list).get(1));
        row(list, 1).performClick();
        Intent next = opened(JzxqActivity.class);
        assertEquals(2, next.getIntExtra("id", 0));

        // A second user with a channel 3 record sees the opposite pairs, so the buttons follow the
        // logged-in user's records and not the job.
        int other = loginAs("13800030002");
        post("UpdateOrderByJson", "{\"channelId\":3,\"jobId\":3,\"userId\":" + other + "}");
        JzxqActivity b = detail(3);
        assertTrue(shown(b, R.id.xq_shoucang) && !shown(b, R.id.No_shoucang));
        assertTrue(shown(b, R.id.no_baoming) && !shown(b, R.id.xq_baoming));
    }

    @Test
    public void detailContactsTheEmployerByEachType() {
        // Job 1's contact is QQ; with no QQ installed the app only shows a toast.
        JzxqActivity qq = contact(1);
        assertEquals("本机未安装QQ应用", toast());
        assertNull(nextStarted(qq));
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.mobileqq";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        // Registering a package under QQ's name makes the app's installed check pass, so the
        // second tap opens the chat URI with the shown number as uin.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        tap(qq.findViewById(R.id.jz_fz));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + text(qq, R.id.jz_lxfs) + "&version=1",
                nextStarted(qq).getDataString());

        // Jobs 2 and 4 use WeChat, each showing one of the listed accounts.
        assertCopiedForWeChat(contact(2), "tiancha_hr0[12]");
        assertCopiedForWeChat(contact(4), "学而优家教|学而优兼职招聘");

        // Job 3's contact is a phone number, dialled as a tel: URI.
        JzxqActivity phone = contact(3);
        Intent dial = nextStarted(phone);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + text(phone, R.id.jz_lxfs), dial.getDataString());

        JzxqActivity chat = contact(5);
        // For online service the contact field shows a fixed label instead of an id.
        assertEquals("联系在线客服", text(chat, R.id.jz_lxfs));
        Intent service = opened(CustomizedMQConversationActivity.class);
        assertTrue(service.getStringExtra(MQConversationActivity.CLIENT_ID).matches("kf_yunfan_0[12]"));
    }

    @Test
    public void signUpDoneScreenContactsTheEmployer() {
        BaoMingFinshActivity done = start(BaoMingFinshActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaoMingFinshActivity.class)
                        .putExtra("type", "美洽客服").putExtra("美洽客服", "kf_a").putExtra("kfid", "kf_a"));
        assertEquals("请联系在线客服，完成录取 在线客服 点击联系在线客服", text(done, R.id.baoming_title) + " "
                + text(done, R.id.baoming_lxfs) + " " + text(done, R.id.bm_fz));
        tap(done.findViewById(R.id.bm_fz));
        // The button starts the chat at once and also leaves a dialog whose own button starts it a
        // second time.
        assertEquals("kf_a", nextStarted(done).getStringExtra(MQConversationActivity.CLIENT_ID));
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_xian_ss);
        assertEquals("点击联系在线客服", button.getText().toString());
        tap(button);
        Intent service = opened(CustomizedMQConversationActivity.class);
        assertEquals("kf_a", service.getStringExtra(MQConversationActivity.CLIENT_ID));
    }

    @Test
    public void messageScreenContactsTheEmployer() {
        MessageActivity message = start(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                        .putExtra("type", "手机号").putExtra("lx", "13600136000").putExtra("id", 7));
        // A phone contact is shown inside a fixed sentence.
        assertEquals("我的电话号:13600136000,请及时添加备注找工作", text(message, R.id.lxfs));
        tap(message.findViewById(R.id.fzhy));
        Intent dial = nextStarted(message);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13600136000", dial.getDataString());
    }

    @Test
    public void collectListAndRemoveAJob() {
        int user = loginAs("13800030003");
        JzxqActivity a = detail(6);
        // Job 6 is not collected yet for this fresh user, so the tap adds it.
        tap(a.findViewById(R.id.xq_shoucang));
        waitFor("the collect answer", () -> "收藏成功".equals(toast()));
        assertTrue(shown(a, R.id.No_shoucang) && !shown(a, R.id.xq_shoucang));

        MyCollectionActivity mine = start(MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor("my collections", () -> list.getAdapter() != null);
        // The single row includes the text of its own "取消收藏" button.
        assertEquals("[展会礼仪接待 | 日结 | 300元/天 | 广州星耀会展服务有限公司 | 取消收藏]", rows(list).toString());
        tap(row(list, 0).findViewById(R.id.delect_shoucang));
        waitFor("the removal", () -> "取消收藏成功".equals(toast()));
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(shown(mine, R.id.shoucang_null));
        // The backend confirms that the removal also emptied the channel 11 record list.
        assertTrue(list(11, user).contains("\"data\":[]"));
    }

    /** Taps {@code view} and lets the call it starts answer, leaving what the answer posts queued. */
    private static void tapAnswered(MyCollectionActivity a, View view) {
        view.performClick();
        // Spins on the activity's own OkHttp dispatcher without running the looper, so the answer
        // has arrived but the list update it posts is still queued.
        while (a.client.dispatcher().runningCallsCount() > 0) {
            Thread.yield();
        }
    }

    @Test
    public void myCollectionsStayRightThroughAPullAndRemovals() throws Exception {
        int user = loginAs("13800030006");
        for (int job = 1; job <= 3; job++) {
            post("UpdateOrderByJson", "{\"channelId\":6,\"jobId\":" + job + ",\"userId\":" + user + "}");
        }
        MyCollectionActivity mine = start(MyCollectionActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        waitFor("my collections", () -> list.getAdapter() != null);
        // A row view kept from before the pull, tapped after the list has reloaded.
        View shown = row(list, 0);
        backend.hold();
        refresh(mine);
        waitFor("the pull", () -> "列表刷新完成".equals(toast()));
        backend.release();
        tap(shown);
        // The stale row must open nothing once its data is gone.
        assertNull(nextStarted(mine));
        waitFor("the reload", () -> list.getAdapter().getItemCount() == 3);

        // Two removals are answered before either update runs; rows 1 and 2 must both go, leaving
        // job 1 at the top.
        tapAnswered(mine, row(list, 1).findViewById(R.id.delect_shoucang));
        tapAnswered(mine, row(list, 2).findViewById(R.id.delect_shoucang));
        waitFor("both removals", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(rows(list).get(0).startsWith("周末商场促销员"));
    }

    @Test
    public void aFailedLoadClosesTheDialogAndSaysSo() {
        loginAs("13800030007");
        backend.stop();
        try {
            start(JzxqActivity.class);
            waitFor("the detail to give up", () -> !ShadowDialog.getLatestDialog().isShowing());
            start(MyCollectionActivity.class);
            waitFor("my collections to give up", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("请求失败", toast());
            // One failure toast per screen, two screens.
            assertEquals(2, ShadowToast.shownToastCount());
        } finally {
            startBackend();
        }
        // Again without an id, now with a backend that does not know the job: the loading dialog
        // must still close.
        start(JzxqActivity.class);
        waitFor("the unknown job's refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpShowsTheContactAndListsTheJob() {
        int user = loginAs("13800030004");
        JzxqActivity a = detail(2);
        tap(a.findViewById(R.id.xq_baoming));
        // Read right after the tap, before waiting: this is the intent for the sign-up done
        // screen.
        Intent next = nextStarted(a);
        waitFor("the sign-up answer", () -> shown(a, R.id.no_baoming));
        assertEquals("报名成功", toast());
        // The backend has stored job 2 for this user under channel 6.
        assertTrue(list(6, user).contains("\"jobId\":2"));

        BaoMingFinshActivity done = start(BaoMingFinshActivity.class, next);
        assertTrue((text(done, R.id.baoming_title) + " " + text(done, R.id.baoming_lxfs))
                .matches("请加微信联系商家，完成录取 tiancha_hr0[12]"));
        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.btn_no_xian_ss);
        // The dialog's button repeats the shown account.
        assertEquals("复制微信号：" + text(done, R.id.baoming_lxfs), button.getText().toString());

        SecondManActivity main = start(SecondManActivity.class);
        tap(main.findViewById(R.id.tab_user));
        // The "已报名" entry sits on the user tab and opens YBaomingActivity.
        tap(main.findViewById(R.id.user_ybm));
        YBaomingActivity signUps = start(YBaomingActivity.class, nextStarted(main));
        RecyclerView signed = signUps.findViewById(R.id.recycler_view);
        waitFor("my sign-ups", () -> signed.getAdapter() != null);
        assertEquals("[奶茶店兼职店员 | 周结 | 广州甜茶餐饮管理有限公司 | 18元/时]", rows(signed).toString());

        tap(main.findViewById(R.id.tab_message));
        RecyclerView messages = main.findViewById(R.id.recycler_view3);
        waitFor("the messages", () -> messages.getAdapter() != null);
        assertTrue(rows(messages).toString(),
                rows(messages).get(0).matches("广州甜茶餐饮管理 \\| 我的微信号:tiancha_hr0[12]添加时请备注\\.\\.\\..*"));
        row(messages, 0).performClick();
        MessageActivity message = start(MessageActivity.class, nextStarted(main));
        assertTrue(text(message, R.id.lxfs).matches("我的微信号:tiancha_hr0[12],请及时添加备注找工作"));
        tap(message.findViewById(R.id.jhzw));
        // The message screen links back to the signed-up job, id 2.
        assertEquals(2, nextStarted(message).getIntExtra("id", 0));
    }

    @Test
    public void loggedOutOrWithoutSignUpsTheListsAreEmpty() {
        logOut();
        JzxqActivity a = detail(8);
        // Logged out, collecting sends the user to the login screen instead.
        tap(a.findViewById(R.id.xq_shoucang));
        opened(LoginActivity.class);
        SecondManActivity main = start(SecondManActivity.class);
        tap(main.findViewById(R.id.tab_message));
        // Logged out, the messages tab shows its empty view.
        assertTrue(shown(main, R.id.view_null) && !shown(main, R.id.view_full));

        loginAs("13800030005");
        SecondManActivity fresh = start(SecondManActivity.class);
        tap(fresh.findViewById(R.id.tab_message));
        // A logged-in user with no sign-ups gets the empty views too, but only once the backend
        // has answered.
        waitFor("the empty messages", () -> shown(fresh, R.id.view_null));
        YBaomingActivity signUps = start(YBaomingActivity.class);
        waitFor("the empty sign-ups", () -> shown(signUps, R.id.baoming_null));
    }
}
