/*
 * Drives the app's job list screens against the local backend: the category list opened with a
 * tag, the daily jobs list, the care category list, the curated tab of the main screen and its
 * "more" page. The private helpers make up each test. jobs waits until a list holds an exact row
 * count, and follow checks which screen was started and then starts it. opensJob taps a row and
 * expects the detail screen plus one more click report, and pull refreshes a list while the
 * backend holds its answers. All tests share the static backend field, and the two tests that stop
 * it start it again in a finally block, so the next test finds the usual data.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.activity.JzBannerDetailActivity;
import app.day.xxjz.activity.JzxqActivity;
import app.day.xxjz.activity.SMainHLRWActivity;
import app.day.xxjz.activity.TuijianjingxuanActivity;
import app.day.xxjz.activity.Type1Activity;
import app.day.xxjz.activity.TypeActivity;
import app.day.xxjz.util.ShapeLoadingDialog;
import app.day.xxjz.util.SplitUtil;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 5 and 6: the category lists and the curated (精选) lists with their "more" page. */
public class ListsTest extends AppTestBase {

    /** Waits until the list {@code id} of {@code screen} holds {@code count} rows. */
    private static RecyclerView jobs(Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // The adapter can still be null just after the screen starts, so it is checked first; only
        // an exact count ends the wait, so a list with more rows than expected never satisfies it.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Checks that {@code from} started a {@code type} screen, starts it and waits for its {@code count} jobs. */
    private static <T extends Activity> T follow(Activity from, Class<T> type, int count) {
        // The intent the app fired is handed to start, so the new screen gets the extras the app
        // put on it, such as the tag some tests read back.
        Intent next = opened(type);
        T screen = start(type, next);
        jobs(screen, R.id.recycler_view, count);
        return screen;
    }

    /** Taps row {@code position}: the job opens and the backend stores a click report. */
    private static void opensJob(Activity screen, RecyclerView list, int position, int jobId) {
        // Taken before the tap, so the wait below expects exactly one report caused by this tap.
        int clicks = backend.clickCount();
        tap(row(list, position));
        Intent next = opened(JzxqActivity.class);
        // A missing extra reads as 0, which fails against every job id passed in this class, since
        // all of them are at least 1.
        assertEquals(jobId, next.getIntExtra("id", 0));
        // Polled rather than read once, since the report need not be stored by the time the tap
        // returns.
        waitFor("the click report", () -> backend.clickCount() == clicks + 1);
    }

    /**
     * Pulls the list down, runs {@code meanwhile} once the reload is asked for but held back, then
     * checks that the spinner stopped and the same jobs came back, once each (a row's tag is picked
     * at random on every bind, so only the titles are compared).
     */
    private static void pull(Activity screen, RecyclerView list, Runnable meanwhile) throws Exception {
        // The old adapter is kept because the wait below takes a different adapter object as the
        // sign that the reload answer arrived; a screen that refreshed its old adapter in place
        // would never pass.
        RecyclerView.Adapter before = list.getAdapter();
        List<String> shown = titles(list);
        // Holding before the pull makes the reload request block in the backend until release, so
        // meanwhile runs while the old rows are still shown.
        backend.hold();
        SwipeRefreshLayout swipe = refresh(screen);
        // Several idle passes let the refresh callback run and send its request before meanwhile
        // looks at the screen.
        for (int i = 0; i < 6; i++) {
            idle();
        }
        try {
            meanwhile.run();
        } finally {
            // Released in finally so that a failed assertion in meanwhile does not leave the
            // backend holding, which would block every later request.
            backend.release();
        }
        waitFor("the reload", () -> list.getAdapter() != before && list.getAdapter().getItemCount() == shown.size());
        assertFalse(swipe.isRefreshing());
        // Titles are compared in order, so a reload that repeated, dropped or reordered jobs
        // fails.
        assertEquals(shown, titles(list));
    }

    private static List<String> titles(RecyclerView list) {
        // Keeps each row's text up to the first " | ", e.g. "展会礼仪接待 | 日结" gives "展会礼仪接待"; the pipe
        // is escaped because split reads a regular expression.
        return rows(list).stream().map(row -> row.split(" \\| ")[0]).collect(Collectors.toList());
    }

    private static CommonTitleBar titlebar(Activity screen) {
        return screen.findViewById(R.id.titlebar);
    }

    /** Back starts the main screen. */
    private static void backOpensMain(Activity screen) {
        tap(titlebar(screen).getLeftView());
        // The back tap must start the main screen, unlike the more page below, which finishes on
        // back.
        opened(SecondManActivity.class);
    }

    @Test
    public void categoryListReloadsOnPullAndOpensJobs() throws Exception {
        // Tag 3 gives a three-row list whose first and third titles are checked below.
        TypeActivity type = start(TypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TypeActivity.class).putExtra("tag", 3));
        RecyclerView list = jobs(type, R.id.recycler_view, 3);
        assertTrue(rows(list).get(0).startsWith("展会礼仪接待"));
        assertTrue(rows(list).get(2).startsWith("超市理货员"));
        // While the reload is held the old rows still open their jobs (row 0 is job 6), and the
        // completion toast must not have appeared yet.
        pull(type, list, () -> {
            tap(row(list, 0));
            assertEquals(6, nextStarted(type).getIntExtra("id", 0));
            assertNull(toast());
        });
        assertEquals("列表刷新完成", toast());
        // Counted after the pull; the logged-out tap below must add no report, which the check
        // after opensJob proves.
        int clicks = backend.clickCount();
        logOut();
        tap(row(list, 1));
        assertEquals(7, nextStarted(type).getIntExtra("id", 0));
        loginAs("13800005201");
        opensJob(type, list, 2, 8);
        // One more idle pass lets any late report arrive before the count is checked to have risen
        // by exactly one.
        idle();
        assertEquals(clicks + 1, backend.clickCount());
        backOpensMain(type);
    }

