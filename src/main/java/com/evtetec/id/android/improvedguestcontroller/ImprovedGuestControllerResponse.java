/*
 * Turns an HTTP result into a response object with the status code, the headers, the whole JSON
 * body, its "data" object and an error object. Each public constructor and accessor does the same
 * thing: it builds a JoinPoint from one of the static ajc$tjp parts, packs the instance and
 * arguments into an Object array, and hands a matching closure to
 * DIDInvocationCountAspect.countInvocation. The real work lives in a static method of this class,
 * which the closure calls, and the aspect's return value becomes the public method's result. The
 * NetworkResponse constructor delegates to the three-argument one, so fields are set before its
 * own counted body runs.
 */
package com.evtetec.id.android.improvedguestcontroller;

import com.android.volley.NetworkResponse;
import com.evtetec.id.android.DIDUtils;
import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A nicer way to access the response returned by the IG
 */
@DIDInternalElement
public class ImprovedGuestControllerResponse {
	
	/** True when the response came without a backing JSON object. */
	 private boolean backingMissing;
	 
	 /** Holds the HTTP status code of the response. */
	 private int statusCode;
	 
	 /** Holds the HTTP headers of the response. */
	 private Map<String, String> headers;
	 
	 /** The response content. */
	 private JSONObject backingJson;
	 
	 /** Holds the 'data' element of an ID response. */
	 private JSONObject data;
	 
	 /** Holds the generic ID error of the response, if one is returned. */
	 private ImprovedGuestControllerError error;
	 
	 /**
	  * Populates the response fields from the response content.
	  */
	 static final void initialize(ImprovedGuestControllerResponse response, int statusCode, JSONObject json, Map<String, String> headers, JoinPoint joinPoint) {
		 // Status code and headers are stored whether or not a body could be read.
		 response.statusCode = statusCode;
		 response.headers = headers;
		 // A null body marks the response as a connectivity error; data and error stay null.
		 if(json == null) {
			 // With this empty object, getRawResponse returns a non-null object even when no body
			 // arrived.
			 response.backingJson = new JSONObject();
			 response.backingMissing = true;
		 } else {
			 response.backingJson = json;
			 response.backingMissing = false;
	
			 try {
				 // For a body of {"data":{"id":1}}, data becomes {"id":1}. If "data" is missing or
				 // is not an object, as in {"data":"x"}, getJSONObject throws JSONException and
				 // the catch below uses an empty object.
				 response.data = json.getJSONObject("data");
			 } catch (JSONException je) {
				 // Data simply was not received
				 response.data = new JSONObject();
			 }
	
			 // The error is built from the whole body, not from data, so hasError depends on what
			 // ImprovedGuestControllerError finds there.
			 response.error = new ImprovedGuestControllerError(response.backingJson);
		 }
	 }
	 
