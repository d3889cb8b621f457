package com.example.helpbusinesses;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Every test runs the app against a fresh backend stand-in on a free port of this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        MyApplication.baseurl = "http://localhost:" + server.port() + "/";
        MyApplication.baseurl2 = MyApplication.baseurl + "h5/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as requests answer on worker threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and returns that intent. */
    static Intent waitForStart(Activity activity, Class<?> expected) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(expected.getName()));
        return intent;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The WebView that a BaseJSAndroidActivity screen sets as its content. */
    static ShadowWebView webView(Activity page) {
        return shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void signInWith(Activity login, String phone, String password) {
        type(login, R.id.et_phonenumber, phone);
        type(login, R.id.et_mima, password);
        login.findViewById(R.id.bt_denglu).performClick();
    }

    /** Signs in through the enterprise sign-in screen and returns the MainActivity it opens. */
    static MainActivity signIn(String phone, String password) throws Exception {
        LoginBusinesses login = Robolectric.setupActivity(LoginBusinesses.class);
        signInWith(login, phone, password);
        return launch(waitForStart(login, MainActivity.class));
    }
}
