package com.tordatix.shoppingguide;

import static com.tordatix.shoppingguide.AppTestSupport.shown;
import static com.tordatix.shoppingguide.AppTestSupport.started;
import static com.tordatix.shoppingguide.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app714156.R;
import com.tordatix.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.page.personal.login.UserLoginActivity;
import com.tordatix.shoppingguide.page.personal.setting.UserSettingActivity;
import com.tordatix.shoppingguide.util.common.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private IndexActivity activity;
    private View root;

    private void openPersonal(boolean signedIn) throws Exception {
        activity = AppTestSupport.startApp();
        if (signedIn) {
            LoginUtil.login(activity, AppTestSupport.USER);
        }
        activity.findViewById(R.id.index_tab_personal).performClick();
        root = activity.getSupportFragmentManager().findFragmentByTag("tab_personal").getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What a row opens: its url's path, else the screen's class, else the action. */
    private String opens(int row) {
        root.findViewById(row).performClick();
        Intent intent = started();
        return intent.getData() != null ? intent.getData().getPath()
                : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    @Test
    public void notSignedInItOpensSignInOnceAndShowsTheSignInText() throws Exception {
        openPersonal(false);
        assertEquals(UserLoginActivity.class.getName(), started().getComponent().getClassName());
        activity.findViewById(R.id.index_tab_home).performClick();
        activity.findViewById(R.id.index_tab_personal).performClick();
        assertNull(started());
        assertTrue(shown(root, R.id.a4y));
        assertFalse(shown(root, R.id.a50) || shown(root, R.id.r4));
    }

    @Test
    public void signedInItShowsTheNameAndTheSavingsSummedByTheServer() throws Exception {
        openPersonal(true);
        waitFor(() -> text(R.id.a4z).equals("47"));
        assertTrue(shown(root, R.id.a50) && shown(root, R.id.r4));
        assertEquals("alice", text(R.id.a50));
        assertFalse(shown(root, R.id.a4y));
    }

    @Test
    public void eachRowOpensItsDestination() throws Exception {
        openPersonal(true);
        waitFor(() -> shown(root, R.id.a51));
        assertEquals("/page/orders", opens(R.id.u8));
        assertEquals("/page/cart", opens(R.id.u7));
        assertEquals("/page/feedback", opens(R.id.r7));
        assertEquals("/page/service", opens(R.id.r5));
        assertEquals("/page/help", opens(R.id.r2));
        assertEquals("/page/about", opens(R.id.qx));
        assertEquals(Intent.ACTION_CHOOSER, opens(R.id.r6));
        assertEquals(UserSettingActivity.class.getName(), opens(R.id.r9));
        assertEquals(BrowseGoodsActivity.class.getName(), opens(R.id.r1));
        root.findViewById(R.id.r0).performClick();
        assertTrue(activity.findViewById(R.id.index_tab_collect).isSelected());
    }

    @Test
    public void aNewerVersionShowsNoticesOpensTheDownloadAndStartsIt() throws Exception {
        openPersonal(false);
        started();
        waitFor(() -> shown(root, R.id.a51) && shown(root, R.id.a52));
        assertEquals("New: 1.1.0", text(R.id.a52));
        assertEquals("/page/app-1.1.0.apk", opens(R.id.r_));
        root.findViewById(R.id.ra).performClick();
        assertTrue(shown(root, R.id.o3));
        assertEquals("Downloading 1.1.0", text(R.id.a4w));
        assertEquals(1, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    @Test
    public void withNoNewerVersionBothRowsSayItIsTheLatest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        openPersonal(false);
        AppTestSupport.settle();
        started();
        assertFalse(shown(root, R.id.a51) || shown(root, R.id.a52));
        root.findViewById(R.id.r_).performClick();
        assertEquals(activity.getString(R.string.personal_latest), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        root.findViewById(R.id.ra).performClick();
        assertEquals(activity.getString(R.string.personal_latest), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        assertFalse(shown(root, R.id.o3));
    }

    @Test
    public void settingsSignsOut() throws Exception {
        openPersonal(true);
        root.findViewById(R.id.r9).performClick();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class, started()).setup().get();
        TextView user = settings.findViewById(R.id.setting_user);
        assertEquals("alice", user.getText().toString());
        settings.findViewById(R.id.setting_logout).performClick();
        assertFalse(LoginUtil.isLoggedIn(activity));
        assertEquals(settings.getString(R.string.setting_not_logged_in), user.getText().toString());
    }

    @Test
    public void theTitleBarTurnsSolidAsThePageScrolls() throws Exception {
        openPersonal(true);
        AppTestSupport.idle();
        View title = root.findViewById(R.id.r8);
        root.findViewById(R.id.yh).scrollTo(0, 1000);
        assertEquals(255, Color.alpha(((ColorDrawable) title.getBackground()).getColor()));
        root.findViewById(R.id.yh).scrollTo(0, 0);
        assertEquals(0, Color.alpha(((ColorDrawable) title.getBackground()).getColor()));
    }
}
