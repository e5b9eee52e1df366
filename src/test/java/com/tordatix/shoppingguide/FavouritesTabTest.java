/*
 * Tests the favourites tab against a fresh server. Signed out, it sends the user to
 * UserLoginActivity. Signed in, it lists the five favourites with two marked off sale. Manage mode
 * deletes the off-sale ones both here and on the server, select-all checks every item, and with an
 * unreachable server a reload click recovers.
 */
package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.goods;
import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.tordatix.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTabTest {
    /**
     * The server's favourites in list order; goods() results are compared with equals, so order
     * matters.
     */
    private static final List<String> FAVOURITES = asList("Dried mango 500g", "Storage box", "Old tea set", "Face cream", "Last season scarf");
    private IndexCollectFragment collect;

    /**
     * Stores the login before the tab click, so the tab is opened already signed in.
     */
    private View openFavourites(IndexActivity activity, boolean signedIn) {
        if (signedIn) {
            LoginUtil.login(activity, AppTestSupport.USER);
        }
        activity.findViewById(R.id.index_tab_collect).performClick();
        collect = (IndexCollectFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_collect");
        return collect.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void notSignedInItOpensSignInAndShowsOnlyTheNotSignedInPart() throws Exception {
        View root = openFavourites(AppTestSupport.startApp(), false);
        // Opening the tab while signed out is expected to start UserLoginActivity at once, before
        // any wait.
        assertEquals(UserLoginActivity.class.getName(), AppTestSupport.started().getComponent().getClassName());
        AppTestSupport.settle();
        assertTrue(shown(root, R.id.qh));
        // Only qh may show; a03, nq, q9 and qe must all be hidden.
        assertFalse(shown(root, R.id.a03) || shown(root, R.id.nq) || shown(root, R.id.q9) || shown(root, R.id.qe));
        root.findViewById(R.id.qh).performClick();
        // Clicking qh must start UserLoginActivity again.
        assertEquals(UserLoginActivity.class.getName(), AppTestSupport.started().getComponent().getClassName());
    }

    @Test
    public void signedInItListsTheFavouritesWithOffSaleOnesMarkedAndCounted() throws Exception {
        final View root = openFavourites(AppTestSupport.startApp(), true);
        waitFor(() -> goods(root).equals(FAVOURITES));
        RecyclerView list = root.findViewById(R.id.a03);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // An item counts as off sale when its title starts with Old or Last. Only the item
            // views currently attached are checked, each mapped back by its adapter position.
            boolean offSale = FAVOURITES.get(list.getChildAdapterPosition(item)).matches("Old.*|Last.*");
            assertEquals(offSale, item.findViewById(R.id.goods_invalid).isShown());
        }
        // The expected 2 and 5 equal the off-sale count and the full list size.
        assertEquals("2", text(root, R.id.a1t));
        assertEquals("5", text(root, R.id.a1p));
    }

    @Test
    public void offSaleOnesSelectedInManageModeAreDeletedHereAndOnTheServer() throws Exception {
        final View root = openFavourites(AppTestSupport.startApp(), true);
        waitFor(() -> goods(root).equals(FAVOURITES));
        root.findViewById(R.id.nq).performClick();
        assertEquals("Done", text(root, R.id.a1v));
        assertTrue(shown(root, R.id.pl) && shown(root, R.id.nb) && shown(root, R.id.np));
        // bi then np is expected to delete exactly the two off-sale items, leaving the three below
        // and a1t at 0.
        root.findViewById(R.id.bi).performClick();
        root.findViewById(R.id.np).performClick();
        final List<String> rest = asList("Dried mango 500g", "Storage box", "Face cream");
        waitFor(() -> goods(root).equals(rest) && text(root, R.id.a1t).equals("0"));
        assertEquals("3", text(root, R.id.a1p));
        // A refresh reloads from the server; getting the same three back shows the deletion
        // reached the server, not just the list.
        collect.getSwipeToLoadLayout().setRefreshing(true);
        collect.onRefresh();
        waitFor(() -> !collect.getSwipeToLoadLayout().isRefreshing());
        assertEquals(rest, goods(root));
    }

    @Test
    public void selectAllChecksEveryItem() throws Exception {
        final View root = openFavourites(AppTestSupport.startApp(), true);
        waitFor(() -> goods(root).equals(FAVOURITES));
        root.findViewById(R.id.nq).performClick();
        root.findViewById(R.id.bh).performClick();
        AppTestSupport.idle();
        RecyclerView list = root.findViewById(R.id.a03);
        // All five adapter items must be checked, while the loop below only sees the attached item
        // views.
        assertEquals(5, ((GoodsListAdapter) list.getAdapter()).getCheckedIds().size());
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox check = list.getChildAt(i).findViewById(R.id.goods_check);
            assertTrue(check.isShown() && check.isChecked());
        }
    }

    @Test
    public void anUnreachableServerShowsTheErrorPartAndReloadLoads() throws Exception {
        // No server is running and launch is used instead of startApp, so the first load fails.
        AppTestSupport.stopServer();
        final View root = openFavourites(AppTestSupport.launch(), true);
        waitFor(() -> shown(root, R.id.qe) && !shown(root, R.id.q9));
        // Restarting before the b0 click lets the reload reach the server and fill the list.
        AppTestSupport.restartServer();
        root.findViewById(R.id.b0).performClick();
        waitFor(() -> goods(root).equals(FAVOURITES) && !shown(root, R.id.qe));
    }
}
