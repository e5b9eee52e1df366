/*
 * The sign-in service's plain stand-in: the name given is kept as the signed-in user.
 */
package com.tordatix.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.util.common.LoginUtil;

/**
 * The name is kept only after a non-empty check, then the screen closes.
 */
public class UserLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it gets the
                // login_name_empty toast and the screen stays open.
                String name = ((EditText) findViewById(R.id.login_name)).getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(UserLoginActivity.this, R.string.login_name_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                LoginUtil.login(UserLoginActivity.this, name);
                // Closing returns to the screen below, which can read the new sign-in state again,
                // as PersonalPresenterImpl.onVisible does.
                finish();
            }
        });
    }
}