    @Test
    public void homeShortcutsOpenCategoriesWithTheirTitles() {
        // main is opened with "1" here and with "0" further down, and each gives its own shortcut
        // set.
        SecondManActivity x = main("1");
        jobs(x, R.id.recycler_view1, 8);
        int[] shortcuts = {R.id.main_hlrw, R.id.main_kss, R.id.main_xrbz, R.id.main_pdcf, R.id.main_jskz};
        String[] titles = {"热门岗位", "周末兼职", "急招岗位", "传单派发", ""};
        int[] counts = {3, 1, 3, 1, 8};
        String[] firstJobs = {"奶茶店兼职店员", "周末商场促销员", "展会礼仪接待", "传单派发（地铁口）", "周末商场促销员"};
        // The arrays run in parallel by index: i = 0 to 3 expect tags 1 to 4, while i = 4
        // (main_jskz) expects tag 0, an empty title and all 8 jobs.
        for (int i = 0; i < shortcuts.length; i++) {
            tap(x.findViewById(shortcuts[i]));
            TypeActivity type = follow(x, TypeActivity.class, counts[i]);
            assertEquals(i < 4 ? i + 1 : 0, type.getIntent().getIntExtra("tag", 0));
            assertEquals(titles[i], titlebar(type).getCenterTextView().getText().toString());
            assertEquals(firstJobs[i], titles(type.findViewById(R.id.recycler_view)).get(0));
        }
        SecondManActivity s = main("0");
        jobs(s, R.id.recycler_view1, 8);
        shortcuts = new int[]{R.id.main_bwbz, R.id.main_jskz, R.id.main_xrbz};
        titles = new String[]{"保洁/月嫂", "护理人员", "母婴护理"};
        // Here the shortcuts open the care list instead, with tags 1 to 3 and 8 rows each.
        for (int i = 0; i < shortcuts.length; i++) {
            tap(s.findViewById(shortcuts[i]));
            SMainHLRWActivity hlrw = follow(s, SMainHLRWActivity.class, 8);
            assertEquals(i + 1, hlrw.getIntent().getIntExtra("tag", 0));
            assertEquals(titles[i], titlebar(hlrw).getCenterTextView().getText().toString());
        }
    }

    @Test
    public void dailyJobsListReloadsAndOpensJobs() throws Exception {
        loginAs("13800005202");
        Type1Activity type = start(Type1Activity.class);
        RecyclerView list = jobs(type, R.id.recycler_view, 8);
        assertTrue(rows(list).get(1).startsWith("奶茶店兼职店员"));
        // Only the absence of a toast is checked while held; the completion toast is asserted once
        // the reload is back.
        pull(type, list, () -> assertNull(toast()));
        assertEquals("列表刷新完成", toast());
        opensJob(type, list, 3, 4);
        backOpensMain(type);
    }

