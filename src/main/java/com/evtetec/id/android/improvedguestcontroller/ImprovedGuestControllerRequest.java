/*
 * Builds and parses Volley JSON requests whose replies become ImprovedGuestControllerResponse
 * objects. Callers give a Builder a method and URL, optionally a JSON body, extra headers and
 * listeners, then call build, which hands the Builder's fields to the private constructor. Each
 * public Builder call and getHeaders wrap their work in a closure and pass it to
 * DIDInvocationCountAspect.countInvocation, while the work itself sits in static methods reached
 * through the closures' run. When Volley asks for headers, they are merged from base headers,
 * extra headers and a User-Agent; parseNetworkResponse turns the reply into a success or a
 * ParseError.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import com.evtetec.id.android.DIDLogger;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;
import com.evtetec.id.android.volley.VolleyManager;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Volley's JsonRequest typed to ImprovedGuestControllerResponse; instances come only
 * from Builder because the constructor is private.
 */
@DIDInternalElement
public class ImprovedGuestControllerRequest extends JsonRequest<ImprovedGuestControllerResponse> {

    /*
     *********************************** ENUMS ***********************************
     */

    @DIDInternalElement
    public enum RequestMethod {

        /**
         * Ids are passed to Volley as its request method code, where 0 means GET and 1 means POST.
         */
        GET(0),
        POST(1);

        private RequestMethod(int id) {
            this.id = id;
        }

        /**
         * Package-private; read only by the constructor when calling super.
         */
        int getId() { return id; }

        private int id;
    }

    /*
     *********************************** STATIC PROPERTIES ***********************************
     */

    private static JoinPoint.StaticPart getHeadersStaticPart;

    static {
        // Fills getHeadersStaticPart once at class load, before any getHeaders call can build a
        // join point from it.
        initStaticParts();
    }

    private static String TAG = ImprovedGuestControllerRequest.class.getSimpleName();

    /**
     * Volley retry policy with a 6000 ms first timeout, one retry and multiplier 1.0; the retry's
     * timeout grows by timeout times multiplier, so 6000 + 6000 = 12000 ms, two attempts in all.
     */
    private static final DefaultRetryPolicy DEFAULT_RETRY_POLICY = new DefaultRetryPolicy(6000, 1, 1.0f);

    /*
     *********************************** STATIC METHODS ***********************************
     */

