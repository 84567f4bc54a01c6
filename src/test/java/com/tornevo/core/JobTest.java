/*
 * Base class for view-model tests. One MockWebServer, started once per test JVM, acts as the
 * backend because its URL is written into Constants.BASE_URL before any client reads it. Each test
 * queues answers with reply, drives a view model, then pumps the main looper with await until a
 * proxy listener has recorded the expected call. calls keeps the order of listener calls and args
 * keeps their payloads, so assertions can check both. resetServer clears unused answers and
 * leftover recorded requests before every test.
 */
package com.tornevo.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.tornevo.core.constant.Constants;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs a job as the app does, under Robolectric, with MockWebServer as the backend and listeners
 * that record what they are told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /**
     * Static, so every subclass and every test share one server and port.
     */
    private static final MockWebServer server = new MockWebServer();

    static {
        try {
            server.start();
        } catch (IOException e) {
            // A checked exception cannot leave a static initializer, so it is rethrown unchecked.
            throw new UncheckedIOException(e);
        }
        // Set here, before any test builds RetrofitClient, whose singleton reads BASE_URL only
        // once.
        Constants.BASE_URL = server.url("/").toString();
    }

    /** Each call a listener got: its name, with a boolean argument as name(value). */
    protected final List<String> calls = new ArrayList<>();
    /** The first argument of each listener method's last call. */
    protected final Map<String, Object> args = new HashMap<>();

    @Before
    public void resetServer() throws InterruptedException {
        // A fresh QueueDispatcher drops answers that an earlier test queued but never used.
        server.setDispatcher(new QueueDispatcher());
        // Drains requests recorded earlier so request() sees only this test's requests; the 1 ms
        // wait ends the loop once the queue is empty.
        while (server.takeRequest(1, TimeUnit.MILLISECONDS) != null) {
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T> T listener(Class<T> type) {
        // A dynamic proxy implements any listener interface: every call is logged and returns
        // null, which fits because all these listener methods are void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            // A method with no arguments gets a null array here.
            Object first = arguments == null ? null : arguments[0];
            // For example, noData(false) is logged as "noData(false)", but setData(model) only as
            // "setData".
            calls.add(method.getName() + (first instanceof Boolean ? "(" + first + ")" : ""));
            args.put(method.getName(), first);
            return null;
        }));
    }

    /** Queues the backend's next answer; single quotes in json stand for double ones. */
    protected void reply(int code, String json) {
        // For example, {'data':[]} is sent as {"data":[]}.
        server.enqueue(new MockResponse().setResponseCode(code).setBody(json.replace('\'', '"')));
    }

    protected void reply(String json) {
        reply(200, json);
    }

    protected void replyWithNetworkFailure() {
        // The connection drops before any response, so the call fails instead of returning an
        // error code.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
    }

    protected RecordedRequest request() throws InterruptedException {
        // Waits up to 5 seconds, because the request runs on Retrofit's background thread.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request", request);
        return request;
    }

    protected void assertNoRequest() throws InterruptedException {
        // If no request arrives within 200 ms, none was sent.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    protected void offline() {
        // Removing the active network makes AppUtil.isNetworkAvailable report offline.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected void await(String call) throws InterruptedException {
        // If the call never arrives, the assertion below fails and shows the calls seen so far.
        await(() -> calls.contains(call));
        assertTrue(call + " not called: " + calls, calls.contains(call));
    }

    /** Runs the main looper, where Retrofit hands its callbacks, until done or 5 seconds pass. */
    protected void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms make the 5-second limit; the loop exits early when done and never
        // fails by itself.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
