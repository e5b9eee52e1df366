/*
 * Takes a query, turns it into a goods request path and shows the results by placing a goods list
 * page fragment into the screen's container. showList is static and works with any
 * AppCompatActivity whose layout has goods_container.
 */
package com.tordatix.shoppingguide.page.search;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.home.IndexHomeListFragment;

/**
 * Searches the goods whose title holds the query.
 */
public class SearchActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        findViewById(R.id.search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before the check, so whitespace-only input gets the search_empty toast.
                String query = ((EditText) findViewById(R.id.search_query)).getText().toString().trim();
                if (query.isEmpty()) {
                    Toast.makeText(SearchActivity.this, R.string.search_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The query is URI-encoded into the path, so "red shoe" gives
                // "goods?q=red%20shoe"; the raw query is passed as the second argument.
                showList(SearchActivity.this, IndexHomeListFragment.newInstance("goods?q=" + Uri.encode(query), query));
            }
        });
    }

    /** Shows a goods list page in the screen's container. */
    public static void showList(AppCompatActivity activity, IndexHomeListFragment page) {
        // replace keeps one list in the container, so a new search swaps out the old results;
        // commitNow attaches the page before the next line runs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.goods_container, page).commitNow();
        // BaseFragment loads only from setUserVisibleHint, so this call starts the page's load.
        page.setUserVisibleHint(true);
    }
}
