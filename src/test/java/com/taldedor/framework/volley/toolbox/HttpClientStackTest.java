/*
 * Tests HttpClientStack, which sends a Volley request through an Apache HttpClient, against a
 * local JDK HttpServer on a free port. Each test passes a TestRequest to performRequest. The
 * server's handler records the method, Content-Type, X-Test, X-Extra and body as one line in
 * received and answers 201 with no body, and the test then compares that line. The cases cover how
 * headers merge, the legacy GET-or-POST choice, PATCH bodies and an unknown method.
 */
package com.taldedor.framework.volley.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientStackTest {

	private HttpServer server;
	private CloseableHttpClient client;
	private HttpClientStack stack;
	private String url;
	/** What the server got last: method, Content-Type, X-Test, X-Extra and body. */
	private String received;

	@Before
	public void setUp() throws IOException {
		// Port 0 lets the system choose a free port, read back when the URL is built, so no fixed
		// port can clash.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = exchange.getRequestBody().readAllBytes();
				// getFirst gives null for a missing header, and string concatenation prints it as
				// null, so a GET with no headers records "GET|null|null|null|".
				received = exchange.getRequestMethod() + "|" + exchange.getRequestHeaders().getFirst("Content-Type")
						+ "|" + exchange.getRequestHeaders().getFirst("X-Test") + "|"
						+ exchange.getRequestHeaders().getFirst("X-Extra") + "|" + new String(body, StandardCharsets.UTF_8);
				// A length of -1 sends no response body, so a test gets only the status.
				exchange.sendResponseHeaders(201, -1);
				exchange.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		client = HttpClients.createDefault();
		stack = new HttpClientStack(client);
	}

	@After
	public void tearDown() throws IOException {
		// The client is closed before the server is stopped, and stop(0) waits for no open
		// exchanges.
		client.close();
		server.stop(0);
	}

	private int send(int method, String body, Map<String, String> headers, Map<String, String> additional) throws Exception {
		// Consuming the entity frees the connection for a later send in the same test;
		// EntityUtils.consume accepts a null entity.
		HttpResponse response = stack.performRequest(new TestRequest(method, url, body, headers), additional);
		EntityUtils.consume(response.getEntity());
		return response.getStatusLine().getStatusCode();
	}

	@Test
	public void postSendsBodyAndHeadersAndReturnsTheStatus() throws Exception {
		Map<String, String> additional = new HashMap<String, String>();
		additional.put("X-Test", "additional");
		additional.put("X-Extra", "extra");
		// Both maps set X-Test, and the record shows "request", so the request's own headers win
		// over the additional ones, while X-Extra from the additional map still arrives.
		int status = send(Request.Method.POST, "a=1", Collections.singletonMap("X-Test", "request"), additional);
		assertEquals(201, status);
		assertEquals("POST|text/plain|request|extra|a=1", received);
	}

	@Test
	public void legacyMethodPostsWithABodyAndGetsWithout() throws Exception {
		Map<String, String> none = Collections.emptyMap();
		// The legacy method posts when getPostBody gives bytes and gets when it gives null; the
		// GET record has no Content-Type and an empty body.
		send(Request.Method.DEPRECATED_GET_OR_POST, "a=1", none, none);
		assertEquals("POST|text/plain|null|null|a=1", received);
		send(Request.Method.DEPRECATED_GET_OR_POST, null, none, none);
		assertEquals("GET|null|null|null|", received);
	}

	@Test
	public void patchSendsItsBody() throws Exception {
		Map<String, String> none = Collections.emptyMap();
		send(Request.Method.PATCH, "p=2", none, none);
		assertEquals("PATCH|text/plain|null|null|p=2", received);
	}

	@Test(expected = IllegalStateException.class)
	public void unknownMethodThrows() throws Exception {
		Map<String, String> none = Collections.emptyMap();
		// 8 matches none of Request.Method's codes, which end with PATCH at 7, and the stack must
		// throw IllegalStateException rather than fall back to a default.
		send(8, null, none, none);
	}

	/** A request whose body, post body and headers are given. */
	private static class TestRequest extends Request<String> {
		private final byte[] body;
		private final Map<String, String> headers;

		TestRequest(int method, String url, String body, Map<String, String> headers) {
			// No error listener is given, because the test calls the stack directly and never
			// parses or delivers a response.
			super(method, url, null);
			// A null body stays null, which is what makes the legacy method choose GET.
			this.body = body == null ? null : body.getBytes(StandardCharsets.UTF_8);
			this.headers = headers;
		}

		/**
		 * The body and the post body give the same bytes and the same type, so each test holds
		 * whichever getter the stack uses for a method.
		 */
		@Override
		public byte[] getBody() {
			return body;
		}

		@Override
		public byte[] getPostBody() {
			return body;
		}

		@Override
		public String getBodyContentType() {
			return "text/plain";
		}

		@Override
		public String getPostBodyContentType() {
			return "text/plain";
		}

		/**
		 * The headers are returned as given, possibly an immutable singleton or empty map, so the
		 * stack may only read them.
		 */
		@Override
		public Map<String, String> getHeaders() {
			return headers;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			return null;
		}

		@Override
		protected void deliverResponse(String response) {
		}
	}
}
