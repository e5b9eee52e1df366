/*
 * Backs the personal screen: sign-in state, savings total, version check, and the link, share and
 * update actions driven by the server's app/config. init must run first, because it reads the
 * installed PackageInfo that hasNewVersion compares against. loadData stores the config; until it
 * arrives, links and share do nothing and both update buttons report the app as up to date.
 * onVisible and loadPersonalData read the sign-in state from LoginUtil on each call, so they
 * reflect a sign-in or sign-out made on other screens.
 */
package com.tordatix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.JsonObject;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.tordatix.shoppingguide.page.index.personal.PersonalView;
import com.tordatix.shoppingguide.util.common.AppLog;
import com.tordatix.shoppingguide.util.common.LoginUtil;
import com.tordatix.shoppingguide.util.intent.IntentNavigator;

public class PersonalPresenterImpl implements PersonalPresenter {
    private final PersonalView view;
    /**
     * Set in init; hasNewVersion reads it once config is present, so init must precede a
     * successful loadData.
     */
    private PackageInfo packageInfo;
    /** The server's app/config: version, download url, share text and links. */
    private JsonObject config;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    /**
     * Each call goes back through the view, so the presenter keeps no activity reference of its
     * own.
     */
    private Activity activity() {
        return view.getHostActivity();
    }

    @Override
    public void init() {
        try {
            // Looks up the app's own package; the checked NameNotFoundException is rethrown
            // unchecked, so init fails instead of going on with no package info.
            packageInfo = activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        view.getVersionNameOld().setText(packageInfo.versionName);
        view.getVersionNamePro().setText(packageInfo.versionName);
        // The update badges and the download status start hidden; loadData and onUpdateProClick
        // show them later.
        view.getVersionNameNotificationOld().setVisibility(View.GONE);
        view.getVersionNameNotificationPro().setVisibility(View.GONE);
        view.getDownloadStatusLayout().setVisibility(View.GONE);
    }

    @Override
    public void onVisible() {
        boolean loggedIn = LoginUtil.isLoggedIn(activity());
        view.getUserNameView().setText(LoginUtil.getUserName(activity()));
        // Signed-in users see their name and savings; signed-out users see only the login/register
        // entry.
        view.getUserNameView().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        view.getLoginRegisterView().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void loadData() {
        ApiClient.get("app/config", JsonObject.class, new ApiClient.Callback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                config = data;
                // Shown only when the server's version_code is above the installed one: server 12
                // against installed 11 shows the badges, 11 against 11 doesn't.
                if (hasNewVersion()) {
                    String name = activity().getString(R.string.personal_new_version, data.get("version_name").getAsString());
                    view.getVersionNameNotificationOld().setText(name);
                    view.getVersionNameNotificationOld().setVisibility(View.VISIBLE);
                    view.getVersionNameNotificationPro().setText(name);
                    view.getVersionNameNotificationPro().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String message) {
                // On failure config keeps its earlier value, which is null on a first load, and
                // that leaves links, share and update disabled.
                AppLog.error("app/config-->" + message);
            }
        });
    }

    private boolean hasNewVersion() {
        // Strictly greater, so equal codes count as up to date; the null check keeps every caller
        // working before the config arrives.
        return config != null && config.get("version_code").getAsInt() > packageInfo.versionCode;
    }

    @Override
    public void loadPersonalData() {
        // With no signed-in user no savings request is made; onVisible already hides the savings
        // layout in that case.
        if (!LoginUtil.isLoggedIn(activity())) {
            return;
        }
        // The user name is URI-encoded into the query, so "a b" is sent as "a%20b".
        ApiClient.get("personal/saving?user=" + Uri.encode(LoginUtil.getUserName(activity())), ResponseGetCouponTimes.DataBean.class,
                new ApiClient.Callback<ResponseGetCouponTimes.DataBean>() {
                    @Override
                    public void onSuccess(ResponseGetCouponTimes.DataBean data) {
                        // Sums coupon_num over every saving entry; entries of 3 and 4 show "7",
                        // and an empty list shows "0".
                        long sum = 0;
                        for (ResponseGetCouponTimes.DataBean.TotalSavingBean saving : data.getTotal_saving()) {
                            sum += saving.getCoupon_num();
                        }
                        view.getSaveMoneyValueView().setText(String.valueOf(sum));
                    }

                    @Override
                    public void onError(String message) {
                        AppLog.error("personal/saving-->" + message);
                    }
                });
    }

    private void openLink(String name) {
        if (config != null) {
            // name is a key inside config's "links" object; without a config the tap does nothing.
            IntentNavigator.openUrl(activity(), config.getAsJsonObject("links").get(name).getAsString());
        }
    }

    @Override
    public void onShoppingItemClick(int code) {
        // 30002 opens the orders link; every other code opens the cart link.
        openLink(code == 30002 ? "orders" : "cart");
    }

    @Override
    public void onPersonalItemClick(int code) {
        // Each known code maps to one destination and other codes are ignored; 20005 casts the
        // host to IndexActivity and switches it to tab 3.
        switch (code) {
            case 20005:
                ((IndexActivity) activity()).selectTab(3);
                break;
            case 20006:
                activity().startActivity(new Intent(activity(), BrowseGoodsActivity.class));
                break;
            case 20007:
                openLink("feedback");
                break;
            case 20008:
                openLink("service");
                break;
            case 20009:
                openLink("about");
                break;
            case 20010:
                openLink("help");
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareClick() {
        if (config == null) {
            return;
        }
        // Sends config's share_text as plain text through the system chooser, titled with
        // personal_share.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, config.get("share_text").getAsString());
        activity().startActivity(Intent.createChooser(share, activity().getString(R.string.personal_share)));
    }

    @Override
    public void onUpdateOldClick() {
        // This path hands download_url to IntentNavigator, while onUpdateProClick downloads the
        // same url inside the app.
        if (hasNewVersion()) {
            IntentNavigator.openUrl(activity(), config.get("download_url").getAsString());
        } else {
            Toast.makeText(activity(), R.string.personal_latest, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUpdateProClick() {
        if (!hasNewVersion()) {
            Toast.makeText(activity(), R.string.personal_latest, Toast.LENGTH_SHORT).show();
            return;
        }
        // Queues the file with the system DownloadManager under the app name, then shows which
        // version is being fetched.
        DownloadManager downloads = (DownloadManager) activity().getSystemService(Context.DOWNLOAD_SERVICE);
        downloads.enqueue(new DownloadManager.Request(Uri.parse(config.get("download_url").getAsString()))
                .setTitle(activity().getString(R.string.app_name)));
        view.getDownloadStatusView().setText(activity().getString(R.string.personal_downloading, config.get("version_name").getAsString()));
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
    }
}
