/*
 * Base class for the Robolectric tests. It starts one HTTP test server, resets device state before
 * each test and clears EventBus after it. It also gives helpers that tap views and wait on the
 * main looper and the app's task queue. post and logIn call the app's HTTP API directly when a
 * test needs server state without going through a screen.
 */
package com.tg.zhuandekuai;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.fm.openinstall.OpenInstall;
import com.tg.zhuandekuai.http.api.Apis;
import com.tg.zhuandekuai.util.AppSpUtils;
import com.tg.zhuandekuai.util.fastclick.NoDoubleClickUtils;
import com.tg.zhuandekuai.util.taskqueue.TaskQueueThread;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server on a free port (the app's base address points at it), a
 * device with a camera and the permissions granted, and ways to wait for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * Port 0 lets the server take any free port, read back later through baseUrl().
     */
    protected static final StubServer server = StubServer.start(0);

    static {
        // Set in the static initializer so the property is in place before any test method runs.
        System.setProperty("zhuandekuai.server", server.baseUrl());
    }

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Reset before every test so an invite code or channel left by an earlier test does not
        // reach this one.
        Constant.invite_code = "";
        Constant.channel = "";
        OpenInstall.setInstallData("", "");
    }

    /** Subscribers of earlier tests' screens must not hear this test's events. */
    @After
    public void forgetSubscribers() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        // EventBus.getDefault() builds a new bus when this field is null.
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds: the app answers on it after its requests return. */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 15 seconds in nanoseconds. The loop polls every 20 ms and idles the main
        // looper before each check, so answers posted there get delivered.
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Waits until the app's task queue has run what was put on it so far, then runs the main looper. */
    protected static void drainTasks() {
        CountDownLatch done = new CountDownLatch(1);
        // A single worker runs tasks in order, so when this latch task runs, every task put before
        // it has finished.
        TaskQueueThread.getInstance().put(done::countDown);
        waitFor(() -> done.getCount() == 0);
        // Then runs whatever those tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, a while after the last one, so the app's double-click guard lets it through. */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The guard reads the real clock (app classes are not instrumented), so its last click is set back.
        try {
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // With lastClickTime two seconds back, now - lastClickTime is about 2000, which is not
            // under the 1000 ms interval, so isDoubleClick returns false and records this tap.
            last.setLong(null, System.currentTimeMillis() - 2000);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        // Idling runs what the click posted to the main thread before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** Logs a mobile in at the server, as the login screen does, and stores the token the app sends. */
    protected static String logIn(String mobile) {
        post(Apis.LOGIN_GET_CODE, "mobile", mobile);
        String body = post(Apis.LOGIN_REGISTER, "mobile", mobile, "verificationCode", server.smsCode(mobile), "inviteCode", "", "channel", "");
        // Keeps only the token's value: the pattern matches the whole body and replaces it with
        // the captured group.
        String token = body.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // Stored where post() and the app read it, so later requests go out as this user.
        AppSpUtils.setValue(Constant.TOKEN, token);
        return token;
    }

    protected static String post(String url, String... params) {
        try {
            StringBuilder form = new StringBuilder();
            // params come as name/value pairs: post(url, "mobile", "123") sends mobile=123.
            for (int i = 0; i < params.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String token = AppSpUtils.getStringValue(Constant.TOKEN);
            // The token header is sent only when a token is stored, so a logged-out call goes
            // without it.
            if (!token.isEmpty()) connection.setRequestProperty("token", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the whole response one token, so next() returns the full
                // body.
                return scanner.useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
