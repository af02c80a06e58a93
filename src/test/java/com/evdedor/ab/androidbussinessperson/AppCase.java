/*
 * Base for the app's Robolectric tests. Before each test it starts an HTTP server on a free local
 * port, points HttpUtils at it, records each form it receives and answers each route from the
 * answers map. Tests fill answers before driving the screens, then read requests to check what was
 * sent. waitFor pumps the main looper so the async client's callbacks run, and drag fakes a finger
 * gesture. The server is stopped after each test.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.activity.MainActivity;
import com.evdedor.ab.androidbussinessperson.pull.PullToRefreshListView;
import com.evdedor.ab.androidbussinessperson.utils.BaseUtils;
import com.evdedor.ab.androidbussinessperson.utils.HttpUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each test's own backend on 127.0.0.1: a route answers the JSON given to it; "FAIL" answers a 500
 * with a text body, "!" before JSON a 500 with that body, and a route with no answer 404. The requests it took are kept as "route?decoded form".
 * While a test holds the gate, the backend holds its answers back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Keys are routes without a leading slash, for example "income/getIncome". The map is read
     * when a request arrives, so a test may change an entry between two requests.
     */
    protected final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Server threads add to this list while the test thread reads it. Entries are kept in arrival
     * order.
     */
    protected final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Holds one permit. While a test holds it, every handler waits at the gate until the test
     * releases it.
     */
    protected final Semaphore gate = new Semaphore(1);
    private HttpServer server;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for BASE_URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Collapses repeated slashes and drops the leading one, so both "//income/getIncome"
            // and "/income/getIncome" become "income/getIncome".
            String route = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
            ByteArrayOutputStream form = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(form);
            }
            // The request is recorded before the gate, so a request that is held back is still
            // counted.
            requests.add(route + "?" + URLDecoder.decode(form.toString(StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            // Taking the permit and giving it straight back blocks only while a test holds it.
            gate.acquireUninterruptibly();
            gate.release();
            String answer = answers.get(route);
            // Worked cases: no entry gives 404, "FAIL" or "!{}" gives 500, and "{\"sum\":1}" gives
            // 200.
            int status = answer == null ? 404 : "FAIL".equals(answer) || answer.startsWith("!") ? 500 : 200;
            String body = answer == null || "FAIL".equals(answer) ? "error" : answer.replaceFirst("^!", "");
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Bodies that start with a brace are labelled as JSON, so the "!" error bodies reach
            // the client as JSON and "error" arrives as plain text.
            exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The field is static, so it keeps pointing at this test's server until the next test's
        // start replaces it.
        HttpUtils.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopBackend() {
        server.stop(0);
    }

    protected static void signIn(String vendorId) {
        BaseUtils.setSharePerference(RuntimeEnvironment.getApplication(), BaseUtils.VENDOR_BASICINFO_ID, vendorId);
    }

    /** Starts the app with the vendor 1001 signed in. */
    protected static MainActivity start() {
        signIn("1001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    protected static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Drags a finger over the view by dy pixels, from its middle. */
    protected static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
