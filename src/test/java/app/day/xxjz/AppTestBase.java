package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.day.xxjz.util.SplitUtil;

import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.backend.Backend;

/**
 * Shared set-up of the job tests: the backend stand-in on this machine, reached through the JVM
 * proxy as the app's fixed URLs are, and small helpers that drive screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Backend backend;

    /** What the network threads threw: on a device each of these ends the app. */
    protected static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Set before anything runs, so an exception thrown on any thread, network callbacks
        // included, is recorded in crashes for tests to assert on.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // The proxy port below is read from backend.port() rather than assumed.
        backend = Backend.start(0);
        // Every OkHttp client built without its own proxy now sends plain HTTP here, so fixed
        // hosts like app.example reach the backend unchanged.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Clears a city picked with -Dstandin.city so later classes in the same JVM run with the
        // default.
        System.clearProperty("standin.city");
    }

    /** Runs the main looper and lets the network threads answer until {@code done} holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier done) {
        // The deadline is wall-clock time, because idle() also moves the looper clock, which
        // therefore cannot bound the wait.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
        }
        // fail throws, so a timeout ends the test here with what was awaited.
        fail("timed out waiting for " + what);
    }

    /**
     * Leaves {@code screen} (built while {@link Backend#hold()} held the answers), then lets the
     * answers arrive; what their callbacks threw is in {@link #crashes}.
     */
    protected static void leaveBeforeTheAnswers(ActivityController<?> screen) {
        // The screen is fully gone before any held answer arrives, which is the case the callbacks
        // must survive.
        screen.pause().stop().destroy();
        backend.release();
        // Waits for the OkHttp threads rather than a fixed time, so every callback has run before
        // crashes is read.
        waitFor("the answers", () -> !callsInFlight());
    }

    /** Whether an OkHttp call is running (its thread carries the URL in its name meanwhile). */
    protected static boolean callsInFlight() {
        // Relies only on OkHttp's thread naming during a call; a call on a thread named otherwise
        // is not seen.
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /** Pulls the list down: runs the listener the screen registered on its SwipeRefreshLayout. */
    protected static SwipeRefreshLayout refresh(Activity screen) throws Exception {
        // mListener is private, so reflection reaches it; if the field is renamed this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipeLayout);
        // Set first, as in a real pull, where the spinner already shows when the listener runs.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Runs the main looper for 200 ms of clock time. */
    protected static void idle() {
        // Moving the looper clock makes delayed posts come due; the short real sleep gives network
        // threads time to post their answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start, resume and first layout, as a real
        // launch does.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Taps a view and runs what the tap posted. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static SharedPreferences prefs() {
        // All session keys used below live in this one file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** Logs {@code phone} in at the backend as the login screen does, and stores the session as it does. */
    protected static int loginAs(String phone) {
        JsonParser parser = new JsonParser();
        // The user id is data[0].id of the answer; an answer without data throws here instead of
        // logging in.
        int id = parser.parse(post("UpdateOrderByJson22", "{\"channelId\":22,\"user_name\":\"" + phone + "\"}"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        // apply() updates the in-memory values at once, so screens started next see the session.
        prefs().edit().putBoolean("isLogin", true).putString("username", phone).putInt("userId", id).apply();
        return id;
    }

    protected static void logOut() {
        // username is emptied, not removed, and userId is left as it was.
        prefs().edit().putBoolean("isLogin", false).putString("username", "").apply();
    }

    /** Posts a JSON body to the backend stand-in and returns the answer. */
    protected static String post(String action, String json) {
        // The same fixed host the app calls; the proxy set in startBackend routes it to the
        // backend.
        Request request = new Request.Builder().url("http://app.example/app.ashx?action=" + action)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // A new client per call carries no state between tests; try-with-resources closes the
        // body.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next screen started by any screen (Robolectric keeps one queue), checked to be {@code type}. */
    protected static Intent opened(Class<?> type) {
        // Takes the intent off the queue, so each started screen is checked once; null fails with
        // the expected type against null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** The main screen as the splash opens it for region flag {@code ip}. */
    protected static SecondManActivity main(String ip) {
        // Process-wide flag: set before start, and it stays set for later tests until reset.
        SplitUtil.getInstance().setIp(ip);
        return start(SecondManActivity.class);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Rows the list shows, each as the texts of its visible TextViews joined with " | ". */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Rows off screen have no holder; those are created and bound apart from the list, so
            // their texts are still what the adapter shows.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
            }
            rows.add(String.join(" | ", texts(holder.itemView)));
        }
        return rows;
    }

    /** The row view at {@code position}, laid out by the list. */
    protected static View row(RecyclerView list, int position) {
        // Lays the list out 1080 px wide with up to 100000 px of height, so rows become laid-out
        // children; a position not laid out gives a null holder and throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The non-empty texts of the visible TextViews under {@code view}, in tree order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Gone or invisible views add nothing, nor do any of their children.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // The empty check comes before the trim, so a text of only spaces still adds an empty
            // string.
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
