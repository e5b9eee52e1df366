/*
 * Drives the home screen's category tabs, search hint and floating promotion entry. initPages
 * builds the pager with one fixed first page and must run before loadData, whose success handler
 * rebuilds the rest of the page list and notifies that same adapter. pageTags and pageNames are
 * parallel lists handed to the pager adapter and the category grid, and they are changed in place
 * rather than replaced, so index i in both always describes page i. loadFloatEntry shows or hides
 * the float panel on its own, and getPage returns the fragment at a pager position.
 */
package com.tordatix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.page.index.home.GoodsPagerAdapter;
import com.tordatix.shoppingguide.page.index.home.IndexHomeFragment;
import com.tordatix.shoppingguide.page.index.home.IndexHomeListFragment;
import com.tordatix.shoppingguide.page.index.home.IndexHomeTabView;
import com.tordatix.shoppingguide.page.search.SearchActivity;
import com.tordatix.shoppingguide.util.intent.IntentNavigator;

import java.util.ArrayList;
import java.util.List;

public class IndexHomePresenter {
    private final IndexHomeTabView view;
    /**
     * Parallel to pageNames: entry i is the request path of page i, and entry 0 is always "goods".
     */
    private final List<String> pageTags = new ArrayList<>();
    private final List<String> pageNames = new ArrayList<>();
    /**
     * Assigned only in initPages; loadData's success handler and getPage dereference it, so
     * initPages has to come first.
     */
    private GoodsPagerAdapter adapter;

    public IndexHomePresenter(IndexHomeTabView view) {
        this.view = view;
    }

    /** The pager starts with the pick page, which lists all goods. */
    public void initPages() {
        // Clearing first lets a repeated call start again from the single pick page instead of
        // appending a second one.
        pageTags.clear();
        pageNames.clear();
        pageTags.add("goods");
        pageNames.add(view.getHostActivity().getString(R.string.home_pick));
        adapter = new GoodsPagerAdapter(view.getFragment().getChildFragmentManager(), pageTags, pageNames);
        view.getViewPager().setAdapter(adapter);
        // The tab layout takes its titles and count from the pager, so it follows later adapter
        // changes.
        view.getTabLayout().setupWithViewPager(view.getViewPager());
    }

    public void loadData() {
        ApiClient.get("home/category", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                view.getLinearErrorReload().setVisibility(View.GONE);
                view.getTextSearchDesc().setText(data.get("search_hint").getAsString());
                // Drops the category pages from any earlier load but keeps index 0, so a retry or
                // a second success does not duplicate tabs; with 4 pages and 3 new categories the
                // sizes go 4, then 1, then 4.
                while (pageTags.size() > 1) {
                    pageTags.remove(1);
                    pageNames.remove(1);
                }
                for (JsonElement category : data.getAsJsonArray("list")) {
                    JsonObject item = category.getAsJsonObject();
                    // The id is URI-encoded so reserved characters can't break the query; an id "a
                    // b" becomes "goods?cid=a%20b".
                    pageTags.add("goods?cid=" + Uri.encode(item.get("id").getAsString()));
                    pageNames.add(item.get("name").getAsString());
                }
                // Must follow the list changes so the pager and its tabs see the new page count
                // and titles.
                adapter.notifyDataSetChanged();
                // A static flag on the fragment class, set only on success and shared by every
                // instance.
                IndexHomeFragment.dataLoaded = true;
            }

            @Override
            public void onError(String message) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // Setting the listener again on each failure replaces the previous one, so a
                // single tap starts a single reload.
                view.getLinearErrorReload().findViewById(R.id.b0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            }
        });
    }

    /** The grid lists the pages' titles, pick first, so that a position is a page index. */
    public void bindCategoryGrid() {
        // ArrayAdapter keeps this very list, so grid positions match pager indexes as long as
        // pageNames is only changed in place.
        view.getGridCategory().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_category, pageNames));
    }

    public void loadFloatEntry() {
        ApiClient.get("home/float", JsonElement.class, new ApiClient.Callback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                // A null body or any JSON that isn't an object, such as an array, a primitive or a
                // JSON null, counts as no entry and hides the panel, just as an error does.
                if (data == null || !data.isJsonObject()) {
                    view.getFloatPanel().setVisibility(View.GONE);
                    return;
                }
                final JsonObject entry = data.getAsJsonObject();
                view.getFloatPanel().setVisibility(View.VISIBLE);
                ApiClient.loadImage(view.getImageFloatContent(), entry.get("image").getAsString());
                // entry is final so the click listener can read its url when tapped.
                view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPushUrl(entry.get("url").getAsString());
                    }
                });
                // Closing only hides the panel; a later loadFloatEntry call can show it again.
                view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getFloatPanel().setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(String message) {
                view.getFloatPanel().setVisibility(View.GONE);
            }
        });
    }

    public void openSearch() {
        view.getHostActivity().startActivity(new Intent(view.getHostActivity(), SearchActivity.class));
    }

    public void openPushUrl(String url) {
        IntentNavigator.openUrl(view.getHostActivity(), url);
    }

    /**
     * With the pick page first, a category grid position can be passed straight in as index.
     */
    public IndexHomeListFragment getPage(int index) {
        return adapter.getPage(view.getViewPager(), index);
    }
}
