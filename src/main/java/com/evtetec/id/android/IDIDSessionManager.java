/*
 * Declares session callback contracts. RequestSuccess receives a typed resource, RequestFailure
 * receives a DIDSessionManagerFailure, and the delegate hears when additional actions start and
 * complete and when failures occur.
 */
package com.evtetec.id.android;

public interface IDIDSessionManager {

    interface RequestSuccess<T> {
        void onSuccess(T resource);
    }

    interface RequestFailure {
        void onFailure(DIDSessionManagerFailure failure);
    }

    interface DIDSessionManagerDelegate {
        void onAdditionalAction(DIDAdditionalAction action);

        void onAdditionalActionComplete(DIDAdditionalAction action);

        void onFailure(DIDSessionManagerFailure failure);

        void onFailureReported(DIDSessionManagerFailure failure);
    }
}
