package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.goods;
import static com.tordatix.shoppingguide.AppTestSupport.page;
import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.tordatix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NineTabTest {
    private static final List<String> SNACKS = asList("Dried mango 500g", "Chocolate wafers", "Instant noodles x5");
    private IndexNineNewFragment nine;
    private ViewPager pager;

    private View openNine(IndexActivity activity) throws Exception {
        activity.findViewById(R.id.index_tab_nine).performClick();
        nine = (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_nine");
        pager = nine.getView().findViewById(R.id.a_e);
        return nine.getView();
    }

    @Test
    public void categoriesListOnlyTheirGoodsAtMost99AndTheRowSelectsThem() throws Exception {
        View root = openNine(AppTestSupport.startApp());
        waitFor(() -> pager.getAdapter() != null && goods(page(pager).getView()).equals(SNACKS));
        RecyclerView row = root.findViewById(R.id.wt);
        assertEquals(asList("Snacks", "Household", "Care", "Gadgets"), AppTestSupport.texts(row));
        assertEquals(4, ((CustomTabLayout) root.findViewById(R.id.cm)).getTabCount());
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> pager.getCurrentItem() == 2 && goods(page(pager).getView()).equals(asList("Lip balm", "Cotton pads")));
    }

    @Test
    public void aPullReloadsTheCurrentPage() throws Exception {
        View root = openNine(AppTestSupport.startApp());
        waitFor(() -> pager.getAdapter() != null && goods(page(pager).getView()).equals(SNACKS));
        ((GoodsListAdapter) ((RecyclerView) page(pager).getView().findViewById(R.id.goods_recycler)).getAdapter()).setGoods(null);
        final SwipeToLoadLayout swipe = root.findViewById(R.id.a00);
        swipe.setRefreshing(true);
        nine.onRefresh();
        waitFor(() -> !swipe.isRefreshing() && goods(page(pager).getView()).equals(SNACKS));
    }

    @Test
    public void aPushOpensItsUrl() throws Exception {
        openNine(AppTestSupport.startApp());
        AppTestSupport.push(1, "http://127.0.0.1:18080/page/nine-push");
        assertEquals("http://127.0.0.1:18080/page/nine-push", AppTestSupport.started().getDataString());
    }

    @Test
    public void anUnreachableServerShowsTheErrorPartAndReloadLoads() throws Exception {
        AppTestSupport.stopServer();
        final View root = openNine(AppTestSupport.launch());
        waitFor(() -> shown(root, R.id.qe) && !shown(root, R.id.q9));
        AppTestSupport.restartServer();
        root.findViewById(R.id.b0).performClick();
        waitFor(() -> pager.getAdapter() != null && !shown(root, R.id.qe) && goods(page(pager).getView()).equals(SNACKS));
    }
}
