/*
 * Stand-in for the app's back-end service, which cannot be had here: one process answering the
 * web endpoints on 127.0.0.1:9875 (/Home/* login and time, /Income/* sync, /Down/* update files)
 * and the SOAP service JMPimService.asmx on 127.0.0.1:9876, all from its own H2 data. The app's
 * host names (server.example, time.example, sync.example, downloads.example, www.service.example)
 * reach it through the hosts file stubs/hosts. For tests and local runs only.
 *
 * Tests: StandInServer.start() (returns the running server), StandInServer.reset() between tests,
 * StandInServer.stop() to take it down. Files under /Down/ come from the folder named by the
 * system property standin.down.dir (read on every request; default stubs/down).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	public static final String HOST = "127.0.0.1";
	public static final int HTTP_PORT = 9875;
	public static final int SOAP_PORT = 9876;
	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private static Store store;
	private static StandInServer running;
	static volatile boolean verbose;

	private final HttpServer http;
	private final HttpServer soap;
	private final ExecutorService pool;

	private StandInServer() throws IOException {
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		});
		http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 50);
		try {
			soap = HttpServer.create(new InetSocketAddress(HOST, SOAP_PORT), 50);
		} catch (IOException e) {
			http.stop(0);
			throw e;
		}
		http.createContext("/Home/", guard(new HomeApi(store)));
		http.createContext("/Income/", guard(new SyncApi(store)));
		http.createContext("/Down/", guard(new DownApi()));
		soap.createContext("/JMPimService.asmx", guard(new SoapApi(store)));
		http.setExecutor(pool);
		soap.setExecutor(pool);
		http.start();
		soap.start();
	}

	/** Starts the server if it is not running; returns the running one. */
	public static synchronized StandInServer start() {
		if (running == null) {
			if (store == null) {
				store = new Store();
			}
			try {
				running = new StandInServer();
			} catch (IOException e) {
				throw new UncheckedIOException("stand-in server could not listen on " + HOST + ":" + HTTP_PORT
						+ " and :" + SOAP_PORT + " (" + e.getMessage() + ")", e);
			}
		}
		return running;
	}

	/** Stops listening (the app then meets a server that is down); the data stays. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running.soap.stop(0);
			running.pool.shutdownNow();
			running = null;
		}
	}

	/** Empties all data: users, open ids, feedback and synced rows. */
	public static synchronized void reset() {
		if (store == null) {
			store = new Store();
		} else {
			store.reset();
		}
	}

	/** Registers a user the way /Home/Register does; returns the new user id. */
	public String addUser(String username, String email, String password) {
		try {
			return store.tx(s -> HomeApi.insertUser(s, username, email, password, now()));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** Binds an open id (type qqloginPhone, xinlangloginPhone or wxlogin) to a user. */
	public void bindOpenid(String userid, String type, String openid) {
		try {
			store.tx(s -> s.exec("insert into UserOpenid(Userid, type, openid, AlterDate) values(?,?,?,?)",
					userid, type, openid, now()));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** First value of a query on the server's database, e.g. to look at stored rows. */
	public Object scalar(String sql, Object... args) {
		try {
			return store.tx(s -> s.scalar(sql, args));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		verbose = true;
		start();
		System.out.println("Stand-in server: http://" + HOST + ":" + HTTP_PORT + "/ (Home, Income, Down), soap http://"
				+ HOST + ":" + SOAP_PORT + "/JMPimService.asmx; downloads from " + DownApi.dir());
		new CountDownLatch(1).await();
	}

	static String now() {
		return new SimpleDateFormat(DATE_FORMAT).format(new Date());
	}

	/** Wraps a handler: an unexpected failure answers 500 with its message. */
	private static HttpHandler guard(HttpHandler h) {
		return ex -> {
			try {
				if (verbose) {
					System.out.println(now() + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
				}
				h.handle(ex);
			} catch (Throwable t) {
				t.printStackTrace();
				try {
					reply(ex, 500, "text/plain; charset=utf-8", "server error: " + t);
				} catch (IOException | RuntimeException ignored) {
					// the answer had started already
				}
			} finally {
				ex.close();
			}
		};
	}

	static byte[] body(HttpExchange ex) throws IOException {
		try (InputStream in = ex.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	static Charset charset(HttpExchange ex) {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null) {
			for (String part : type.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", "").trim());
					} catch (RuntimeException e) {
						break;
					}
				}
			}
		}
		return StandardCharsets.UTF_8;
	}

	/**
	 * The request's fields: from the query string and from a form body (k=v&k=v, values URL-decoded
	 * leniently, since some callers send values raw).
	 */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new LinkedHashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			parseForm(query, map);
		}
		String text = new String(body(ex), charset(ex)).trim();
		if (!text.isEmpty()) {
			parseForm(text, map);
		}
		return map;
	}

	private static void parseForm(String text, Map<String, String> map) {
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(decode(k), decode(v));
		}
	}

	/**
	 * Like URLDecoder.decode(s, UTF-8), but a '%' not followed by two hex digits stays as it is
	 * instead of failing.
	 */
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length();) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
				i++;
			} else if (c == '%' && i + 2 < s.length()
					&& Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
				out.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
				i += 3;
			} else {
				int cp = s.codePointAt(i);
				byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
				i += Character.charCount(cp);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	static void reply(HttpExchange ex, int status, String contentType, String text) throws IOException {
		reply(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, String contentType, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		if (data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}
}
