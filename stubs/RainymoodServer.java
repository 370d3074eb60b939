/*
 * Stand-in for the ad and config server that the library's URLs name, which cannot be reached from
 * here. Run it with `java stubs/RainymoodServer.java PORT` from the project's root, and point the
 * library at it with the JVM's own setting `-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT`.
 *
 * /Config.mh  answers stubs/config/<appid>.json, an empty body when its timestamp equals the
 *             request's, or 404 without such a file
 * /ad.mh      answers stubs/ad/<appid>.json with a new sid each time, or an empty body
 * /Event.mh   answers 200; so does /Count.mh
 * other paths answer a short body naming the path (a download)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RainymoodServer {

	private static final Pattern TIMESTAMP = Pattern.compile("\"timestamp\"\\s*:\\s*\"([^\"]*)\"");
	private static final AtomicInteger sessions = new AtomicInteger();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", RainymoodServer::handle);
		server.start();
		System.out.println("RainymoodServer listening on 127.0.0.1:" + args[0]);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		int status = 200;
		String body = "";
		if (path.equals("/Config.mh")) {
			Path file = file("config", query.get("appid"));
			if (file == null) {
				status = 404;
			} else {
				body = Files.readString(file);
				Matcher matcher = TIMESTAMP.matcher(body);
				if (matcher.find() && matcher.group(1).equals(query.get("timestamp"))) {
					body = "";
				}
			}
		} else if (path.equals("/ad.mh")) {
			Path file = file("ad", query.get("appid"));
			if (file != null) {
				String sid = "sid-" + sessions.incrementAndGet();
				body = Files.readString(file).replaceFirst("\\{", "{\"sid\":\"" + sid + "\",");
			}
		} else if (!path.equals("/Event.mh") && !path.equals("/Count.mh")) {
			body = "download of " + path + "\n";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " (" + bytes.length + " bytes)");
	}

	/** The data file of an appid, or null when there is none */
	private static Path file(String folder, String appid) {
		if (appid == null || !appid.matches("[A-Za-z0-9_.-]+")) {
			return null;
		}
		Path file = Paths.get("stubs", folder, appid + ".json");
		return Files.isRegularFile(file) ? file : null;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> values = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}
}
