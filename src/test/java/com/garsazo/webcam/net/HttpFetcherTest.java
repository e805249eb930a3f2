/*
 * Runs a local HTTP server that records the raw query string and answers "hello". It checks how
 * HttpFetcher.fetch encodes a map, what it returns, and that it throws once the server is gone.
 */
package com.garsazo.webcam.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;

import org.junit.Test;

public class HttpFetcherTest {

	@Test
	public void fetchSendsTheMapAsQueryAndReturnsTheBody() throws Exception {
		// Port 0 lets the system choose a free port, which getAddress reports back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] query = new String[1];
		server.createContext("/", exchange -> {
			query[0] = exchange.getRequestURI().getRawQuery();
			byte[] body = "hello".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String host = "127.0.0.1:"+server.getAddress().getPort();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", "web cam");
		try {
			assertEquals("hello", HttpFetcher.fetch(host+"/version", map));
			// The space is sent as %20, and every pair ends with &, the last one included.
			assertEquals("name=web%20cam&", query[0]);
		} finally {
			server.stop(0);
		}
		
		try {
			HttpFetcher.fetch(host+"/version", map);
			// fail throws an AssertionError, which is an Error, so the catch below, which only
			// takes Exception, does not swallow it.
			fail("nothing is listening on "+host);
		} catch (Exception e) {
			
		}
	}
}
