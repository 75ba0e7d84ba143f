/*
 * Stand-in (not part of the app): a small working replacement of the app's server, for tests
 * and for trying the app out. Plain JDK HTTP server, state in memory, one port:
 *   <base>/mall/*.htm    the mall's transactions (MallService)
 *   <base>/secure/*.htm  the payment SDK's transactions (SecureService)
 *   <base>/secure/bankicon/<bankcode>  a bank's logo (GET)
 * The app finds it through the Java system property zenbevio.server (default
 * http://127.0.0.1:8086). SMS codes are not sent anywhere: each is printed on the console as a
 * line "SMS <phone> <code>" and can be read with lastSmsCode(phone).
 */
package com.zenbevio.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	public static final String PROPERTY = "zenbevio.server";
	public static final String DEFAULT_URL = "http://127.0.0.1:8086";

	private static final Object LOCK = new Object();
	private static StubState state;
	private static String shared;

	private StubServer() {
	}

	private static StubState state() {
		synchronized (LOCK) {
			if (state == null) {
				state = new StubState(StubData.load());
			}
			return state;
		}
	}

	/** Starts a server on 127.0.0.1 and the given port (0: a free one); returns the port. */
	public static int start(int port) throws IOException {
		return start(InetAddress.getLoopbackAddress(), port);
	}

	private static int start(InetAddress host, int port) throws IOException {
		state();
		HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", StubServer::serve);
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.start();
		return server.getAddress().getPort();
	}

	/**
	 * Starts one shared server on a free port (once per JVM), points the property
	 * zenbevio.server at it and returns its base URL.
	 */
	public static String startOnce() throws IOException {
		synchronized (LOCK) {
			if (shared == null) {
				shared = "http://127.0.0.1:" + start(0);
			}
			System.setProperty(PROPERTY, shared);
			return shared;
		}
	}

	/** The last SMS code sent to a phone, or null. */
	public static String lastSmsCode(String phone) {
		synchronized (LOCK) {
			return state().lastSms.get(phone);
		}
	}

	/** Ends every session, so the next request with its token is answered 999998. */
	public static void expireSessions() {
		synchronized (LOCK) {
			state().expireSessions();
		}
	}

	/** Unbinds every card of a user, as 6002 unbinds one: a user with no card bound. */
	public static void unbindCards(String login) {
		synchronized (LOCK) {
			state().usersByLogin.get(login).cards.clear();
		}
	}

	/** Forgets everything and starts again from the data file and the seeded user. */
	public static void reset() {
		synchronized (LOCK) {
			state = new StubState(StubData.load());
		}
	}

	/** Starts on the host and port of zenbevio.server (default 127.0.0.1:8086). */
	public static void main(String[] args) throws Exception {
		URI uri = new URI(System.getProperty(PROPERTY, DEFAULT_URL));
		int port = uri.getPort() < 0 ? 8086 : uri.getPort();
		start(InetAddress.getByName(uri.getHost()), port);
		System.out.println("StubServer listening on http://" + uri.getHost() + ":" + port
				+ " (mall /mall/*.htm, pay SDK /secure/*.htm)");
		System.out.flush();
		Thread.currentThread().join();
	}

	/** Replies escape every non-ASCII character, so they read alike in any charset. */
	static String toJson(Object o) {
		return JSON.toJSONString(o, SerializerFeature.BrowserCompatible);
	}

	private static void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host
					: "127.0.0.1:" + ex.getLocalAddress().getPort());
			if ("GET".equals(ex.getRequestMethod()) && path.startsWith(SecureService.BANK_ICONS)) {
				byte[] icon = state().data.bankIcons.get(path.substring(SecureService.BANK_ICONS.length()));
				send(ex, icon == null ? 404 : 200, "image/png", icon == null ? new byte[0] : icon);
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				send(ex, 405, "");
				return;
			}
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String reply = null;
			synchronized (LOCK) {
				StubState st = state();
				if (path.startsWith("/mall/")) {
					reply = new MallService(st).handle(path, body, base);
				} else if (path.startsWith("/secure/")) {
					reply = new SecureService(st).handle(path.substring("/secure".length()), body, base);
				}
			}
			if (reply == null) {
				send(ex, 404, "");
			} else {
				send(ex, 200, reply);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "");
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		send(ex, status, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			try (OutputStream os = ex.getResponseBody()) {
				os.write(bytes);
			}
		}
	}
}
