package me.garrorio.rainymood;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.garrorio.rainymood.controller.RainymoodCore;
import me.garrorio.rainymood.controller.adsmogoconfigsource.RainymoodConfigCenter;
import me.garrorio.rainymood.util.RainymoodUtil;
import me.garrorio.rainymood.util.TaskScheduler;

/**
 * The tests' loopback server: every HTTP request of the library reaches it through the JVM's proxy setting
 */
public class TestServer implements HttpHandler {

	/** Path and query of each request, in order */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Answers by the start of a request's path and query; other requests get 404 */
	public final Map<String, String> answers = Collections.synchronizedMap(new LinkedHashMap<String, String>());

	private final HttpServer server;

	/**
	 * Starts the server, points the proxy setting at it and clears the library's static state
	 */
	public TestServer() throws IOException {
		// Port 0 lets the system pick a free port, which is read back for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		// With the proxy set, plain http requests to any host, such as landing.test, reach this
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		// Static state lives across tests in one JVM, so each new server clears it.
		RainymoodConfigCenter.ramConfigMap.clear();
		RainymoodCore.customEventPlatformAdapterClasses.clear();
		RainymoodUtil.splashWaiting = false;
	}

	/**
	 * Stops the server
	 */
	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// A request without a query ends in "?null".
		String request = exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery();
		requests.add(request);
		String answer = null;
		synchronized (answers) {
			for (Map.Entry<String, String> entry : answers.entrySet()) {
				// The first matching key in insertion order wins, so a narrower prefix must be put
				// before a wider one.
				if (answer == null && request.startsWith(entry.getKey())) {
					answer = entry.getValue();
				}
			}
		}
		byte[] body = answer == null ? new byte[0] : answer.getBytes("UTF-8");
		// -1 sends no body: an empty answer is a 200 with no body, and a 404 is sent for a request
		// with no answer.
		exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * Runs the main looper until a request that starts with the prefix has come
	 * @return the request
	 */
	public String await(String prefix) throws InterruptedException {
		// 500 rounds of 20 ms give about 10 s before the test fails.
		for (int i = 0; i < 500; i++) {
			// Idling runs the main-thread work that may send the request.
			shadowOf(Looper.getMainLooper()).idle();
			synchronized (requests) {
				for (String request : requests) {
					if (request.startsWith(prefix)) {
						return request;
					}
				}
			}
			Thread.sleep(20);
		}
		fail("no request " + prefix + " in " + requests);
		return null;
	}

	/**
	 * Runs the main looper, waits until the scheduler has run what was scheduled by then, and runs the main looper again
	 */
	public static void drain(TaskScheduler scheduler) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		final CountDownLatch done = new CountDownLatch(1);
		// One thread runs the tasks in due order, so when this runs, every task due earlier has
		// run.
		scheduler.schedule(new Runnable() {
			@Override
			public void run() {
				done.countDown();
			}
		}, 0, TimeUnit.SECONDS);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A config JSON with one ration a type, each named and keyed "k" and its type
	 */
	public static String config(String timestamp, int... types) {
		// config("1", 66, 81) gives rations named "n66" and "n81", keyed "k66" and "k81"; with no
		// types, the list is empty.
		StringBuilder rations = new StringBuilder();
		for (int type : types) {
			rations.append(rations.length() == 0 ? "" : ",").append("{\"type\":").append(type)
					.append(",\"name\":\"n").append(type).append("\",\"key\":\"k").append(type).append("\"}");
		}
		return "{\"extra\":{\"timestamp\":\"" + timestamp + "\"},\"rations\":[" + rations + "]}";
	}
}
