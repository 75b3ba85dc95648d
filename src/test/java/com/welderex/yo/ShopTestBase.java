package com.welderex.yo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welderex.yo.common.SPMobileConstants;
import com.welderex.yo.global.SPMobileApplication;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.http.person.SPUserRequest;
import com.welderex.yo.model.person.SPUser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shopserver.ShopServer;

/** One Robolectric set-up for all tests: the stand-in server per class, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ShopTestBase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ShopServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        SPMobileConstants.BASE_HOST = server.baseUrl();
    }

    /** ButterKnife lets a click through only after the one before it has run its posted reset, which a test's end may drop. */
    @Before
    public void letClicksThrough() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Clicks the view as a user would, then lets the main looper run what the click posted. */
    protected static void press(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: answers come on other threads and post to it. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What a request answered: the success object, or the failure message and code. */
    public static class Answer extends SPFailuredListener implements SPSuccessListener {
        public boolean done, failed;
        public Object result;
        public String msg;
        public int code;

        @Override
        public void onResponse(String msg, Object result) {
            this.msg = msg;
            this.result = result;
            done = true;
        }

        @Override
        public void onResponse(String msg, int code) {
            this.msg = msg;
            this.code = code;
            failed = done = true;
        }

        public Answer await() {
            waitUntil(() -> done);
            return this;
        }
    }

    /** Logs in as the login screen does: the login request, then the application keeps the user. */
    protected static SPUser login(String mobile, String password) {
        Answer a = new Answer();
        SPUserRequest.doLogin(mobile, password, a, a);
        assertTrue(a.msg, !a.await().failed);
        SPMobileApplication.getInstance().setLoginUser((SPUser) a.result);
        return (SPUser) a.result;
    }

    /** The first object of the stand-in's array whose member key has the value, or null. */
    protected static JsonObject find(String array, String key, String value) {
        return ShopServer.find(server.data().getAsJsonArray(array), key, value);
    }

    /** Logs in as the i-th user of the stand-in's data; answers that user's data. */
    protected static JsonObject logInAs(int i) {
        JsonObject u = server.data().getAsJsonArray("users").get(i).getAsJsonObject();
        login(u.get("mobile").getAsString(), u.get("password").getAsString());
        return u;
    }

    /** Starts the program at its launcher, which fetches the shop's settings, and waits for them. */
    protected static SPMainActivity startApp() {
        SPMainActivity main = org.robolectric.Robolectric.buildActivity(SPMainActivity.class).setup().get();
        waitUntil(() -> SPMobileApplication.getInstance().serviceConfigs != null);
        return main;
    }

    /** The stand-in shop's value for one of its settings (service_config). */
    protected static String shopSetting(String name) {
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray("service_config")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /** What the stand-in serves at the url, fetched as a browser does; the form, when given, is posted. */
    protected static byte[] fetch(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** The first shown view under root that is a TextView with exactly this text, or of the type when text is null. */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown() && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the latest toast: a plain one, or the first text of its own view. */
    protected static String latestToast() {
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return text != null || toast == null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The texts (or hints where empty) of the shown text views under the view, in tree order. */
    protected static List<String> visibleTexts(View view, List<String> into) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (view.isShown() && text != null && text.length() > 0) {
                into.add(text.toString());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The n-th RecyclerView under the view (tree order), laid out so that its rows are its children. */
    protected static RecyclerView recycler(View view, int n) {
        List<RecyclerView> found = new java.util.ArrayList<>();
        collect(view, found);
        RecyclerView list = found.get(n);
        list.measure(0, 0);
        list.layout(0, 0, 1080, Math.max(1920, list.getMeasuredHeight()));
        return list;
    }

    private static void collect(View view, List<RecyclerView> into) {
        if (view instanceof RecyclerView) {
            into.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
