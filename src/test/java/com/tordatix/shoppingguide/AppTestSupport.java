package com.tordatix.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordatix.shoppingguide.page.index.IndexActivity;

import org.robolectric.Robolectric;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Starts the shop server stand-in and the app, and waits for the app's answers. */
public class AppTestSupport {
    public static final int PORT = 18080;
    public static final String USER = "alice";
    private static ShopServer server;

    /** A fresh server with the data file's state. */
    public static ShopServer restartServer() throws Exception {
        stopServer();
        server = ShopServer.start(PORT, Paths.get("stubs/data"));
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public static IndexActivity startApp() throws Exception {
        restartServer();
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(30);
        }
        idle();
    }

    public static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The texts of the visible text views below root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
