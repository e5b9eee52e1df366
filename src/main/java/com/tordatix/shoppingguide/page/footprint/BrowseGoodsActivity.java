/*
 * Lists the signed-in user's browsed goods in a list fragment built from the footprint path. When
 * no one is logged in it opens the login screen on top, and onResume adds the list only once a
 * login exists, so the list appears after the user returns from logging in.
 */
package com.tordatix.shoppingguide.page.footprint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.index.home.IndexHomeListFragment;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.page.search.SearchActivity;
import com.tordatix.shoppingguide.util.common.LoginUtil;

/**
 * The goods that the signed-in user browsed.
 */
public class BrowseGoodsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // The shared layout's search bar is not used here.
        findViewById(R.id.search_bar).setVisibility(View.GONE);
        if (!LoginUtil.isLoggedIn(this)) {
            // This screen stays underneath the login screen, and onResume checks the login again
            // when the user comes back.
            startActivity(new Intent(this, UserLoginActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The container check stops a second list from being added on each resume.
        if (LoginUtil.isLoggedIn(this) && getSupportFragmentManager().findFragmentById(R.id.goods_container) == null) {
            String user = LoginUtil.getUserName(this);
            // The encoded user name goes into the path, and the plain name serves as the page
            // name.
            SearchActivity.showList(this, IndexHomeListFragment.newInstance("footprint?user=" + Uri.encode(user), user));
        }
    }
}
