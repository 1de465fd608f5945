/*
 * A Volley GET request that loads a page's HTML, asks the server to revalidate it using stored
 * cache headers, and returns the response headers, the decoded body and a changed flag. getHeaders
 * and getBodyContentType each build a join point and a closure and pass them to the invocation
 * count aspect. Each closure's run calls the matching static helper, cacheValidationHeaders or
 * defaultContentType. The static initializer sets the join point parts before either method can
 * run. parseNetworkResponse decodes the body only when the server did not answer not-modified, and
 * deliverResponse passes the result to the listener given at construction.
 */
package com.evtetec.id.android.activities;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
class DIDWebViewLoadRequest extends Request<DIDWebViewLoadResponse> {

  private static JoinPoint.StaticPart getHeadersJoinPoint;
  private static JoinPoint.StaticPart getBodyContentTypeJoinPoint;

  static {
    initJoinPoints();
  }

  private static final String TAG = DIDWebViewLoadRequest.class.getSimpleName();

  /**
   * Keys compare case-insensitively, so the lookups for "ETag" and "Last-Modified" also match
   * "etag" or "last-modified" in the caller's header map.
   */
  private Map<String, String> requestHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER); // Special sorted map where keys are sorted alphabetically and can be queried for CaSE iNScEnSitiVe also
  private Response.Listener<DIDWebViewLoadResponse> listener;

  protected DIDWebViewLoadRequest(String url, Map<String, String> headers, Response.Listener<DIDWebViewLoadResponse> listener, Response.ErrorListener errorListener) {

    super(Method.GET, url, errorListener);

    // headers must not be null, since putAll on null throws NullPointerException; entries are
    // copied, so later changes to the caller's map do not reach this request.
    requestHeaders.putAll(headers);
    this.listener = listener;
  }

  private static void initJoinPoints() {

    Factory factory = new Factory("DIDWebViewLoadRequest.java", DIDWebViewLoadRequest.class);
    getHeadersJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getHeaders", "com.evtetec.id.android.activities.DIDWebViewLoadRequest", "", "",
            "com.android.volley.AuthFailureError", "java.util.Map"), 73);
    getBodyContentTypeJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getBodyContentType", "com.evtetec.id.android.activities.DIDWebViewLoadRequest", "", "", "",
            "java.lang.String"), 87);
  }

  /**
   * Turns stored validators into conditional request headers: ETag becomes If-None-Match and
   * Last-Modified becomes If-Modified-Since. For example {ETag: "abc"} yields {If-None-Match:
   * "abc"}, and with neither key present the map is empty and the request is unconditional.
   */
  static final Map<String, String> cacheValidationHeaders(DIDWebViewLoadRequest request, JoinPoint joinPoint) {

    // Only these conditional headers are sent; no other entry of requestHeaders goes into the
    // returned map.
    Map<String, String> cacheValidationRequestHeaders = new HashMap<String, String>();

    if (request.requestHeaders.get("ETag") != null) {

      cacheValidationRequestHeaders.put("If-None-Match", request.requestHeaders.get("ETag"));
    }

    if (request.requestHeaders.get("Last-Modified") != null) {

      cacheValidationRequestHeaders.put("If-Modified-Since", request.requestHeaders.get("Last-Modified"));
    }

    return cacheValidationRequestHeaders;
  }

  @Override
  protected void deliverResponse(DIDWebViewLoadResponse response) {

    listener.onResponse(response);
  }

  @Override
  @DIDInternalElement
  public String getBodyContentType() {

    JoinPoint joinPoint = Factory.makeJP(getBodyContentTypeJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getInstance();
    Object[] args = {this, joinPoint};
    // The body runs through the invocation count aspect
    return (String) aspect.countInvocation(new DIDWebViewLoadRequestGetBodyContentTypeClosure(args).linkClosureAndJoinPoint(69648));
  }

  @Override
  @DIDInternalElement
  public Map<String, String> getHeaders() {

    JoinPoint joinPoint = Factory.makeJP(getHeadersJoinPoint, this, this);
    DIDInvocationCountAspect aspect = DIDInvocationCountAspect.getInstance();
    Object[] args = {this, joinPoint};
    // The body runs through the invocation count aspect
    return (Map<String, String>) aspect.countInvocation(new DIDWebViewLoadRequestGetHeadersClosure(args).linkClosureAndJoinPoint(69648));
  }

  @Override
  protected Response<DIDWebViewLoadResponse> parseNetworkResponse(NetworkResponse response)
  {
    // A 304 reply sets notModified, so no body is decoded and the response carries a null body
    // with changed false.
    boolean changed = !response.notModified;

    String responseBody = null;
    try
    {
      if (changed) {

        // The charset comes from the Content-Type header; Volley's parseCharset falls back to
        // ISO-8859-1 when none is given.
        responseBody = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
      }
    }
    catch (UnsupportedEncodingException e)
    {
      // Falls back to the platform default charset so the body is still delivered.
      responseBody = new String(response.data);
      DIDLogger.logException(TAG, e);
    }
    catch (NullPointerException e)
    {
      // Here the body stays null while changed stays true, for example when response.data is null.
      DIDLogger.logException(TAG, e);
    }

    // A null cache entry means Volley stores nothing from this response in its cache.
    return Response.success(new DIDWebViewLoadResponse(response.headers, responseBody, changed), null);
  }

  /**
   * Reached through getBodyContentType's closure; the value is fixed whatever the request or join
   * point.
   */
  static final String defaultContentType(DIDWebViewLoadRequest request, JoinPoint joinPoint) {

    return "text/html";
  }
}
