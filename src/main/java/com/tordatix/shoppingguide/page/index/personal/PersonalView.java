/*
 * Describes what a presenter may ask of the personal page: its host activity and the widgets it
 * fills for user details, savings, sharing, two update rows and download status. It declares only
 * getters, so the presenter writes to the returned views itself.
 */
package com.tordatix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {

    Activity getHostActivity();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    TextView getUserNameView();

    LinearLayout getSaveMoneyBaseLayout();

    TextView getSaveMoneyValueView();

    LinearLayout getShareLayout();

    LinearLayout getUpdateOldLayout();

    TextView getVersionNameRemindOld();

    TextView getVersionNameOld();

    TextView getVersionNameNotificationOld();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameLayoutPro();

    TextView getVersionNameRemindPro();

    TextView getVersionNamePro();

    TextView getVersionNameNotificationPro();

    LinearLayout getDownloadStatusLayout();

    TextView getDownloadStatusView();
}
