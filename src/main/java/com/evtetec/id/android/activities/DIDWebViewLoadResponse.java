/*
 * Carries one page load's result from parseNetworkResponse to the listener: response headers,
 * decoded body and whether new content arrived. A not-modified reply gives changed false and a
 * null body.
 */
package com.evtetec.id.android.activities;

import com.evtetec.id.android.processor.DIDInternalElement;

import java.util.Map;

@DIDInternalElement
class DIDWebViewLoadResponse {

  private Map<String, String> headers;
  private String body;
  private boolean changed;

  protected DIDWebViewLoadResponse(Map<String, String> headers, String body, boolean changed) {

    this.headers = headers;
    this.body = body;
    this.changed = changed;
  }

  protected String getBody() {

    return body;
  }

  protected Map<String, String> getHeaders() {

    return headers;
  }

  protected boolean isChanged() {

    return changed;
  }
}
