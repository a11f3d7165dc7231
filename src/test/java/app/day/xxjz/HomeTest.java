package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.day.xxjz.activity.H5Activity;
import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.VideoActivity;
import app.day.xxjz.fragment.MainFragment;
import app.day.xxjz.fragment.TMainFragment;
import app.day.xxjz.util.SplitUtil;

import com.google.android.material.tabs.TabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3, 4 and 18: the home feed of both tab sets, the local and the server banner, sharing the app. */
public class HomeTest extends AppTestBase {

    private static final String[] TITLES = {"周末商场促销员", "奶茶店兼职店员", "传单派发（地铁口）",
            "小学生作业辅导老师", "电商客服（可在家）", "展会礼仪接待", "外卖骑手（兼职）", "超市理货员"};

    /** The agreement was accepted in this process (AgreementTest covers the dialog). */
    @Before
    public void agreed() {
        SplitUtil.getInstance().setFirstOpen(true);
    }

    /** Leaves the process-wide flags as a new process has them, for the classes run after this one. */
    @After
    public void resetProcess() {
        SplitUtil.getInstance().setIp("1");
        SplitUtil.getInstance().setFirstOpen(false);
    }

    /** Waits until {@code list} has {@code n} rows and checks they show the first n seed jobs in order. */
    private static void assertJobs(RecyclerView list, int n) {
        // Waits for exactly n items, so with eight seeds the ranking list must come back with
        // exactly four and not simply "some".
        waitFor(n + " jobs", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        List<String> rows = rows(list);
        // A row is the " | "-joined texts of its item, so contains() lets price and place sit
        // around the title; the row itself is the failure message.
        for (int i = 0; i < n; i++) {
            assertTrue(rows.get(i), rows.get(i).contains(TITLES[i]));
        }
    }

    /** Taps banner item {@code pos}: the looping pager (item 0 at page 1) shows it and its view gets the tap. */
    private static void tapBanner(Banner banner, int pos) {
        // Without smooth scrolling the page changes at once, so the holder is already bound when
        // row() looks it up; for example, pos 1 selects page 2.
        banner.setCurrentItem(pos + 1, false);
        // The first child of a ViewPager2 is its inner RecyclerView; row() measures and lays it
        // out at 1080 px so the holder at pos + 1 exists before the tap.
        tap(row((RecyclerView) banner.getViewPager2().getChildAt(0), pos + 1));
    }

    @Test
    public void xHomeListsJobsAndReportsTheClickWhenLoggedIn() {
        SecondManActivity main = main("1");
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        assertJobs(list, 8);
        // Baseline taken before any tap, so the last assertion counts only the reports this test
        // causes.
        int clicks = backend.clickCount();
        // Clearing the login preferences logs out, so this first tap must open the detail without
        // sending a click report.
        prefs().edit().clear().apply();
        tap(row(list, 0));
        // Job ids start at 1: row 0 is job 1 and row 2 is job 3.
        assertEquals(1, opened(JzxqActivity.class).getIntExtra("id", 0));
        loginAs("13800081001");
        tap(row(list, 2));
        Intent detail = opened(JzxqActivity.class);
        assertEquals(3, detail.getIntExtra("id", 0));
        assertEquals(1, detail.getIntExtra("IsOpen", 0));
        waitFor("the click report", () -> backend.clickCount() > clicks);
        // The extra idle gives a late second report a chance to arrive, so the exact count below
        // also catches a report from the logged-out tap.
        idle();
        assertEquals("only the logged-in tap is reported", clicks + 1, backend.clickCount());
    }

    @Test
    public void xHomeInnerTabsListJobs() {
        SecondManActivity main = main("1");
        TabLayout tabs = main.findViewById(R.id.tabLayout1);
        assertEquals("为你推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("简单易做", tabs.getTabAt(1).getText().toString());
        tap(tabs.getTabAt(1).view);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager1)).getCurrentItem());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        RecyclerView list = null;
        for (int page = 0; page < 2; page++) {
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<page>"; both pages
            // are found through the home fragment's child manager, and list ends as page 1's list.
            list = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager1 + ":" + page)
                    .getView().findViewById(R.id.recycler_view);
            assertJobs(list, 8);
        }
        // Row 4 of page 1's list is job 5.
        tap(row(list, 4));
        assertEquals(5, opened(JzxqActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void sHomeShowsRankingListAndGuideBanner() {
        SecondManActivity main = main("0");
        RecyclerView ranking = main.findViewById(R.id.recycler_view);
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        // The ranking shows the first four seed jobs, each with a medal image.
        assertJobs(ranking, 4);
        assertJobs(list, 8);
        ImageView medal = row(ranking, 0).findViewById(R.id.item_ph);
        // The shadow of the drawable keeps the resource it was inflated from, so this proves the
        // first row got the gold medal.
        assertEquals(R.mipmap.num_first, shadowOf(medal.getDrawable()).getCreatedFromResId());
        tap(row(list, 7));
        assertEquals(8, opened(JzxqActivity.class).getIntExtra("id", 0));

        // Item 1 of the local banner opens the guide screen, which shows the jz_guide string.
        tapBanner(main.findViewById(R.id.tab_ban), 1);
        JzBannerDetailActivity guide = start(JzBannerDetailActivity.class, opened(JzBannerDetailActivity.class));
        assertEquals(main.getString(R.string.jz_guide), text(guide, R.id.jz_zhinan));
    }

    @Test
    public void serverBannerOpensPageVideoAndJob() {
        SecondManActivity main = main("1");
        Banner banner = main.findViewById(R.id.tab_ban);
        assertJobs(main.findViewById(R.id.recycler_view1), 8);
        // getRealCount excludes the pager's loop copies, so three means all server banners
        // arrived.
        waitFor("the server banners", () -> banner.getRealCount() == 3);

        // Item 0 is a web page; H5Activity adds its WebView as the first child of container.
        tapBanner(banner, 0);
        H5Activity h5 = start(H5Activity.class, opened(H5Activity.class));
        WebView web = (WebView) ((ViewGroup) h5.findViewById(R.id.container)).getChildAt(0);
        assertEquals("http://www.example.com/guide.html", shadowOf(web).getLastLoadedUrl());

        tapBanner(banner, 1);
        // appUrl carries the cover image, while the video address is read from the VideoView once
        // the screen is started.
        Intent video = opened(VideoActivity.class);
        assertEquals("http://img.example/banner/video_cover.jpg", video.getStringExtra("appUrl"));
        VideoView view = start(VideoActivity.class, video).findViewById(R.id.video_view);
        assertEquals("http://video.example/intro.mp4", shadowOf(view).getVideoURIString());

        // Item 2 links to job 3's detail.
        tapBanner(banner, 2);
        assertEquals(3, opened(JzxqActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void shareSendsTheDownloadLink() {
        SecondManActivity main = main("1");
        tap(((CommonTitleBar) main.findViewById(R.id.titlebar)).getRightView());
        // The share button starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.example/app.apk"));
    }

    @Test
    public void xHomeListFailureClosesTheLoadingDialog() {
        backend.stop();
        try {
            main("1");
            // Taken right after the screen starts, before any answer, so this is the loading
            // dialog the failure must close.
            Dialog loading = ShadowDialog.getLatestDialog();
            waitFor("the failure toast", () -> "请求失败".equals(toast()));
            assertFalse(loading.isShowing());
        } finally {
            // Runs even when an assertion fails, so later tests get a backend; startBackend also
            // points the proxy at the new port.
            startBackend();
        }
    }

    @Test
    public void leavingBeforeTheListsArriveDoesNotCrash() {
        // Logged in, so the tabs that load the user's own data also send calls that can answer
        // late.
        loginAs("13800001801");
        // Cleared so the final check sees only what this test's late answers throw.
        crashes.clear();
        for (String ip : new String[]{"1", "0"}) {
            SplitUtil.getInstance().setIp(ip);
            backend.hold();
            ActivityController<SecondManActivity> screen = Robolectric.buildActivity(SecondManActivity.class).setup();
            SecondManActivity main = screen.get();
            // Both home fragments are added whatever the flag, so both variants have calls in
            // flight when the screen goes.
            main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, new TMainFragment())
                    .add(R.id.main_container, new MainFragment()).commitNow();
            // Opening each other tab starts its load while the answers are held.
            for (int tab : new int[]{R.id.tab_care, R.id.tab_message, R.id.tab_user}) {
                tap(main.findViewById(tab));
            }
            leaveBeforeTheAnswers(screen);
        }
        // Compared as a string so a failure prints the throwables themselves.
        assertEquals("[]", crashes.toString());
    }
}
