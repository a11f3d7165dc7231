package app.day.xxjz;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.activity.AdvertisingActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.Backend;

/**
 * The start command (README "Start"): runs the backend stand-in, launches the splash screen under
 * Robolectric with the JVM proxy pointed at the stand-in, follows the app to its main screen and
 * prints the tab titles and the first rows of the home job list. Run it with
 * {@code mvn -q test -Dtest=AppStart} (add {@code -Dstandin.city=北京} for the 北京/上海 tab set);
 * its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            AdvertisingActivity splash = Robolectric.buildActivity(AdvertisingActivity.class, launcher).setup().get();
            Intent next = null;
            for (long end = System.currentTimeMillis() + 15000; next == null && System.currentTimeMillis() < end; ) {
                idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull("the splash screen did not open the main screen", next);
            SecondManActivity main = Robolectric.buildActivity(SecondManActivity.class, next).setup().get();
            RecyclerView list = null;
            for (long end = System.currentTimeMillis() + 15000; list == null && System.currentTimeMillis() < end; ) {
                idle();
                RecyclerView view = main.findViewById(R.id.recycler_view1);
                list = view != null && view.getAdapter() != null && view.getAdapter().getItemCount() > 0 ? view : null;
            }
            assertNotNull("the home job list stayed empty", list);
            idle();
            System.out.println("main screen: " + main.getClass().getSimpleName() + ", city "
                    + System.getProperty("standin.city", "广州") + ", home "
                    + main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass().getSimpleName());
            List<String> tabs = new ArrayList<>();
            for (int id : new int[]{R.id.tab_home, R.id.tab_care, R.id.tab_message, R.id.tab_user}) {
                texts(main.findViewById(id), tabs);
            }
            System.out.println("tabs: " + String.join(" | ", tabs));
            RecyclerView.Adapter adapter = list.getAdapter();
            System.out.println("job list: " + adapter.getItemCount() + " rows");
            for (int i = 0; i < Math.min(5, adapter.getItemCount()); i++) {
                View row = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(i);
                if (row == null) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                    adapter.bindViewHolder(holder, i);
                    row = holder.itemView;
                }
                List<String> texts = new ArrayList<>();
                texts(row, texts);
                System.out.println("  " + (i + 1) + ". " + String.join(" | ", texts));
            }
        } finally {
            backend.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** Runs the main looper for 200 ms of clock time and lets the network threads work. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(50);
    }

    /** Adds the non-empty texts of the visible TextViews under {@code view}, in tree order. */
    private static void texts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
