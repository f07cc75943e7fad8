package com.torrerix.stubapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in for the app's back end, run in-process on a free loopback port.
 *
 * <pre>
 * StubServer server = new StubServer().start();
 * PublicKeys.API_BASEURL = server.baseUrl();   // http://127.0.0.1:port/api
 * ... String code = server.lastCode("13800000000"); ...
 * server.stop();
 * </pre>
 *
 * Endpoints are POST &lt;baseUrl&gt;/&lt;area&gt;/&lt;op&gt;.htm (see Wire); uploaded files are
 * under &lt;baseUrl&gt;/upload/ (see FileStore). Each server starts from the seed file alone.
 */
public final class StubServer {

	static final String API = "/api";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final Store store;
	private final Map<String, Wire.Endpoint> routes = new HashMap<String, Wire.Endpoint>();
	private final HealthApi health;
	private HttpServer server;
	private ExecutorService executor;

	/** A server holding the data of stubs/api/seed.json (found from -Dbasedir, else the working directory). */
	public StubServer() throws IOException {
		String root = System.getProperty("basedir", System.getProperty("user.dir"));
		store = new Store(new File(root, "stubs/api/seed.json"));
		new AccountApi(store).register(routes);
		new SysApi(store).register(routes);
		new SiteApi(store).register(routes);
		UserMessageApi messages = new UserMessageApi(store);
		messages.register(routes);
		new ServiceApi(store, messages).register(routes);
		new FamilyApi(store).register(routes);
		new PointApi(store).register(routes);
		ReleaseFiles.put(store);
		AskApi asks = new AskApi(store);
		asks.register(routes);
		new MedicineApi(store, asks).register(routes);
		new AppApi(store).register(routes);
		new NewsApi(store).register(routes);
		new ForumApi(store).register(routes);
		new SignApi(store).register(routes);
		new FollowupApi(store).register(routes);
		new GroupAskApi(store).register(routes);
		health = new HealthApi(store);
		health.register(routes);
	}

	/** Listens on 127.0.0.1 at a free port; returns this. */
	public StubServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext(API + "/", this::dispatch);
		server.createContext(API + "/upload/", new FileStore(store));
		server.createContext(API + NewsPage.PATH, new NewsPage(store));
		server.createContext(API + HealthPages.PATH, new HealthPages(store, health));
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "stub-api");
				thread.setDaemon(true);
				return thread;
			}
		});
		server.setExecutor(executor);
		server.start();
		synchronized (store) {
			store.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + API;
		}
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	/** The value for the app's PublicKeys.API_BASEURL: http://127.0.0.1:port/api. */
	public String baseUrl() {
		synchronized (store) {
			return store.baseUrl;
		}
	}

	/** The last verification code issued for a phone (any code type), or null: no SMS is sent. */
	public String lastCode(String phoneNo) {
		synchronized (store) {
			return store.codes.last(phoneNo);
		}
	}

	/** The push registration id the app bound to a user, or null. */
	public String pushId(String userId) {
		synchronized (store) {
			return store.pushIds.get(userId);
		}
	}

	/** When a user's last heartbeat arrived (ms), or 0 if none has. */
	public long lastSeen(String userId) {
		synchronized (store) {
			Long time = store.lastSeen.get(userId);
			return time == null ? 0 : time;
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().substring(API.length());
			if (path.endsWith(".htm")) {
				path = path.substring(0, path.length() - ".htm".length());
			}
			Wire.Endpoint endpoint = routes.get(path);
			if (endpoint == null) {
				FileStore.send(exchange, 404, "text/plain; charset=UTF-8", ("no endpoint " + path).getBytes(UTF8));
				return;
			}
			Map<String, String> params = Wire.newParams();
			Wire.parseForm(exchange.getRequestURI().getRawQuery(), params);
			Wire.parseForm(new String(FileStore.readAll(exchange.getRequestBody()), UTF8), params);
			JSONObject reply;
			synchronized (store) {
				reply = endpoint.handle(new Wire.Request(params));
			}
			FileStore.send(exchange, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply).getBytes(UTF8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			FileStore.send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(UTF8));
		} finally {
			exchange.close();
		}
	}
}
