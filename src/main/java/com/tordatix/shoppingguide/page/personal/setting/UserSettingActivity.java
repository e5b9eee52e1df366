/*
 * Shows who is signed in and offers sign-out. showUser reads LoginUtil afresh and runs both on
 * create and right after logout. In that way one tap switches the label to the not-signed-in text
 * and hides the logout button.
 */
package com.tordatix.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.util.common.LoginUtil;

/**
 * Shows the signed-in user and signs out.
 */
public class UserSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtil.logout(UserSettingActivity.this);
                // Refreshes in place instead of closing, so the user sees the signed-out state on
                // this screen.
                showUser();
            }
        });
        showUser();
    }

    private void showUser() {
        boolean loggedIn = LoginUtil.isLoggedIn(this);
        ((TextView) findViewById(R.id.setting_user)).setText(loggedIn ? LoginUtil.getUserName(this) : getString(R.string.setting_not_logged_in));
        // The logout button exists on screen only for a signed-in user.
        findViewById(R.id.setting_logout).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    }
}
