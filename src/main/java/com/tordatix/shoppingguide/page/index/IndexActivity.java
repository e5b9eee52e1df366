/*
 * Hosts five tab fragments in one container and switches between them by hiding and showing them,
 * so each tab is created only the first time it is chosen. Fragments are found by tag, current
 * holds the selected index, and it routes back keys and new intents to that tab. onCreate sets up
 * ApiClient before any tab exists, and onPostCreate opens the home tab when nothing is selected
 * yet.
 */
package com.tordatix.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.tordatix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.tordatix.shoppingguide.page.index.home.IndexHomeFragment;
import com.tordatix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.tordatix.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.tordatix.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * The start screen: five tabs over one container.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Tags let the fragment manager find each tab again. They must follow the order of TAB_IDS and
     * the cases in newTab.
     */
    private static final String[] TAGS = {"tab_home", "tab_ddq", "tab_nine", "tab_collect", "tab_personal"};
    private static final int[] TAB_IDS = {R.id.index_tab_home, R.id.index_tab_ddq, R.id.index_tab_nine,
            R.id.index_tab_collect, R.id.index_tab_personal};
    /**
     * -1 means no tab has been selected yet.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any tab is created, since tabs issue requests through ApiClient.
        ApiClient.init(this);
        setContentView(R.layout.activity_index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Selects the home tab when no tab has been selected yet.
        if (current < 0) {
            selectTab(0);
        }
    }

    private BaseFragment newTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeFragment.newInstance(TAGS[0]);
            case 1:
                return IndexDdqNewFragment.newInstance(TAGS[1]);
            case 2:
                return IndexNineNewFragment.newInstance(TAGS[2]);
            case 3:
                return IndexCollectFragment.newInstance(TAGS[3]);
            // Index 4 and any other value give the personal tab.
            default:
                return IndexPersonalFragment.newInstance(TAGS[4]);
        }
    }

    private BaseFragment getTab(int index) {
        return (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAGS[index]);
    }

    /** Shows the tab at that index, making its fragment when first chosen. */
    public void selectTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // old is null before the first selection, so nothing is hidden then.
        BaseFragment old = current >= 0 ? getTab(current) : null;
        BaseFragment tab = getTab(index);
        // Tapping the tab already shown makes old the same as tab, and it must not be hidden.
        if (old != null && old != tab) {
            transaction.hide(old);
        }
        if (tab == null) {
            tab = newTab(index);
            transaction.add(R.id.index_container, tab, TAGS[index]);
        } else {
            transaction.show(tab);
        }
        // Committing now attaches a new fragment at once, so later lookups by tag find it and the
        // hints below reach an added fragment.
        transaction.commitNow();
        current = index;
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        if (old != null && old != tab) {
            // Visibility hints are set after the commit: the old tab's first, then the new tab's.
            old.setUserVisibleHint(false);
        }
        tab.setUserVisibleHint(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the visible tab's static check may consume the key. Tab 3 has none, so it falls to
        // the default.
        switch (current) {
            case 0:
                handled = IndexHomeFragment.onBackKeyPressed(keyCode, event);
                break;
            case 1:
                handled = IndexDdqNewFragment.shouldHandleBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 4:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // Keys that no tab consumed get the activity's default handling.
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (current >= 0) {
            // Only the selected tab receives the intent.
            getTab(current).onNewIntent(intent);
        }
    }
}
