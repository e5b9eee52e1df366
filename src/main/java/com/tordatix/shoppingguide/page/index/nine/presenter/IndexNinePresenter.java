/*
 * Loads the nine-section categories and turns them into a pager of goods pages with two linked
 * indicators, a tab layout and a label row. loadData shows the loading layout. On success it
 * builds a fresh GoodsPagerAdapter whose page tags carry the nine flag and each category id; on
 * failure it shows the error layout with a retry. refresh reloads only the pager's current page
 * and stops the swipe spinner when that page reports back, so it has work to do only after a
 * successful load. The adapter field is the state shared between the two paths.
 */
package com.tordatix.shoppingguide.page.index.nine.presenter;

import android.net.Uri;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.page.index.home.GoodsPagerAdapter;
import com.tordatix.shoppingguide.page.index.nine.IndexNineView;
import com.tordatix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.tordatix.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

public class IndexNinePresenter {
    private final IndexNineView view;
    /**
     * Null until the first successful load; refresh checks it before using it.
     */
    private GoodsPagerAdapter adapter;

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int type) {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.get("nine/category", JsonArray.class, new ApiClient.Callback<JsonArray>() {
            @Override
            public void onSuccess(JsonArray categories) {
                view.getLoadingLayout().setVisibility(View.GONE);
                // Built in parallel, so index i of tags and names is one category; id "12" named
                // "Food" gives the path "goods?nine=1&cid=12" and the tab "Food".
                List<String> tags = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (JsonElement category : categories) {
                    tags.add("goods?nine=1&cid=" + Uri.encode(category.getAsJsonObject().get("id").getAsString()));
                    names.add(category.getAsJsonObject().get("name").getAsString());
                }
                // Each success makes a new adapter that replaces the old one, so every load
                // rebuilds all the pages.
                adapter = new GoodsPagerAdapter(view.getFragmentHost(), tags, names);
                view.getViewPager().setAdapter(adapter);
                // The label row is bound to the same pager and names, so the tab layout and the
                // row stay on one page.
                view.getTabLayout().setupWithViewPager(view.getViewPager());
                ((RecyclerIndicatorView) view.getNavigationRecycler()).bind(view.getViewPager(), names);
            }

            @Override
            public void onError(String message) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData(70002);
                    }
                });
            }
        });
    }

    /** The pull reloads the current page's goods; the refresh ends with the answer. */
    public void refresh() {
        // With no pages there is nothing to reload, so the spinner is stopped at once rather than
        // left running.
        if (adapter == null) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only the page at the pager's current position reloads; the other pages keep their goods.
        adapter.getPage(view.getViewPager(), view.getViewPager().getCurrentItem()).reload(new Runnable() {
            @Override
            public void run() {
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
    }

    public void jumpPage(String url) {
        IntentNavigator.openUrl(view.getCurrentActivity(), url);
    }
}
