package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.startApp;
import static com.tordatix.shoppingguide.AppTestSupport.started;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.JsonElement;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.index.home.IndexHomeFragment;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    private static void pressBack(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesTheCategoryPanelThenLeaves() throws Exception {
        final IndexActivity activity = startApp();
        waitFor(() -> IndexHomeFragment.dataLoaded);
        activity.findViewById(R.id.ub).performClick();
        assertTrue(shown(activity.getWindow().getDecorView(), R.id.n0));
        pressBack(activity);
        waitFor(() -> !shown(activity.getWindow().getDecorView(), R.id.n0));
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInRefusesAnEmptyNameAndKeepsAGivenOne() throws Exception {
        IndexActivity activity = startApp();
        activity.findViewById(R.id.index_tab_collect).performClick();
        Intent intent = started();
        assertEquals(UserLoginActivity.class.getName(), intent.getComponent().getClassName());
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, intent).setup().get();
        login.findViewById(R.id.login_button).performClick();
        assertEquals(login.getString(R.string.login_name_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || LoginUtil.isLoggedIn(activity));
        ((EditText) login.findViewById(R.id.login_name)).setText(" alice ");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(login.isFinishing());
        assertEquals("alice", LoginUtil.getUserName(activity));
    }

    @Test
    public void aTabBecomingVisibleRecordsItsPageOnTheServer() throws Exception {
        IndexActivity activity = startApp();
        final List<String> events = AppTestSupport.server().events();
        waitFor(() -> events.contains("page:IndexActivity/"));
        final long before = events.stream().filter("page:IndexActivity/"::equals).count();
        activity.findViewById(R.id.index_tab_ddq).performClick();
        waitFor(() -> events.stream().filter("page:IndexActivity/"::equals).count() > before);
    }

    @Test
    public void anErrorStatusReachesTheErrorCallback() throws Exception {
        startApp();
        final String[] error = new String[1];
        ApiClient.get("favorite", JsonElement.class, new ApiClient.Callback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
                error[0] = "no error";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        waitFor(() -> error[0] != null);
        assertTrue(error[0], error[0].contains("missing user"));
    }
}
