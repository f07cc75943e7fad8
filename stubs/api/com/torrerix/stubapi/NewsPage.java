package com.torrerix.stubapi;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * GET &lt;baseUrl&gt;/page/news/&lt;newsId&gt;: the article as the HTML page its content URL names
 * (title, source and the body from the seed's newsContents).
 */
final class NewsPage implements HttpHandler {

	static final String PATH = "/page/news/";

	private final Store store;

	NewsPage(Store store) {
		this.store = store;
	}

	/** The page URL of an article (NewsInfoBean.content). */
	static String url(Store store, News news) {
		return store.baseUrl + PATH + news.newsId();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String newsId = path.substring(path.lastIndexOf('/') + 1);
			String html = null;
			synchronized (store) {
				for (News news : store.news) {
					if (String.valueOf(news.newsId()).equals(newsId)) {
						JSONObject bodies = store.seed.getJSONObject("newsContents");
						String body = bodies == null ? null : bodies.getString(newsId);
						html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(news.data.getString("title"))
								+ "</title></head><body><h2>" + escape(news.data.getString("title")) + "</h2><p>"
								+ escape(news.data.getString("source")) + "</p><p>" + escape(body == null ? "" : body)
								+ "</p></body></html>";
					}
				}
			}
			if (html == null) {
				FileStore.send(exchange, 404, "text/plain; charset=UTF-8", "no such article".getBytes(Charset.forName("UTF-8")));
			} else {
				FileStore.send(exchange, 200, "text/html; charset=UTF-8", html.getBytes(Charset.forName("UTF-8")));
			}
		} finally {
			exchange.close();
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
