/*
 * Starts the splash with a launcher intent, waits for the next intent it fires and checks that the
 * splash is finishing. It then starts the main screen with that intent and reads which fragment
 * fills main_container. The city the backend reports decides this: the default city and a failed
 * lookup both give XMainFragment with four tabs, while 北京 gives SMainFragment.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.day.xxjz.activity.AdvertisingActivity;
import app.day.xxjz.fragment.SMainFragment;
import app.day.xxjz.fragment.XMainFragment;

import org.junit.Test;

/** Job 1: the splash asks for the caller's city, then opens the main screen with the tab set of that region. */
public class StartTest extends AppTestBase {

    private SecondManActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        AdvertisingActivity splash = start(AdvertisingActivity.class, launcher);
        Intent[] next = new Intent[1];
        // Polled until the splash fires its next intent; the array carries that intent out of the
        // lambda.
        waitFor("the main screen", () -> (next[0] = nextStarted(splash)) != null);
        assertTrue(splash.isFinishing());
        return start(SecondManActivity.class, next[0]);
    }

    private static Fragment home(SecondManActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void otherCityOpensTheUsualTabs() {
        SecondManActivity main = launch();
        assertTrue(home(main) instanceof XMainFragment);
        assertEquals("[首页, 精选, 消息, 我的]", texts((View) main.findViewById(R.id.tab_home).getParent()).toString());
    }

    @Test
    public void beijingOpensTheOtherTabSet() {
        // The backend reads this property on each cityjson request, so setting it before launch is
        // enough.
        System.setProperty("standin.city", "北京");
        assertTrue(home(launch()) instanceof SMainFragment);
    }

    @Test
    public void failedLookupStillOpensTheMainScreen() {
        backend.stop();
        try {
            assertTrue(home(launch()) instanceof XMainFragment);
        } finally {
            startBackend();
        }
    }
}
