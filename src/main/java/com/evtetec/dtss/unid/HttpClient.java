/*
 * Posts an UnauthenticatedId as JSON to an ID web service and reports success as a boolean. submit
 * checks its arguments and connectivity, serializes the ID and builds fixed headers, then hands
 * off to postPayload. postPayload resolves the endpoint for the device type, opens the connection
 * with short timeouts, writes the body and accepts only HTTP 200. I/O failures are logged and
 * turned into false instead of propagating.
 */
package com.evtetec.dtss.unid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HttpClient {
	private static String scheme = "https://";
	private static String host = "id-service.example";

	/**
	 * Per-device paths that buildEndpointUrl appends to the base URL.
	 */
	private String firePath = "/v2/fire-tv";
	private String androidTvPath = "/v2/android-tv";
	private String androidPath = "/v2/android";

	final static HostnameVerifier hostnameVerifier = new HostnameVerifier() { public boolean verify(String hostname, SSLSession session) {
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session); } };

	/**
	 * Returns null when opening fails or the URL is not HTTP/S; callers treat null as a failed
	 * send.
	 */
	private HttpURLConnection openConnection(final URL url) {
		URLConnection connection;

		try {
			connection = url.openConnection();
		} catch (IOException e) {
			Log.e("UNID-ClientWS", "Failed to establish connection to server: " + e.toString());
			return null;
		}

		if (!(connection instanceof HttpURLConnection)) {
			Log.e("UNID-ClientWS", "Connection was not an HTTP/S connection!");
			return null;
		}

		// Connect timeout is 300 ms and read timeout 1500 ms, so a slow service fails fast with an
		// IOException that postPayload handles.
		connection.setConnectTimeout(300);
		connection.setReadTimeout(1500);

		// use our hostname verifier - relaxed hostname compare.
		if (connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setHostnameVerifier(hostnameVerifier);
		}

		HttpURLConnection http = null;
		try {
			http = (HttpURLConnection) connection;
		} catch (ClassCastException e) {
			Log.e("UNID-ClientWS", "Invalid URL [" + url.toString() + "] - cannot cast to HTTP/S connection");
			return null;
		}

		return http;
	}

	/**
	 * Returns null for a null context; otherwise the context is not read, and the string comes
	 * from device build values and the SDK version.
	 */
	static String userAgent(final Context context) {
		if (context == null) {
			return null;
		}

		// UNID/[version];Android/[release]-[codeName];[Model]

		DeviceDetails deviceDetails = new DeviceDetails();
		StringBuilder builder = new StringBuilder();

		builder.append("UNID");
		builder.append("/").append(Util.getSdkVersion());
		builder.append(";Android");
		builder.append("/").append(deviceDetails.getOsRelease()).append("-").append(deviceDetails.getCodename());
		builder.append(";").append(deviceDetails.getModel());

		return builder.toString();
	}

	/**
	 * False for a null context or when the active network is missing or not connected.
	 */
	private boolean isNetworkConnected(final Context context) {
		if (context == null) {
			return false;
		}

		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo network = manager.getActiveNetworkInfo();

		return (network != null) && (network.isConnected());
	}

	/**
	 * Returns false without making a request when the payload is empty or the endpoint cannot be
	 * parsed.
	 */
	private boolean postPayload(final String payload, final Map<String, String> headers, final Context context) {
		if (TextUtils.isEmpty(payload)) {
			Log.w("UNID-ClientWS", "Nothing to send over HTTP - payload to post is empty.");
			return false;
		}

		final String endpoint = buildEndpointUrl(context);
		URL url = null;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			Log.e("UNID-ClientWS", "Malformed URL: " + endpoint);
		}

		if (url == null) {
			Log.e("UNID-ClientWS", "UNID Mobile WS URL is empty - unable to send request.");
			return false;
		}

		boolean success = false;
		HttpURLConnection request = null;
		DataOutputStream stream = null;
		try {
			request = openConnection(url);
			if (request == null) {
				return false;
			}

			if ((headers != null) && !headers.isEmpty()) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					request.setRequestProperty(header.getKey(), header.getValue());
				}
			}

			request.setRequestMethod("POST");
			request.setUseCaches(false);
			request.setDoOutput(true);
			request.setInstanceFollowRedirects(true);
			// The length is the UTF-8 byte count, not the char count: "é" is 1 char but 2 bytes.
			// Fixed-length mode must be set before connect.
			request.setFixedLengthStreamingMode(payload.getBytes("UTF-8").length);
			request.connect();

			stream = new DataOutputStream(request.getOutputStream());
			stream.write(payload.getBytes("UTF-8"));

			int httpResponseCode = request.getResponseCode();
			// Only 200 counts; other 2xx codes such as 204 are reported as failure.
			if (httpResponseCode == HttpURLConnection.HTTP_OK) {
				success = true;
			} else {
				Log.e("UNID-ClientWS", "Failed to send UNID payload to service resulted in HTTP status code " + httpResponseCode);
				Log.d("UNID-ClientWS", "Endpoint: " + url + " and payload " + payload);
			}
		} catch (IOException e) {
			Log.w("UNID-ClientWS", e.getMessage());
		} finally {
			// The stream is closed before the disconnect, and both steps run on every path once
			// the connection was opened.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					Log.e("UNID-ClientWS", "Failed to close HTTP Post stream: " + e.getMessage());
				}
			}

			if (request != null) {
				request.disconnect();
			}
		}

		return success;
	}

	public boolean submit(final Context context, final UnauthenticatedId unid) {

		boolean success = false;
		if ((context == null) || (unid == null)) {
			return success;
		}

		// Synchronized on the client, so concurrent submits through one instance send one request
		// at a time.
		synchronized (this) {
			if (!isNetworkConnected(context)) {
				Log.w("UNID-ClientWS", "Unable to submit UNID to web service - network is not connected");
				return false;
			}

			final String payload = unid.toJson();
			if (TextUtils.isEmpty(payload)) {
				Log.e("UNID-ClientWS", "Failed to get JSON payload from UNID: " + unid);
				return false;
			}

			Map<String, String> headers = new HashMap<>();
			headers.put("User-Agent", userAgent(context));
			headers.put("Accept", "application/json");
			headers.put("Content-Type", "application/json; charset=UTF-8");
			headers.put("Accept-Charset", "UTF-8");
			headers.put("Accept-Language", "en-US");
			headers.put("Date", Util.getGmtTimestamp());
			// Connection close asks the server not to keep the socket open, matching the
			// disconnect after each post.
			headers.put("Connection", "close");

			success = postPayload(payload, headers, context);
		}

		return success;
	}

	public String buildEndpointUrl(final Context context)
	{
		// The setting did.unid.url (a base URL with its scheme) replaces scheme and host; it is read on each call.
		String scheme = System.getProperty("did.unid.url") != null ? "" : HttpClient.scheme, host = System.getProperty("did.unid.url", HttpClient.host);
		if (Util.isFireTv(context)) {
			Log.d("UNID-ClientWS", scheme + host + firePath);
			return scheme + host + firePath;
		} else if (Util.isTelevision(context)) {
			Log.d("UNID-ClientWS", scheme + host + androidTvPath);
			return scheme + host + androidTvPath;
		}
		Log.d("UNID-ClientWS", scheme + host + androidPath);
		return scheme + host + androidPath;
	}
}
