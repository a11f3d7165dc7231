package app.day.xxjz;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.day.xxjz.activity.AdvertisingActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start command (README "Start"): runs the backend stand-in, launches the splash screen under
 * Robolectric with the JVM proxy pointed at the stand-in, follows the app to its main screen and
 * prints the tab titles and the first rows of the home job list. Run it with
 * {@code mvn -q test -Dtest=AppStart} (add {@code -Dstandin.city=北京} for the 北京/上海 tab set);
 * its name keeps it out of the plain test run.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AdvertisingActivity splash = start(AdvertisingActivity.class, launcher);
        // A one-slot array, because the lambda can only capture effectively final locals; it
        // carries the intent out of waitFor.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept the first time the
        // check sees it.
        waitFor("the main screen", () -> (next[0] = nextStarted(splash)) != null);
        SecondManActivity main = start(SecondManActivity.class, next[0]);
        RecyclerView list = main.findViewById(R.id.recycler_view1);
        waitFor("the home job list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // One more looper pass so the rows are bound before they are read.
        idle();
        // 广州 is only what this line prints when standin.city is unset.
        System.out.println("main screen: " + main.getClass().getSimpleName() + ", city "
                + System.getProperty("standin.city", "广州") + ", home "
                + main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass().getSimpleName());
        List<String> tabs = new ArrayList<>();
        for (int id : new int[]{R.id.tab_home, R.id.tab_care, R.id.tab_message, R.id.tab_user}) {
            tabs.addAll(texts(main.findViewById(id)));
        }
        System.out.println("tabs: " + String.join(" | ", tabs));
        List<String> rows = rows(list);
        System.out.println("job list: " + rows.size() + " rows");
        for (int i = 0; i < Math.min(5, rows.size()); i++) {
            System.out.println("  " + (i + 1) + ". " + rows.get(i).replace('\n', ' '));
        }
    }
}