	 /**
	  * Creates a response from a Volley network response.
	  */
	@DIDInternalElement
	 public ImprovedGuestControllerResponse(NetworkResponse networkResponse) {
		 // A null NetworkResponse becomes status 400 with a null body and null headers. That path
		 // goes through initialize's null branch: isConnectivityError returns true, getRawResponse
		 // returns {}, and getHeaders returns null.
		 this(networkResponse == null ? 400 : networkResponse.statusCode,
					networkResponse == null ? null : DIDNetworkResponseUtils.getJSONObjectFromResponseSilently(networkResponse),
					networkResponse == null ? null : networkResponse.headers);
		 // The join point can only be built after this(...), because Java requires the delegated
		 // constructor call to come first. It records networkResponse as the sole argument.
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, networkResponse);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, networkResponse, joinPoint};
		 // The delegated constructor has already counted one invocation, so building from a
		 // NetworkResponse counts twice: once for each constructor.
		 aspect.countInvocation(new ImprovedGuestControllerResponse$AcceptNetworkResponseClosure(state).linkClosureAndJoinPoint(69648));
	 }
	 
	 /**
	  * Empty because all field setup happens through the delegated constructor; it exists only as
	  * the body that the closure runs.
	  */
	 static final void acceptNetworkResponse(ImprovedGuestControllerResponse response, NetworkResponse networkResponse, JoinPoint joinPoint) {
	 }
	 
	/**
	 * Creates a response.
	 * 
	 * @param statusCode
	 *            The HTTP status code for this response
	 * @param json
	 *            The response content
	 * @param headers
	 *            The HTTP headers for this response
	 */
	@DIDInternalElement
	 public ImprovedGuestControllerResponse(int statusCode, JSONObject json, Map<String, String> headers) {
		 // The status code is boxed so it fits the join point's Object argument array.
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(statusCode), json, headers});
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 // The order of this array must match the casts in the InitializeClosure's run. Reordering
		 // it causes a ClassCastException there.
		 Object[] state = {this, Conversions.intObject(statusCode), json, headers, joinPoint};
		 // initialize runs only if the aspect runs the closure. If it does not, every field keeps
		 // its default value: null, false or 0.
		 aspect.countInvocation(new ImprovedGuestControllerResponse$InitializeClosure(state).linkClosureAndJoinPoint(69648));
	 }
	 
	/** @return true if the backing JSON object was unavailable */
	@DIDInternalElement
	 public boolean isConnectivityError() {
		 // Each accessor creates a new JoinPoint per call, with the instance as both this and
		 // target.
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return Conversions.booleanValue(aspect.countInvocation(new ImprovedGuestControllerResponse$ConnectivityFlagClosure(state).linkClosureAndJoinPoint(69648)));
	 }

	 /**
	  * This is true only when initialize was given a null body.
	  */
	 static final boolean connectivityFlag(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.backingMissing;
	 }

	 /**
	 * @return true if the response data object is populated.
	 */
	@DIDInternalElement
	 public boolean hasData() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return Conversions.booleanValue(aspect.countInvocation(new ImprovedGuestControllerResponse$DataPresentClosure(state).linkClosureAndJoinPoint(69648)));
	 }

	 /**
	  * data holds either the parsed "data" object, an empty object, or null when there was no
	  * body. The result depends on DIDUtils.isNullOrEmpty.
	  */
	 static final boolean dataPresent(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return !DIDUtils.isNullOrEmpty(response.data);
	 }

	/** @return the response data content. */
	@DIDInternalElement
	 public JSONObject getData() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return (JSONObject) aspect.countInvocation(new ImprovedGuestControllerResponse$ReadDataClosure(state).linkClosureAndJoinPoint(69648));
	 }

	 /**
	  * Returns null for responses built without a body, so callers should check hasData or
	  * isConnectivityError first.
	  */
	 static final JSONObject readData(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.data;
	 }
	 
	/** @return true if the response includes an error. */
	@DIDInternalElement
	 public boolean hasError() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return Conversions.booleanValue(aspect.countInvocation(new ImprovedGuestControllerResponse$ErrorFlaggedClosure(state).linkClosureAndJoinPoint(69648)));
	 }

	 /**
	  * The null check covers responses with no body, where error is never set. Both the null check
	  * and hasBackingJson must pass for this to be true.
	  */
	 static final boolean errorFlagged(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return (response.error != null) && response.error.hasBackingJson();
	 }

	 /** @return the ID error of this response. */
	@DIDInternalElement
	 public ImprovedGuestControllerError getError() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return (ImprovedGuestControllerError) aspect.countInvocation(new ImprovedGuestControllerResponse$ReadErrorClosure(state).linkClosureAndJoinPoint(69648));
	 }

	 /**
	  * Returns the error object even when hasError is false, so its presence alone does not mean
	  * an error was reported.
	  */
	 static final ImprovedGuestControllerError readError(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.error;
	 }
	 
	 /** @return the HTTP headers of this ID response. */
	@DIDInternalElement
	 public Map<String, String> getHeaders() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return (Map<String, String>) aspect.countInvocation(new ImprovedGuestControllerResponse$ReadHeadersClosure(state).linkClosureAndJoinPoint(69648));
	 }

	 /**
	  * Returns the map passed to the constructor, or null when none was given.
	  */
	 static final Map<String, String> readHeaders(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.headers;
	 }

	 /** @return the HTTP status code of this ID response. */
	@DIDInternalElement
	 public int getStatusCode() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 // Unboxes the Integer built by the closure.
		 return Conversions.intValue(aspect.countInvocation(new ImprovedGuestControllerResponse$ReadStatusCodeClosure(state).linkClosureAndJoinPoint(69648)));
	 }

	 /**
	  * Holds 400 when the response came from a null NetworkResponse; otherwise it is the value
	  * given to the constructor.
	  */
	 static final int readStatusCode(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.statusCode;
	 }

	/** @return the ID response JSONObject. */
	@DIDInternalElement
	 public JSONObject getRawResponse() {
		 JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
		 DIDInvocationCountAspect aspect = DIDInvocationCountAspect.aspectOf();
		 Object[] state = {this, joinPoint};
		 return (JSONObject) aspect.countInvocation(new ImprovedGuestControllerResponse$ReadRawResponseClosure(state).linkClosureAndJoinPoint(69648));
	 }

	 /**
	  * Returns the full body, not just the data object, or the empty object set for a missing
	  * body.
	  */
	 static final JSONObject readRawResponse(ImprovedGuestControllerResponse response, JoinPoint joinPoint) {
		 return response.backingJson;
	 }

	 /**
	  * These fields must be declared before the static block below. Static initializers run in
	  * source order, so if the block came first, these "= null" assignments would clear the parts
	  * it had set.
	  */
	 private static JoinPoint.StaticPart ajc$tjp_0 = null;
	 private static JoinPoint.StaticPart ajc$tjp_1 = null;
	 private static JoinPoint.StaticPart ajc$tjp_2 = null;
	 private static JoinPoint.StaticPart ajc$tjp_3 = null;
	 private static JoinPoint.StaticPart ajc$tjp_4 = null;
	 private static JoinPoint.StaticPart ajc$tjp_5 = null;
	 private static JoinPoint.StaticPart ajc$tjp_6 = null;
	 private static JoinPoint.StaticPart ajc$tjp_7 = null;
	 private static JoinPoint.StaticPart ajc$tjp_8 = null;
	 private static JoinPoint.StaticPart ajc$tjp_9 = null;

	 static {
		 // Runs once when the class is loaded, before any constructor or accessor can need a
		 // static part.
		 initJoinPoints();
	 }
	 
	 private static void initJoinPoints() {
         // The factory ties each static part to this class so that join points report it as their
         // declaring type.
         Factory factory = new Factory("ImprovedGuestControllerResponse.java", ImprovedGuestControllerResponse.class);
         // The signature strings list the parameter types and names separated by colons. The first
         // part matches the three-argument constructor and the second matches the NetworkResponse
         // constructor; each remaining part names its accessor.
         ajc$tjp_0 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "int:org.json.JSONObject:java.util.Map", "statusCode:backingJSON:headers", ""), 27);
         ajc$tjp_1 = factory.makeSJP("constructor-execution", factory.makeConstructorSig("1", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "com.android.volley.NetworkResponse", "response", ""), 50);
         ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isConnectivityError", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "boolean"), 54);
         ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasData", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "boolean"), 59);
         ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getData", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "org.json.JSONObject"), 65);
         ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "hasError", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "boolean"), 70);
         ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getError", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerError"), 78);
         ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getHeaders", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "java.util.Map"), 83);
         ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getStatusCode", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "int"), 88);
         ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getRawResponse", "com.evtetec.id.android.improvedguestcontroller.ImprovedGuestControllerResponse", "", "", "", "org.json.JSONObject"), 93);
     }
}
