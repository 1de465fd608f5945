/*
 * Read-only view of an activity's code and its approval status.
 */
package com.evtetec.id.android;

public interface DIDActivityStatusResult {
    public String getActivityCode();
    public String getApprovalStatus();
}
