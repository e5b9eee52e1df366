/*
 * Test helpers shared by the Robolectric tests. They run a local ShopServer, launch IndexActivity
 * against it, and drive the main looper while the app's requests come back in real time. The
 * server and the activity controller live in static fields, so launch or startApp must run before
 * push. waitFor and settle alternate looper idling with real sleeps, and goods and texts walk a
 * view tree to read what the app shows.
 */
package com.tordatix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordatix.shoppingguide.model.NormGoodsBean;
import com.tordatix.shoppingguide.page.index.IndexActivity;
import com.tordatix.shoppingguide.ui.adapter.GoodsListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the shop server stand-in and the app, and waits for the app's answers. */
public class AppTestSupport {
    public static final String USER = "alice";
    private static ShopServer server;
    private static ActivityController<IndexActivity> controller;

    /** A fresh server with the data file's state, on the port of the app's server_url. */
    public static ShopServer restartServer() throws Exception {
        // Stopping first frees the port for the new server.
        stopServer();
        server = ShopServer.start(18080, Paths.get("stubs/data"));
        return server;
    }

    public static void stopServer() {
        // A second call, or a call with no server started, does nothing.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static ShopServer server() {
        return server;
    }

    public static IndexActivity startApp() throws Exception {
        restartServer();
        return launch();
    }

    /** Launches IndexActivity against whatever server is up. */
    public static IndexActivity launch() {
        // setup takes the activity through create, start, resume and visible; idle then runs the
        // tasks posted along the way.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Hands a push to the running IndexActivity. */
    public static void push(int type, String url) {
        // Mimics a push: the INTENT_FROM_TYPE extra says push, and intentBean carries the type and
        // URL. newIntent delivers the intent to the running activity through onNewIntent.
        Intent intent = new Intent().putExtra("INTENT_FROM_TYPE", "push");
        com.tordatix.shoppingguide.aapush.bean.IntentDataBean bean = new com.tordatix.shoppingguide.aapush.bean.IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        controller.newIntent(intent.putExtra("intentBean", bean));
    }

    public static Intent started() {
        // Takes the next activity start that Robolectric recorded off its queue, so each call
        // returns a later one, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        // Advances the main looper's clock by 50ms and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 10s limit is real time. Each round idles the looper, checks the condition, then
        // sleeps 20ms so the app's background threads can progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the app's requests to the server come back. */
    public static void settle() throws InterruptedException {
        // Ten rounds of idle plus a 30ms sleep give about 300ms of real time for replies; a last
        // idle then runs what they posted.
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
        idle();
    }

    public static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        // isShown also needs every ancestor to be visible and attached; a missing id counts as not
        // shown.
        return view != null && view.isShown();
    }

    /** The pager's current page. */
    public static Fragment page(ViewPager pager) {
        // For a page that already exists, instantiateItem returns the existing fragment instead of
        // making a new one.
        return (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    /** The titles of the goods listed below root. */
    public static List<String> goods(View root) {
        List<String> titles = new ArrayList<>();
        // Reads titles from the adapter's data rather than from item views, so items scrolled off
        // screen count too; the search doesn't descend below such a list.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof GoodsListAdapter) {
            for (NormGoodsBean bean : ((GoodsListAdapter) ((RecyclerView) root).getAdapter()).getGoods()) {
                titles.add(bean.getTitle());
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                titles.addAll(goods(((ViewGroup) root).getChildAt(i)));
            }
        }
        return titles;
    }

    /** The texts of the visible text views below root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // A hidden subtree adds nothing, and empty texts are skipped; the order is depth first,
        // with a parent before its children.
        if (!root.isShown()) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