    private static void initStaticParts() {
        Factory factory = new Factory("ImprovedGuestControllerRequest.java", ImprovedGuestControllerRequest.class);
        // Describes getHeaders as a method-execution join point; the resulting static part is
        // combined with this request in each getHeaders call.
        getHeadersStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHeaders", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest",
                "", "", "com.android.volley.AuthFailureError", "java.util.Map"), 57);
    }

    /*
     *********************************** FIELDS ***********************************
     */

    private final Map<String, String> extraHeaders;


    /*
     *********************************** METHODS ***********************************
     */

    @Override
    @DIDInternalElement
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Header building runs through the invocation counting aspect.
        return (Map) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$AjcClosure1(new Object[] { this, Factory.makeJP(getHeadersStaticPart, this, this) }).linkClosureAndJoinPoint(69648));
    }
    /**
     * Static body of getHeaders, reached through ImprovedGuestControllerRequest$AjcClosure1; the
     * joinPoint argument is not used. The base headers are copied into a new HashMap, so the merge
     * never writes into the map the base class returned.
     */
    static final Map buildHeaders(ImprovedGuestControllerRequest request, JoinPoint joinPoint) throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>(request.getBaseHeaders());
        // Extra headers go in after the base ones, so on a duplicate key the Builder's value wins.
        headers.putAll(request.extraHeaders);

        // A caller-supplied User-Agent is kept; otherwise VolleyManager's value is added, and if
        // that is null the header is left out. Example: extra headers {User-Agent: A} give A, and
        // no extra headers give VolleyManager's value.
        if (!headers.containsKey("User-Agent")) {
            String userAgent = VolleyManager.getUserAgent();

            if (userAgent != null) {
                headers.put("User-Agent", userAgent);
            }
        }

        return headers;
    }

    /**
     * Reaches Volley's own getHeaders; calling request.getHeaders() from buildHeaders would
     * re-enter the overridden method instead of reaching the base class.
     */
    private Map<String, String> getBaseHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    @Override
    protected Response<ImprovedGuestControllerResponse> parseNetworkResponse(NetworkResponse response) {
        int statusCode = response.statusCode;
        Map<String, String> headers = response.headers;

        try {
            // Body decoding is delegated to DIDNetworkResponseUtils.parseJson; its two checked
            // exceptions are the only failures caught here.
            JSONObject data = DIDNetworkResponseUtils.parseJson(response);

            // Status code, parsed body and raw headers go into the response, with cache metadata
            // derived from the response headers.
            return Response.success(new ImprovedGuestControllerResponse(statusCode, data, headers), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Encoding and JSON failures are both logged and reported as a ParseError wrapping the
            // cause, which Volley delivers to the error listener.
            DIDLogger.logException(TAG, e);
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            DIDLogger.logException(TAG, e);
            return Response.error(new ParseError(e));
        }
    }

    /*
     *********************************** CONSTRUCTORS ***********************************
     */

    private ImprovedGuestControllerRequest(Builder builder) {
        // A null JSON body becomes a null body string; otherwise the JSONObject's toString is
        // sent, fixed at this moment. A null method fails here with NullPointerException, since
        // initialize checks only the url.
        super(builder.method.getId(), builder.url, builder.requestBody == null ? null : builder.requestBody.toString(), builder.listener, builder.errorListener);

        // Null headers become an empty map so buildHeaders can always putAll; a non-null map is
        // kept by reference, so later changes by the caller show up in the headers.
        extraHeaders = builder.headers == null ? Collections.<String, String>emptyMap() : builder.headers;

        // Applies the 6000 ms, one-retry policy set up in DEFAULT_RETRY_POLICY.
        setRetryPolicy(DEFAULT_RETRY_POLICY);
        // Replies to these requests are not written to Volley's cache.
        setShouldCache(false);
    }

    /*
     *********************************** CLASSES ***********************************
     */

    @DIDInternalElement
    public static class Builder {

        /*
         *********************************** STATIC PROPERTIES ***********************************
         */

        private static JoinPoint.StaticPart constructorStaticPart;

        /**
         * Like constructorStaticPart, each of these static parts describes one public Builder
         * call, is set once in initStaticParts and is reused for every join point made for that
         * call.
         */
        private static JoinPoint.StaticPart setRequestBodyStaticPart;

        private static JoinPoint.StaticPart setHeadersStaticPart;

        private static JoinPoint.StaticPart setListenerStaticPart;

        private static JoinPoint.StaticPart setErrorListenerStaticPart;

        private static JoinPoint.StaticPart buildStaticPart;

        static {
            // Runs at class load, so each static part is set before a Builder constructor or
            // setter builds a join point.
            initStaticParts();
        }

        /*
         *********************************** FIELDS ***********************************
         */

        private ImprovedGuestControllerRequest.RequestMethod method;

        /**
         * Builder fields hold configuration until build reads them; only url is checked, and the
         * others may stay null.
         */
        private String url;

        private JSONObject requestBody;

        private Response.Listener<ImprovedGuestControllerResponse> listener;

        private Response.ErrorListener errorListener;

        private Map<String, String> headers;

        /*
         *********************************** CONSTRUCTORS ***********************************
         */

        @DIDInternalElement
        public Builder(ImprovedGuestControllerRequest.RequestMethod method, String url) {
            // Initialization runs through the invocation counting aspect.
            DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure1(new Object[] { this, method, url, Factory.makeJP(constructorStaticPart, this, this, method, url) }).linkClosureAndJoinPoint(69648));
        }

        /*
         *********************************** STATIC METHODS ***********************************
         */

        private static void initStaticParts() {
            // Each makeSJP call pairs a join point kind with the signature of the public member it
            // describes; the constructor signature lists its parameter types and names separated
            // by colons.
            Factory factory = new Factory("ImprovedGuestControllerRequest.java", Builder.class);
            constructorStaticPart = factory.makeSJP("constructor-execution",
                    factory.makeConstructorSig("1", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$RequestMethod:java.lang.String",
                    "method:url", ""), 94);
            setRequestBodyStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "requestBody",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder",
                    "org.json.JSONObject", "requestBody", "",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder"), 104);
            setHeadersStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "headers",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder",
                    "java.util.Map", "headers", "",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder"), 110);
            setListenerStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "listener",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder",
                    "com.android.volley.Response$Listener", "listener", "",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder"), 116);
            setErrorListenerStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "errorListener",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder",
                    "com.android.volley.Response$ErrorListener", "errorListener", "",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder"), 122);
            // Signature for build, which takes no parameters and returns the outer request type.
            buildStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "build",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest$Builder", "", "", "",
                    "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerRequest"), 128);
        }

        /*
         *********************************** METHODS ***********************************
         */

        static final void initialize(Builder builder, ImprovedGuestControllerRequest.RequestMethod method, String url, JoinPoint joinPoint) {
            // Static body of the Builder constructor; a null url is rejected before any field is
            // set, while method is stored without a check.
            if (url == null) { throw new IllegalArgumentException("Invalid parameter value for url"); }

            builder.method = method;
            builder.url = url;
        }

        /*
         *********************************** BUILDER METHODS ***********************************
         */

        /**
         * Sets the request body to be sent to the server.
         *
         * @param requestBody The request body to be sent to the server.
         *
         * @return Returns the builder instance.
         */
        @DIDInternalElement
        public Builder setRequestBody(JSONObject requestBody) {
            // Wraps the call in a closure for the counting aspect and casts the result back to
            // Builder; the static setRequestBody below does the assignment.
            return (Builder) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure3(new Object[] { this,
                    requestBody, Factory.makeJP(setRequestBodyStaticPart, this, this, requestBody) }).linkClosureAndJoinPoint(69648));
        }
        /**
         * Replaces any earlier body, so only the last value counts, and null clears it.
         */
        static final Builder setRequestBody(Builder builder, JSONObject requestBody, JoinPoint joinPoint) {
            builder.requestBody = requestBody;
            return builder;
        }

        /**
         * Sets extra headers to be added to the request.
         *
         * @param headers The extra headers to be added to the request.
         *
         * @return Returns the builder instance.
         */
        @DIDInternalElement
        public Builder setHeaders(Map<String, String> headers) {
            return (Builder) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure5(new Object[] { this,
                    headers, Factory.makeJP(setHeadersStaticPart, this, this, headers) }).linkClosureAndJoinPoint(69648));
        }
        /**
         * The last call wins; null leaves the request with no extra headers.
         */
        static final Builder setHeaders(Builder builder, Map<String, String> headers, JoinPoint joinPoint) {
            builder.headers = headers;
            return builder;
        }

        /**
         * Sets a listener to be notified when the server's response is received.
         *
         * @param listener The listener to be notified when the server's response is received.
         *
         * @return Returns the builder instance.
         */
        @DIDInternalElement
        public Builder setListener(Response.Listener<ImprovedGuestControllerResponse> listener) {
            return (Builder) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure7(new Object[] { this,
                    listener, Factory.makeJP(setListenerStaticPart, this, this, listener) }).linkClosureAndJoinPoint(69648));
        }
        /**
         * The last call wins; the listener becomes Volley's success callback when build runs.
         */
        static final Builder setListener(Builder builder, Response.Listener<ImprovedGuestControllerResponse> listener, JoinPoint joinPoint) {
            builder.listener = listener;
            return builder;
        }

        /**
         * Sets a listener to be notified if the request results in an error.
         *
         * @param errorListener The listener to be notified if the request results in an error.
         *
         * @return Returns the builder instance.
         */
        @DIDInternalElement
        public Builder setErrorListener(Response.ErrorListener errorListener) {
            return (Builder) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure9(new Object[] { this,
                    errorListener, Factory.makeJP(setErrorListenerStaticPart, this, this, errorListener) }).linkClosureAndJoinPoint(69648));
        }
        /**
         * The last call wins; this listener receives network errors and the ParseError from
         * parseNetworkResponse.
         */
        static final Builder setErrorListener(Builder builder, Response.ErrorListener errorListener, JoinPoint joinPoint) {
            builder.errorListener = errorListener;
            return builder;
        }

        /**
         * Creates and configures a new {@link ImprovedGuestControllerRequest} instance.
         *
         * @return a configured {@link ImprovedGuestControllerRequest} instance.
         */
        @DIDInternalElement
        public ImprovedGuestControllerRequest build() {
            // May be called more than once; each request made this way shares this Builder's
            // header map and listeners.
            return (ImprovedGuestControllerRequest) DIDInvocationCountAspect.getAspect().countInvocation(new ImprovedGuestControllerRequest$Builder$AjcClosure11(new Object[] { this, Factory.makeJP(buildStaticPart, this, this) }).linkClosureAndJoinPoint(69648));
        }
        static final ImprovedGuestControllerRequest create(Builder builder, JoinPoint joinPoint) {
            // The private constructor reads the Builder's fields now, so later setter calls don't
            // affect requests already built, except through the shared header map.
            return new ImprovedGuestControllerRequest(builder);
        }
    }

}
