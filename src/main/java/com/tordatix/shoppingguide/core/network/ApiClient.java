/*
 * Runs each HTTP read on a shared four-thread pool and posts the outcome back through a
 * main-looper Handler, so callbacks may touch views. get joins the base URL stored by init with a
 * relative path, unwraps the JSON envelope and converts its data member with Gson, while loadImage
 * decodes raw bytes into a bitmap. Both go through read, which opens one connection per call. init
 * must run before any get, because the base URL stays null until then.
 */
package com.tordatix.shoppingguide.core.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app714156.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tordatix.shoppingguide.util.common.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one client of the shop's server: GETs a path relative to the server's base URL off the main
 * thread and hands the answer's data back on the main thread.
 */
public class ApiClient {

    /**
     * Both methods run on the main thread, and each get ends in exactly one of them.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onError(String message);
    }

    /**
     * Shared by requests and image loads alike, so a fifth task started while four are running
     * waits in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);
    private static final Gson GSON = new Gson();
    private static String baseUrl;

    public static void init(Context context) {
        baseUrl = context.getString(R.string.server_url);
    }

    public static <T> void get(final String path, final Type type, final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is decoded as UTF-8 and must be a JSON object; any other shape
                    // throws and ends in onError.
                    JsonObject answer = JsonParser.parseString(new String(read(baseUrl + path), "UTF-8")).getAsJsonObject();
                    // A nonzero status is turned into an exception, so it reaches onError with the
                    // server's status and msg in its text.
                    if (answer.get("status").getAsInt() != 0) {
                        throw new IOException("status " + answer.get("status") + ": " + answer.get("msg"));
                    }
                    final T data = GSON.fromJson(answer.get("data"), type);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data);
                        }
                    });
                } catch (final Exception e) {
                    // Network, parsing and status failures all reach the caller as the exception's
                    // toString.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e.toString());
                        }
                    });
                }
            }
        });
    }

    public static void loadImage(final ImageView imageView, final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = read(url);
                    // Decoding stays on the worker thread, so only setting the bitmap runs on the
                    // main thread.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (IOException e) {
                    // An image failure is only logged, and the view keeps what it showed before.
                    AppLog.error("image " + url + ": " + e);
                }
            }
        });
    }

    private static byte[] read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Five seconds to connect and ten per read; a timeout surfaces as an IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        // HttpURLConnection throws here for error HTTP statuses, so those also end as an
        // IOException.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
