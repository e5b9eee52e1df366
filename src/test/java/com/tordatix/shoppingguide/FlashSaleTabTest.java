/*
 * Tests the flash-sale tab, whose pager holds one page per round of the day. Each test opens the
 * tab, waits for the pager's adapter, then moves between pages and compares each page's goods with
 * ROUNDS. They cover the current round's label, what round 3 shows in place of goods,
 * pull-to-refresh, the scroll-to-top control and recovery from a stopped server.
 */
package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.goods;
import static com.tordatix.shoppingguide.AppTestSupport.page;
import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashSaleTabTest {
    /** The data file's rounds (00:00, 08:00, 12:00, 16:00, 20:00) and their goods on sale. */
    private static final List<List<String>> ROUNDS = asList(
            asList("Dried mango 500g", "Chocolate wafers", "Dish sponges x10"),
            asList("Green tea 100 bags", "Instant noodles x5", "Roasted nuts gift box", "Storage box", "Bath towel",
                    "Clothes hangers x20", "Lip balm", "Face cream", "Cotton pads", "Shampoo 750ml", "USB cable", "Phone stand"),
            asList("Earphones", "Power bank", "Mouse pad"),
            Collections.<String>emptyList(),
            asList("Chocolate wafers", "Clothes hangers x20", "USB cable"));

    /**
     * Set by openFlashSale and used by every other helper and test in this class.
     */
    private View root;
    private ViewPager pager;

    private void openFlashSale(IndexActivity activity) throws Exception {
        activity.findViewById(R.id.index_tab_ddq).performClick();
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_ddq").getView();
        pager = root.findViewById(R.id.a_e);
        // Pager calls need an adapter, so this blocks until one is set.
        waitFor(() -> pager.getAdapter() != null);
    }

    private void showRound(final int round) throws Exception {
        pager.setCurrentItem(round);
        // Round 3 has no goods, so for it the wait is on x0 showing; for every other round the
        // page's goods must equal ROUNDS at that index.
        waitFor(() -> round == 3 ? shown(page(pager).getView(), R.id.x0) : goods(page(pager).getView()).equals(ROUNDS.get(round)));
    }

    @Test
    public void theRoundOnNowIsSelectedAndListed() throws Exception {
        openFlashSale(AppTestSupport.startApp());
        int hour = LocalTime.now().getHour();
        // Maps the local hour to a round index: 13:00 gives 2 and 07:59 gives 0, so the expected
        // page depends on the clock of the machine running the test.
        int current = hour >= 20 ? 4 : hour >= 16 ? 3 : hour >= 12 ? 2 : hour >= 8 ? 1 : 0;
        assertEquals(current, pager.getCurrentItem());
        showRound(current);
        RecyclerView indicator = root.findViewById(R.id.wq);
        // Uses the indicator's view holder at that index, which is only found if that item is laid
        // out.
        TextView label = (TextView) indicator.findViewHolderForAdapterPosition(current).itemView;
        assertTrue(label.isSelected());
        assertTrue(label.getText().toString().endsWith("On now"));
    }

    @Test
    public void choosingAnotherRoundListsItsGoodsOrTheEmptyPart() throws Exception {
        openFlashSale(AppTestSupport.startApp());
        // Picks a round other than the current one: 1 when the current one is 0, otherwise the one
        // before it, so the result is always 0 to 3.
        final int other = pager.getCurrentItem() == 0 ? 1 : pager.getCurrentItem() - 1;
        RecyclerView indicator = root.findViewById(R.id.wq);
        indicator.findViewHolderForAdapterPosition(other).itemView.performClick();
        waitFor(() -> pager.getCurrentItem() == other);
        // Direct pager moves to rounds 3 and then 2 must also show their content.
        showRound(other);
        showRound(3);
        showRound(2);
    }

    @Test
    public void aPullReloadsTheRound() throws Exception {
        openFlashSale(AppTestSupport.startApp());
        showRound(2);
        final View list = page(pager).getView();
        ((GoodsListAdapter) ((RecyclerView) list.findViewById(R.id.a03)).getAdapter()).setGoods(null);
        final SwipeToLoadLayout swipe = list.findViewById(R.id.a00);
        swipe.setRefreshing(true);
        ((OnRefreshListener) page(pager)).onRefresh();
        waitFor(() -> !swipe.isRefreshing() && goods(list).equals(ROUNDS.get(2)));
    }

    @Test
    public void aListScrolledDownShowsTheFloatButtonAndToTopReturns() throws Exception {
        openFlashSale(AppTestSupport.startApp());
        showRound(1);
        final RecyclerView list = page(pager).getView().findViewById(R.id.a03);
        // Round 1, the longest list with twelve goods, is scrolled down 5000px.
        list.scrollBy(0, 5000);
        AppTestSupport.idle();
        assertTrue(shown(root, R.id.x1));
        // a2q is expected to read 12, the size of round 1.
        assertEquals("12", ((TextView) root.findViewById(R.id.a2q)).getText().toString());
        // idle runs the resulting scroll before the offset is read.
        root.findViewById(R.id.oa).performClick();
        AppTestSupport.idle();
        assertFalse(shown(root, R.id.x1));
        assertEquals(0, list.computeVerticalScrollOffset());
    }

    @Test
    public void anUnreachableServerShowsTheErrorPartAndReloadLoads() throws Exception {
        // With no server and a plain launch, the tab's first load fails and qe shows; after a
        // restart, the b0 click must produce the pager's adapter and hide qe.
        AppTestSupport.stopServer();
        IndexActivity activity = AppTestSupport.launch();
        activity.findViewById(R.id.index_tab_ddq).performClick();
        final View ddq = activity.getSupportFragmentManager().findFragmentByTag("tab_ddq").getView();
        waitFor(() -> shown(ddq, R.id.qe) && !shown(ddq, R.id.q9));
        AppTestSupport.restartServer();
        ddq.findViewById(R.id.b0).performClick();
        waitFor(() -> ((ViewPager) ddq.findViewById(R.id.a_e)).getAdapter() != null && !shown(ddq, R.id.qe));
    }
}
