/*
 * Callback contract for receiving a UNID value and its full record.
 */
package com.evtetec.dtss.unid;

public interface Listener {
	void onUnid(final String unidValue);
	void onUnauthenticatedId(final UnauthenticatedId unauthenticatedId);
}
