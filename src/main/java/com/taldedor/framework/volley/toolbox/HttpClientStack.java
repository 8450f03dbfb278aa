/*
 * Implements Volley's HttpStack on an Apache HttpClient. performRequest converts a Volley Request
 * into the matching Apache request object, copies headers, lets subclasses adjust the request,
 * sets timeouts and executes it with the client. createRequest picks the HTTP method. For POST,
 * PUT, PATCH and the legacy GET-or-POST method, it attaches the body as a byte-array entity with
 * its content type. The nested HttpPatch supplies the PATCH method object.
 */
package com.taldedor.framework.volley.toolbox;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpOptions;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpTrace;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpClientStack implements HttpStack {
   /**
    * Supplied by the caller and used for every request this stack executes.
    */
   protected final HttpClient client;

   public HttpClientStack(HttpClient client) {
      this.client = client;
   }

   /**
    * A null body leaves the request without an entity, while the Content-Type header set by the
    * caller is still sent.
    */
   private static void addRequestBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
      byte[] body = request.getBody();
      if(body != null) {
         httpRequest.setEntity(new ByteArrayEntity(body));
      }

   }

   /**
    * setHeader replaces any existing header of the same name, so a later call overrides an earlier
    * one.
    */
   private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
      for(String name : headers.keySet()) {
         httpRequest.setHeader(name, headers.get(name));
      }

   }

   /**
    * Throws IllegalStateException for a method code not listed below. AuthFailureError can come
    * from the request's body getters.
    */
   static HttpUriRequest createRequest(Request<?> request, Map<String, String> additionalHeaders) throws AuthFailureError {
      HttpUriRequest httpRequest;
      switch(request.getMethod()) {
      // DEPRECATED_GET_OR_POST reads getPostBody and getPostBodyContentType instead of getBody and
      // getBodyContentType.
      case Request.Method.DEPRECATED_GET_OR_POST:
         // legacy method: POST when a post body is present, otherwise GET
         byte[] postBody = request.getPostBody();
         // A null post body falls through to a plain GET with no Content-Type.
         if(postBody != null) {
            HttpPost legacyPost = new HttpPost(request.getUrl());
            httpRequest = legacyPost;
            legacyPost.addHeader("Content-Type", request.getPostBodyContentType());
            legacyPost.setEntity(new ByteArrayEntity(postBody));
         } else {
            httpRequest = new HttpGet(request.getUrl());
         }
         break;
      case Request.Method.GET:
         httpRequest = new HttpGet(request.getUrl());
         break;
      case Request.Method.POST:
         HttpPost postRequest = new HttpPost(request.getUrl());
         httpRequest = postRequest;
         // Content-Type is added even when getBody returns null; addRequestBody then leaves the
         // entity unset.
         postRequest.addHeader("Content-Type", request.getBodyContentType());
         addRequestBody(postRequest, request);
         break;
      case Request.Method.PUT:
         HttpPut putRequest = new HttpPut(request.getUrl());
         httpRequest = putRequest;
         putRequest.addHeader("Content-Type", request.getBodyContentType());
         addRequestBody(putRequest, request);
         break;
      case Request.Method.DELETE:
         httpRequest = new HttpDelete(request.getUrl());
         break;
      case Request.Method.HEAD:
         httpRequest = new HttpHead(request.getUrl());
         break;
      case Request.Method.OPTIONS:
         httpRequest = new HttpOptions(request.getUrl());
         break;
      case Request.Method.TRACE:
         httpRequest = new HttpTrace(request.getUrl());
         break;
      case Request.Method.PATCH:
         HttpPatch patchRequest = new HttpPatch(request.getUrl());
         httpRequest = patchRequest;
         patchRequest.addHeader("Content-Type", request.getBodyContentType());
         addRequestBody(patchRequest, request);
         break;
      default:
         throw new IllegalStateException("Unknown request method.");
      }

      return httpRequest;
   }

   /**
    * A hook for subclasses, called after headers are set and before timeouts are applied; by
    * default it does nothing.
    */
   protected void onPrepareRequest(HttpUriRequest request) throws IOException {
   }

   @Override
   public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
      HttpUriRequest httpRequest = createRequest(request, additionalHeaders);
      addHeaders(httpRequest, additionalHeaders);
      // Request headers are added after additionalHeaders, so on a name clash the request's own
      // value wins.
      addHeaders(httpRequest, request.getHeaders());
      this.onPrepareRequest(httpRequest);
      HttpParams params = httpRequest.getParams();
      // The connect timeout is fixed at 5000 ms, and the socket read timeout comes from the
      // request, e.g. a request timeout of 2500 ms gives a 5000 ms connect timeout and a 2500 ms
      // read timeout.
      int timeoutMs = request.getTimeoutMs();
      int connectionTimeoutMs = 5000;
      HttpConnectionParams.setConnectionTimeout(params, connectionTimeoutMs);
      HttpConnectionParams.setSoTimeout(params, timeoutMs);
      // The raw HttpResponse is returned without reading the status or the entity, so the caller
      // handles both.
      return this.client.execute(httpRequest);
   }

   /**
    * An entity-enclosing request whose method is "PATCH", used for Request.Method.PATCH. URI.create
    * throws IllegalArgumentException on a malformed URL.
    */
   public static final class HttpPatch extends HttpEntityEnclosingRequestBase {
      /**
       * This form leaves the URI unset, so setURI must be called before the request is executed.
       */
      public HttpPatch() {
      }

      public HttpPatch(String uri) {
         this.setURI(URI.create(uri));
      }

      public String getMethod() {
         return "PATCH";
      }
   }
}
