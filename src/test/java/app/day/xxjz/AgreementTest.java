/*
 * Checks the first-run agreement dialog and the agreement and privacy pages under Robolectric.
 * Agreement dialogs are told apart from other dialogs by containing the user_http link. Each page
 * check follows a tap to its recorded intent, starts the page from that intent, and reads its
 * title and body. Pages are compared with the string resources as "title|text", so a change to
 * either resource is picked up without editing the test.
 */
package app.day.xxjz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.day.xxjz.activity.LoginActivity;
import app.day.xxjz.activity.UserHttpsActivity;
import app.day.xxjz.util.SplitUtil;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the first-run agreement dialog of the home tab, and the agreement and privacy pages it and login link to. */
public class AgreementTest extends AppTestBase {

    /** Each test starts, and leaves the classes after it, with the flags of a new process (agreement not accepted). */
    @Before
    @After
    public void newProcess() {
        SplitUtil.getInstance().setIp("1");
        SplitUtil.getInstance().setFirstOpen(false);
    }

    private static String agreement() {
        return "用户协议|" + RuntimeEnvironment.getApplication().getString(R.string.user_agreement);
    }

    private static String privacy() {
        return "隐私政策|" + RuntimeEnvironment.getApplication().getString(R.string.privacy_policy);
    }

    private static List<Dialog> agreementDialogs() {
        // getShownDialogs keeps every dialog shown during the test, dismissed ones included, so an
        // unchanged count after the second start proves that no new dialog appeared.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.user_http) != null).collect(Collectors.toList());
    }

    /** Taps {@code link} on {@code from}, opens the page it starts and returns "title|text" of it; back closes it. */
    private static String page(Activity from, View link, int tag) {
        tap(link);
        Intent intent = opened(UserHttpsActivity.class);
        // The callers pass tag 1 for the agreement and 2 for the privacy page. 0 is the default
        // returned if the extra is missing.
        assertEquals(tag, intent.getIntExtra("tag", 0));
        UserHttpsActivity page = start(UserHttpsActivity.class, intent);
        CommonTitleBar bar = page.findViewById(R.id.titlebar);
        String shown = bar.getCenterTextView().getText() + "|" + text(page, R.id.https_text);
        tap(bar.getLeftView());
        assertTrue(page.isFinishing());
        return shown;
    }

    @Test
    public void firstRunDialogLinksThePagesAndIsAskedUntilAccepted() {
        SecondManActivity main = start(SecondManActivity.class);
        assertEquals(1, agreementDialogs().size());
        Dialog dialog = agreementDialogs().get(0);
        assertEquals(agreement(), page(main, dialog.findViewById(R.id.user_http), 1));
        assertEquals(privacy(), page(main, dialog.findViewById(R.id.user_hide), 2));
        dialog.onBackPressed();
        assertTrue("back does not skip the agreement", dialog.isShowing());

        // Accepting must hold for the rest of the process, so the second start below must add no
        // dialog.
        tap(dialog.findViewById(R.id.btn_yes_xiaxian_ss));
        assertFalse(dialog.isShowing());
        start(SecondManActivity.class);
        assertEquals("accepted once per process", 1, agreementDialogs().size());
    }

    @Test
    public void loginLinksOpenThePages() {
        LoginActivity login = start(LoginActivity.class);
        // Login links the same two pages with the same tags.
        assertEquals(agreement(), page(login, login.findViewById(R.id.login_get_yhxy), 1));
        assertEquals(privacy(), page(login, login.findViewById(R.id.longin_tv_yszc), 2));
    }
}
