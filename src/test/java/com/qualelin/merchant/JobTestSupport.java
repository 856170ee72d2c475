package com.qualelin.merchant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qualelin.merchant.model.http.ApiRequest;
import com.qualelin.merchant.model.http.RequestParamKeeper;
import com.qualelin.merchant.model.source.DataManager;
import com.qualelin.merchant.server.ApiServer;
import com.qualelin.merchant.ui.activity.home.HomeActivity;
import com.qualelin.merchant.ui.activity.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.function.BooleanSupplier;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Shared set-up of the job tests: a fresh stand-in server per test, the app pointed at it
 * (RequestParamKeeper.HOST, then ApiRequest.init()), and helpers that wait on the main looper
 * while requests run on their io threads.
 */
public abstract class JobTestSupport {

    protected ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        // HOST must be set before ApiRequest.init(), which builds the client with the base URL
        // current at that moment.
        RequestParamKeeper.HOST = server.baseUrl();
        // Drops any token from a previous test's login, so every test starts logged out.
        RequestParamKeeper.clearToken();
        App.homeActivity = null;
        ApiRequest.init();
        // FileProvider caches each authority's roots in a static map: they would still point at
        // the previous test's files directory.
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Turned into an unchecked exception so the @Before fails and the test does not run
            // against stale roots.
            throw new IllegalStateException(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Points the app at a server on this machine that answers every call with this body (HTTP 200). */
    protected static HttpServer answering(String json) throws IOException {
        // Port 0 lets the system pick a free port. The caller owns the returned server and has to
        // stop it.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count: a body of "中" sends 3
            // bytes.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        // Mirrors startServer: HOST first (with the trailing slash), then init, so later requests
        // go only to this server.
        RequestParamKeeper.HOST = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + other.getAddress().getPort() + "/";
        ApiRequest.init();
        return other;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline of 10 s. The looper clock is paused and would not move on its own.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles before each check, so callbacks already posted by io threads run and a
            // condition already met passes without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives the io threads time to answer before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Lets the pending requests answer and the main looper settle. */
    protected static void settle() {
        // Has no condition to wait on, so it runs a fixed 15 rounds of 20 ms (about 0.3 s). Use it
        // where a test asserts that nothing happened.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever the final sleep let through.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started (waiting for it), created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity consumes each intent, so intents of other types started meanwhile
        // are dropped. The array lets the lambda hand the match out.
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && type.getName().equals(intent[0].getComponent().getClassName()));
        // setup() takes the activity through create, start and resume with the intent the app
        // sent.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the work the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A one-pixel PNG, the picture the tests' camera and album hand back. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Password login of the seeded merchant (agreement and permission notice accepted on an earlier run). */
    protected static HomeActivity login(String password) {
        DataManager store = new DataManager();
        // Both flags are stored before LoginActivity is created, so it opens on the form and not
        // on the notices.
        store.saveAgreementStatus();
        store.savePermissionStatus();
        LoginActivity login = launch(LoginActivity.class);
        // The login name of the seeded merchant. Later tests check this number on the call dialog.
        type(login.getWindow().getDecorView(), R.id.et_user_name, "13800138000");
        type(login.getWindow().getDecorView(), R.id.et_pwd, password);
        click(login, R.id.tv_login);
        return next(HomeActivity.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Throws if nothing was copied, because getPrimaryClip() is then null.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The dialog fragment of that type showing in the activity, or null. */
    protected static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idles first so pending fragment transactions are committed. Returns the first fragment
        // of that type.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * A finger pulls the list down and lets go. The header's animations and minimum loading time
     * are set to 0 ms: they would never end on the test's paused clock.
     */
    protected static void pull(PtrFrameLayout layout) {
        // Set before the touch events, because the release starts the header's animations.
        layout.setDurationToClose(0);
        layout.setDurationToCloseHeader(0);
        layout.setLoadingMinTime(0);
        // All events share one timestamp taken from the paused clock.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // 70 moves of 10 px take the finger from 100 to 800, a 700 px pull.
        for (int y = 110; y <= 800; y += 10) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }
}
