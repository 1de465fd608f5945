package com.evtetec.id.android;

/**
 * The {@link OneIDCallback} is a response callback for each completed task.
 */
public interface OneIDCallback <T extends DIDResponse>{

    /**
     * Called with the result of a task that completed successfully.
     *
     * @param data the passed {@link DIDResponse}
     */
    void onSuccess(T data);

    /**
     * Called with the errors in a {@link DIDResponse} when a task fails.
     *
     * @param data the passed {@link DIDResponse}
     */
    void onError(T data);
}
