/*
 * Runs the app under Robolectric against a fresh server and clicks through the five bottom tabs in
 * order, printing each tab's title and its visible texts. After the loop it checks three things:
 * each tab fragment's getter returns a non-null view, the last tab visited is the only one
 * visible, and that fragment's host is the activity.
 */
package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.texts;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.tordatix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.tordatix.shoppingguide.page.index.home.IndexHomeFragment;
import com.tordatix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.tordatix.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The README's run: starts the app on home, visits the five tabs and prints what each shows. */
@RunWith(RobolectricTestRunner.class)
public class AppRunTest {
    /**
     * The tabs are clicked in this order, so the personal tab ends up selected and its fragment is
     * the only one shown.
     */
    private static final int[] TABS = {R.id.index_tab_home, R.id.index_tab_ddq, R.id.index_tab_nine,
            R.id.index_tab_collect, R.id.index_tab_personal};

    @Test
    public void visitsTheFiveTabs() throws Exception {
        final IndexActivity activity = AppTestSupport.startApp();
        assertTrue(activity.findViewById(R.id.index_tab_home).isSelected());
        for (int tab : TABS) {
            activity.findViewById(tab).performClick();
            // Waits until the container shows any text; settle then lets the tab's server replies
            // land before the texts are read.
            waitFor(() -> !texts(activity.findViewById(R.id.index_container)).isEmpty());
            AppTestSupport.settle();
            List<String> shown = texts(activity.findViewById(R.id.index_container));
            System.out.println("== " + ((TextView) activity.findViewById(tab)).getText() + " ==");
            System.out.println(String.join(" | ", shown));
            assertTrue(activity.findViewById(tab).isSelected());
        }
        // The casts assume the fragment manager lists the five tab fragments at indexes 0 to 4, in
        // TABS order.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        assertNotNull(((IndexHomeFragment) tabs.get(0)).getTextSearchDesc());
        assertNotNull(((IndexDdqNewFragment) tabs.get(1)).getErrorReloadButton());
        assertNotNull(((IndexNineNewFragment) tabs.get(2)).getErrorReloadButton());
        assertNotNull(((IndexCollectFragment) tabs.get(3)).getErrorReloadButton());
        IndexPersonalFragment personal = (IndexPersonalFragment) tabs.get(4);
        assertNotNull(personal.getUserNameView());
        assertTrue(personal.isVisible());
        // Tabs visited earlier are hidden, not removed.
        for (int i = 0; i < 4; i++) {
            assertTrue(tabs.get(i).isHidden());
        }
        assertSame(activity, personal.getHostActivity());
    }
}
