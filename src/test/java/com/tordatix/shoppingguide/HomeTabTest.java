/*
 * Tests the home tab against a fresh server: category tabs and pages, the category panel, the pick
 * tab, search, the footprint list, the floating entry, pushes, and the error state when no server
 * runs. Most tests wait on IndexHomeFragment's static dataLoaded flag and reach the pager through
 * its static viewPager field. They then drive clicks and follow the activities those clicks start
 * through started().
 */
package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.goods;
import static com.tordatix.shoppingguide.AppTestSupport.page;
import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.startApp;
import static com.tordatix.shoppingguide.AppTestSupport.started;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.home.IndexHomeFragment;
import com.tordatix.shoppingguide.page.search.SearchActivity;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.tordatix.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Returns only once IndexHomeFragment reports its data loaded, so a test can read tabs and
     * pages straight away.
     */
    private static IndexActivity startHome() throws Exception {
        IndexActivity activity = startApp();
        waitFor(() -> IndexHomeFragment.dataLoaded);
        return activity;
    }

    @Test
    public void loadsCategoriesAsTabsPagesAndSearchHint() throws Exception {
        IndexActivity activity = startHome();
        CustomTabLayout tabs = activity.findViewById(R.id.cm);
        // The server's five categories must become five tabs, with Food second.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Food", tabs.getTabAt(1).getText());
        assertEquals("Dried mango, towels, cables…", ((TextView) activity.findViewById(R.id.a7a)).getText().toString());
        IndexHomeFragment.viewPager.setCurrentItem(1);
        // Page 1, the page of the tab named Food, must list these five goods in this order.
        waitFor(() -> goods(page(IndexHomeFragment.viewPager).getView()).equals(asList("Dried mango 500g",
                "Green tea 100 bags", "Chocolate wafers", "Instant noodles x5", "Roasted nuts gift box")));
    }

    @Test
    public void categoryPanelSelectsATappedPageAndCloses() throws Exception {
        final IndexActivity activity = startHome();
        // idle lets the click's effects run before the grid f7 is looked up.
        activity.findViewById(R.id.ub).performClick();
        AppTestSupport.idle();
        GridView grid = activity.findViewById(R.id.f7);
        assertEquals(asList("Pick", "Food", "Home", "Beauty", "Digital"), AppTestSupport.texts(grid));
        // Clicking grid position 3, Beauty, must close the panel, so n0 is no longer shown, and
        // move the pager to page 3.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        waitFor(() -> !shown(activity.getWindow().getDecorView(), R.id.n0));
        assertEquals(3, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void pickTabSelectsPageZeroInItsColour() throws Exception {
        IndexActivity activity = startHome();
        TextView pick = activity.findViewById(R.id.a8e);
        // Away from page 0, a8e has colour al; the tv click must bring back page 0 and colour bo.
        IndexHomeFragment.viewPager.setCurrentItem(2);
        assertEquals(activity.getResources().getColor(R.color.al), pick.getCurrentTextColor());
        activity.findViewById(R.id.tv).performClick();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.bo), pick.getCurrentTextColor());
    }

    @Test
    public void searchListsMatchingGoodsAndRefusesAnEmptyQuery() throws Exception {
        IndexActivity activity = startHome();
        activity.findViewById(R.id.u3).performClick();
        // The search screen is built from the intent the u3 click started, so it gets whatever
        // extras that intent carries.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started()).setup().get();
        search.findViewById(R.id.search_button).performClick();
        // An empty query must only raise the search_empty toast.
        assertEquals(search.getString(R.string.search_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_query)).setText("TEA");
        search.findViewById(R.id.search_button).performClick();
        waitFor(() -> goods(search.findViewById(R.id.goods_container)).equals(asList("Green tea 100 bags")));
    }

    @Test
    public void footprintButtonOpensTheUsersFootprint() throws Exception {
        IndexActivity activity = startHome();
        // The login is stored before the u0 click, because the footprint list belongs to the
        // signed-in user.
        LoginUtil.login(activity, AppTestSupport.USER);
        activity.findViewById(R.id.u0).performClick();
        final BrowseGoodsActivity footprint = Robolectric.buildActivity(BrowseGoodsActivity.class, started()).setup().get();
        waitFor(() -> goods(footprint.findViewById(R.id.goods_container)).equals(asList("Green tea 100 bags", "USB cable", "Old tea set")));
    }

    @Test
    public void floatEntryShowsItsImageOpensItsUrlAndCloses() throws Exception {
        final IndexActivity activity = startHome();
        final ImageView image = activity.findViewById(R.id.fv);
        // The image may load after the fragment shows, so the wait needs it both shown and holding
        // a drawable.
        waitFor(() -> image.isShown() && image.getDrawable() != null);
        image.performClick();
        // The click must start a VIEW intent for the entry's URL; the ob click must then set d5 to
        // GONE.
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().endsWith("/page/float-sale"));
        activity.findViewById(R.id.ob).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.d5).getVisibility());
    }

    @Test
    public void pushOpensItsUrlOrReloadsPageZero() throws Exception {
        startHome();
        // Push type 6 with a URL must start an activity whose data is that URL.
        AppTestSupport.push(6, "http://127.0.0.1:18080/page/push");
        assertEquals("http://127.0.0.1:18080/page/push", started().getDataString());
        final RecyclerView pick = page(IndexHomeFragment.viewPager).getView().findViewById(R.id.goods_recycler);
        // Page 0's list view, kept across both pushes, must reach 18 items.
        waitFor(() -> pick.getAdapter().getItemCount() == 18);
        IndexHomeFragment.viewPager.setCurrentItem(1);
        ((GoodsListAdapter) pick.getAdapter()).setGoods(Collections.emptyList());
        AppTestSupport.push(13, null);
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        waitFor(() -> pick.getAdapter().getItemCount() == 18);
    }

    @Test
    public void serverDownShowsTheErrorPartWhoseReloadAndSettingsWork() throws Exception {
        // With no server running, the first load fails and qe shows. a4g must start the wireless
        // settings screen, and once the server is restarted the b0 click must load the data and
        // hide qe.
        AppTestSupport.stopServer();
        final IndexActivity activity = AppTestSupport.launch();
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.qe));
        activity.findViewById(R.id.a4g).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started().getAction());
        AppTestSupport.restartServer();
        activity.findViewById(R.id.b0).performClick();
        waitFor(() -> IndexHomeFragment.dataLoaded && !shown(root, R.id.qe));
    }
}