    @Test
    public void careCategoryListReloadsOnPullAndOpensJobs() throws Exception {
        loginAs("13800005203");
        SMainHLRWActivity hlrw = start(SMainHLRWActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SMainHLRWActivity.class).putExtra("tag", 2));
        RecyclerView list = jobs(hlrw, R.id.recycler_view, 8);
        assertTrue(rows(list).get(4).contains("电商客服（可在家）"));
        // Nothing is checked while held; only the reload itself, then row 4 opening job 5.
        pull(hlrw, list, () -> { });
        opensJob(hlrw, list, 4, 5);
        backOpensMain(hlrw);
    }

    @Test
    public void emptyListShowsTheEmptyState() throws Exception {
        // A seed with no jobs and no banners; the backend reads its seed only when it is built, so
        // it is stopped and started again with standin.seed pointing here.
        Path seed = Files.createTempFile("seed", ".json");
        Files.write(seed, "{\"jobs\": [], \"banners\": []}".getBytes(StandardCharsets.UTF_8));
        backend.stop();
        System.setProperty("standin.seed", seed.toString());
        startBackend();
        try {
            // Both screens are started without extras.
            for (Activity screen : new Activity[]{start(TypeActivity.class), start(Type1Activity.class)}) {
                waitFor("the empty state", () -> screen.findViewById(R.id.type_null).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, screen.findViewById(R.id.type_has_date).getVisibility());
            }
        } finally {
            backend.stop();
            // Cleared before the restart; otherwise the new backend would read the empty seed
            // again and later tests would see no jobs.
            System.clearProperty("standin.seed");
            startBackend();
        }
    }

    @Test
    public void curatedTabListsThreeOfEachAndMoreListsAll() throws Exception {
        loginAs("13800005204");
        SecondManActivity main = main("1");
        // The home list must reach 8 rows first; after the tab tap, recycler_view and
        // recycler_view2 each hold 3.
        jobs(main, R.id.recycler_view1, 8);
        tap(main.findViewById(R.id.tab_care));
        RecyclerView picks = jobs(main, R.id.recycler_view, 3);
        RecyclerView chosen = jobs(main, R.id.recycler_view2, 3);
        assertTrue(rows(chosen).get(2).contains("传单派发（地铁口）"));
        opensJob(main, picks, 2, 3);
        opensJob(main, chosen, 1, 2);
        // Both "more" links open the same page with all 8 jobs; only the second one is kept for
        // the pull.
        tap(main.findViewById(R.id.xbtj_more));
        follow(main, TuijianjingxuanActivity.class, 8);
        tap(main.findViewById(R.id.tjjx_more));
        TuijianjingxuanActivity more = follow(main, TuijianjingxuanActivity.class, 8);
        RecyclerView all = more.findViewById(R.id.recycler_view);
        pull(more, all, () -> assertNull(toast()));
        assertEquals("列表刷新完成", toast());
        // Row 7 is the last of the 8 and opens job 8.
        opensJob(more, all, 7, 8);
        // Back here finishes the page instead of starting the main screen.
        tap(titlebar(more).getLeftView());
        assertTrue(more.isFinishing());
    }

    @Test
    public void otherCuratedTabListsJobsAndOpensCategories() {
        loginAs("13800005205");
        SecondManActivity main = main("0");
        jobs(main, R.id.recycler_view1, 8);
        tap(main.findViewById(R.id.tab_care));
        // On this main screen the tab shows a 3-row ranking in recycler_view and 8 rows in
        // recycler_view1.
        RecyclerView ranking = jobs(main, R.id.recycler_view, 3);
        RecyclerView list = jobs(main, R.id.recycler_view1, 8);
        assertTrue(rows(ranking).get(0).contains("周末商场促销员"));
        opensJob(main, ranking, 0, 1);
        opensJob(main, list, 5, 6);
        tap(main.findViewById(R.id.rjjz));
        follow(main, Type1Activity.class, 8);
        tap(main.findViewById(R.id.qszq));
        // The qszq link opens the category list with tag 4, which holds a single job.
        assertEquals(4, follow(main, TypeActivity.class, 1).getIntent().getIntExtra("tag", 0));
        int[] shortcuts = {R.id.main_bwbz, R.id.main_jskz, R.id.main_xrbz};
        for (int i = 0; i < shortcuts.length; i++) {
            tap(main.findViewById(shortcuts[i]));
            assertEquals(i + 1, follow(main, SMainHLRWActivity.class, 8).getIntent().getIntExtra("tag", 0));
        }
        Banner banner = main.findViewById(R.id.tab_ban);
        // Jumps to item 2 without animation.
        banner.setCurrentItem(2, false);
        // The cast relies on the ViewPager2's first child being the RecyclerView it keeps inside
        // itself; row 2 of it is tapped.
        tap(row((RecyclerView) banner.getViewPager2().getChildAt(0), 2));
        opened(JzBannerDetailActivity.class);
    }

    /** With the backend down each list says so and drops its loading dialog; a pull then reloads. */
    @Test
    public void failedListsSayRequestFailed() throws Exception {
        backend.stop();
        Intent care = new Intent(RuntimeEnvironment.getApplication(), SMainHLRWActivity.class).putExtra("tag", 1);
        // A one-slot array lets the last lambda hand its screen out, since a lambda can only
        // capture effectively final locals.
        Activity[] hlrw = new Activity[1];
        try {
            // Each entry opens one list while the backend is down: the two category screens, the
            // more page, the curated tab on both main screens and the care list.
            for (Runnable open : new Runnable[]{() -> start(TypeActivity.class), () -> start(Type1Activity.class),
                    () -> start(TuijianjingxuanActivity.class), () -> tap(main("1").findViewById(R.id.tab_care)),
                    () -> tap(main("0").findViewById(R.id.tab_care)), () -> hlrw[0] = start(SMainHLRWActivity.class, care)}) {
                // Reset first so the wait sees this screen's failure toast and not one left by the
                // screen before.
                ShadowToast.reset();
                open.run();
                waitFor("the failure toast", () -> "请求失败".equals(toast()));
                Dialog loading = ShadowDialog.getLatestDialog();
                // Passes when the latest dialog is of another kind or null; only a loading dialog
                // left showing fails.
                assertFalse(loading instanceof ShapeLoadingDialog && loading.isShowing());
            }
        } finally {
            startBackend();
        }
        // The care list screen is still open, so pulling it after the restart must bring back its
        // 8 rows.
        refresh(hlrw[0]);
        jobs(hlrw[0], R.id.recycler_view, 8);
    }
}
