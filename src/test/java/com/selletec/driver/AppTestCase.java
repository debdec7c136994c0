/*
 * Gives each test its own backend and resets Global's static state and Butter Knife's click flag.
 * Helpers then drive the app in several ways: logging in through the real login screen, calling
 * the backend through the app's HTTP client or over a separate HttpURLConnection session, stepping
 * the paused main looper, and reading toasts and on-screen texts. Replies reach the app on other
 * threads and are delivered by the looper, so every helper that waits goes through waitFor.
 */
package com.selletec.driver;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.ext.HttpCallback;
import com.baidu.location.LocationClient;
import com.selletec.backend.BackendServer;
import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.login.LoginActivty;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Base of the app's tests: a fresh backend stand-in on a free port of this machine for each test, the app pointed at
 * it through the driver.backend setting, and helpers that let the paused main looper deliver replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Overwrites the previous test's address with this test's server.
        System.setProperty("driver.backend", backend.url());
        // The JVM outlives the app between tests: process-wide state starts over as in a new process.
        Global.refreshAvatar = true;
        Global.refreshNickname = true;
        Global.farePaid = false;
        Global.nearOrder = null;
        Global.shownOrderIds = null;
        Global.lastLocation = null;
        // Butter Knife's click debouncer keeps a static enabled flag that a click clears until a
        // posted runnable sets it back. Forcing it true stops a click left pending by an earlier
        // test from swallowing this test's first click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clears any position a test fixed and unpauses the Choreographer, so neither carries into
        // the next test.
        LocationClient.setPosition(null);
        ShadowChoreographer.setPaused(false);
    }

    /** The backend stand-in's demo driver (seed.json). */
    protected static final String DEMO_MOBILE = "13800138000";
    protected static final String DEMO_PASSWORD = "123456";

    /** Logs the demo driver in, as logIn(mobile) does. */
    protected static void logIn() {
        logIn(DEMO_MOBILE);
    }

    /**
     * Logs the driver of the mobile (password DEMO_PASSWORD) in through the login screen, as a user would: the user is
     * stored and the server's session cookie kept. The MainActivity the login starts is taken off the started list.
     */
    protected static void logIn(String mobile) {
        LoginActivty login = launch(LoginActivty.class, null);
        ((EditText) login.findViewById(R.id.etPhoneNumber)).setText(mobile);
        ((EditText) login.findViewById(R.id.etPassword)).setText(DEMO_PASSWORD);
        // Calls the handler directly with a null view, skipping the button and its debouncer.
        login.onLoginClick(null);
        // Success is judged by the login screen finishing; if it never does, waitFor fails the
        // test after 10 s.
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // Drains every started intent, not just MainActivity, so a later nextStarted() sees only
        // what the test itself causes.
        while (nextStarted() != null) {
        }
    }

    /** A call to the backend in the logged-in driver's session, through the app's own HTTP client; gives the reply. */
    protected static String call(String name, String... keysAndValues) {
        // A one-slot array lets the callback store the reply; null means no answer yet.
        final String[] reply = new String[1];
        Map<String, String> params = new HashMap<>();
        // Arguments come in key, value pairs: call("x", "page", "1") posts page=1. An odd count
        // reads past the end of the array and throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Global.getHttpTools().post("http://app.example/interest/app/" + name + ".do", params, new HttpCallback() {
            public void onBegin() { }
            public void onResult(String json, int requestCode) { reply[0] = json; }
            // Storing the error text ends the wait at once, so the assertion below fails with that
            // text instead of timing out.
            public void onError(Exception e) { reply[0] = "error " + e; }
            public void onFinish() { }
            public void onCancelled() { }
            public void onLoading(long count, long current) { }
        }, 0);
        waitFor(name, () -> reply[0] != null);
        // The full reply is the failure message. The match is on exact text, with no space after
        // the colon.
        assertTrue(reply[0], reply[0].contains("\"state\":1"));
        return reply[0];
    }

    /**
     * The body of a page or call of the backend, fetched as another client would (a POST when a form is given); the
     * Cookie header is sent when given.
     */
    protected static String fetch(String url, String cookie, String form) throws Exception {
        return read(connect(url, cookie, form));
    }

    /** A backend call as the given driver, logged in on a phone of his own; gives the reply. */
    protected String callAs(String mobile, String name, String form) throws Exception {
        // A separate login over HttpURLConnection, independent of the app's HTTP client and its
        // cookie.
        HttpURLConnection login = connect(backend.url() + "/interest/app/login.do", null,
                "mobile=" + mobile + "&password=" + DEMO_PASSWORD);
        read(login);
        // Only the name=value part of the first Set-Cookie header is kept. A reply without that
        // header throws NullPointerException.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        return fetch(backend.url() + "/interest/app/" + name + ".do", cookie, form);
    }

    private static HttpURLConnection connect(String url, String cookie, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            // setDoOutput makes HttpURLConnection send a POST; with no form the request stays a
            // GET.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start, so next() returns the whole body as one
            // token. An empty body throws NoSuchElementException, and an HTTP error status throws
            // from getInputStream.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper, running what falls due. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets the main looper run, its clock a frame on each round, until the condition holds (HTTP replies arrive on
     * other threads first; an endless animation, such as the listening ring, would keep idle() going for ever).
     */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // Real time bounds the wait at 10 s, whatever the looper clock does.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Checking after each step means a reply already posted to the looper is delivered
                // before the condition is read.
                idleFor(20);
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                // The real sleep gives the HTTP threads time to post their replies.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition, and interruption of the sleep, end the test as an
            // AssertionError.
            throw new AssertionError(e);
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's started list.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity of the intent, as Android would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to its last row and lets it settle, as a user's fling would. */
    protected static void scrollToEnd(ListView list) {
        // At most 50 half-height scrolls: a list 800 px high moves 400 px a round, and one of
        // height 0 makes no progress until the bound ends the loop. The idle state is then
        // reported directly to the list, which must itself implement OnScrollListener; any other
        // ListView throws ClassCastException.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getAdapter().getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The text of the activity's TextView of that id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, once what is due on the main looper ran (ToastUtil shows its own view). */
    protected static String lastToast() {
        // Runs due tasks first, so a toast posted to the looper counts.
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // A toast without its own view is read from the shadow's text; ToastUtil's view is read
        // through its toast_text id.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(com.hy.matt.R.id.toast_text)).getText().toString();
    }

    /** The texts of the shown TextViews (and buttons) under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A non-visible view hides its whole subtree. Only the view's own visibility flag is
        // checked, not whether it lies on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their texts count too. Empty texts are skipped,
        // and hints never appear because getText excludes them.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Depth-first in child index order, so a parent's text comes before its children's.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
