package com.torrerix.stubapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The file store under <baseUrl>/upload/: PUT or POST of the raw bytes stores a file at its path
 * (the upload stand-in sends it so), GET serves it back.
 */
final class FileStore implements HttpHandler {

	private final Store store;

	FileStore(Store store) {
		this.store = store;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(StubServer.API.length());
		String method = exchange.getRequestMethod();
		try {
			if ("PUT".equals(method) || "POST".equals(method)) {
				byte[] data = readAll(exchange.getRequestBody());
				synchronized (store) {
					store.files.put(path, data);
				}
				String reply = "{\"code\":200,\"url\":\"" + path + "\"}";
				send(exchange, 200, "application/json; charset=UTF-8", reply.getBytes(Charset.forName("UTF-8")));
			} else if ("GET".equals(method)) {
				byte[] data;
				synchronized (store) {
					data = store.files.get(path);
				}
				if (data == null) {
					send(exchange, 404, "text/plain", "no such file".getBytes(Charset.forName("UTF-8")));
				} else {
					send(exchange, 200, contentType(path), data);
				}
			} else {
				send(exchange, 405, "text/plain", new byte[0]);
			}
		} finally {
			exchange.close();
		}
	}

	private static String contentType(String path) {
		String lower = path.toLowerCase();
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
		if (lower.endsWith(".png")) return "image/png";
		if (lower.endsWith(".mp3")) return "audio/mpeg";
		if (lower.endsWith(".html")) return "text/html; charset=UTF-8";
		if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
