package app.day.xxjz;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.day.xxjz.fragment.CarefullyFragment;
import app.day.xxjz.fragment.MessageFragment;
import app.day.xxjz.fragment.SCareFullyFragment;
import app.day.xxjz.fragment.SMainFragment;
import app.day.xxjz.fragment.SUserFragment;
import app.day.xxjz.fragment.UserFragment;
import app.day.xxjz.fragment.XMainFragment;
import app.day.xxjz.util.SplitUtil;

/**
 * The main screen: four bottom tabs 首页 精选 消息 我的. The region flag the splash sets picks the
 * set: "0" shows the S fragments, any other value the X set. A tab left is detached, not removed:
 * its view is made anew (with fresh data) when it is shown again, and answers still in flight find
 * it attached to this activity. The selected tab is coloured.
 */
public class SecondManActivity extends AppCompatActivity {

    private TextView[] tabs;
    private final Fragment[] pages = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first select(0) passes the equality check and adds the
     * home page.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_man);
        tabs = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_care),
                findViewById(R.id.tab_message), findViewById(R.id.tab_user)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> select(index));
        }
        select(0);
    }

    private void select(int index) {
        // Tapping the tab already shown does nothing, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        // The flag is read on every call, but a page is built only once and keeps the set it was
        // built with.
        boolean s = "0".equals(SplitUtil.getInstance().getIp());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // Detach keeps the instance in pages[] and drops only its view, so returning to the
            // tab rebuilds the view with fresh data.
            transaction.detach(pages[current]);
        }
        if (pages[index] != null) {
            transaction.attach(pages[index]);
        } else {
            if (index == 0) {
                pages[index] = s ? new SMainFragment() : new XMainFragment();
            } else if (index == 1) {
                pages[index] = s ? new SCareFullyFragment() : new CarefullyFragment();
            } else if (index == 2) {
                pages[index] = new MessageFragment();
            } else {
                pages[index] = s ? new SUserFragment() : new UserFragment();
            }
            transaction.add(R.id.main_container, pages[index]);
        }
        // commit() is asynchronous; the attach, detach or add runs later on the main thread.
        transaction.commit();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == index ? "#FF6A3D" : "#666666"));
        }
    }
}
