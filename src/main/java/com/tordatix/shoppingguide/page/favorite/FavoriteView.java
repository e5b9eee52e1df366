/*
 * Views that FavoritePresenterImpl drives on the favorites screen: the goods list with its pull
 * refresh, the loading, error and not-logged-in parts, and a manage mode with invalid and all
 * check boxes and a delete bar.
 */
package com.tordatix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface FavoriteView {
    Activity getHostActivity();

    RecyclerView getGoodsListRecycler();

    SwipeToLoadLayout getSwipeToLoadLayout();

    Button getErrorReloadButton();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    /**
     * Shown instead of the list when no user is logged in, and tapping it opens the login screen.
     */
    LinearLayout getNotLoginLayout();

    /**
     * Tapping it switches manage mode on and off.
     */
    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    /**
     * Shown only while managing, as are the all bar and the delete bar.
     */
    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCollectInvalidCheckBox();

    TextView getCollectInvalidRemindText();

    TextView getCollectInvalidBracket1();

    /**
     * Holds the count of invalid goods in the last list loaded.
     */
    TextView getCollectInvalidNumText();

    TextView getCollectInvalidBracket2();

    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCollectAllCheckBox();

    TextView getCollectAllRemindText();

    TextView getCollectAllBracket1();

    /**
     * Holds the number of goods in the last list loaded.
     */
    TextView getCollectAllNumText();

    TextView getCollectAllBracket2();

    LinearLayout getCollectDeleteLayout();
}
