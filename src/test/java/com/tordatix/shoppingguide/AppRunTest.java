package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.texts;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The README's run: starts the app, visits the five tabs and prints what each shows. */
@RunWith(RobolectricTestRunner.class)
public class AppRunTest {
    private static final int[] TABS = {R.id.index_tab_home, R.id.index_tab_ddq, R.id.index_tab_nine,
            R.id.index_tab_collect, R.id.index_tab_personal};

    @Test
    public void visitsTheFiveTabs() throws Exception {
        final IndexActivity activity = AppTestSupport.startApp();
        for (int tab : TABS) {
            activity.findViewById(tab).performClick();
            waitFor(() -> !texts(activity.findViewById(R.id.index_container)).isEmpty());
            AppTestSupport.settle();
            List<String> shown = texts(activity.findViewById(R.id.index_container));
            System.out.println("== " + activity.<android.widget.TextView>findViewById(tab).getText() + " ==");
            System.out.println(String.join(" | ", shown));
            assertTrue(activity.findViewById(tab).isSelected());
        }
    }
}
