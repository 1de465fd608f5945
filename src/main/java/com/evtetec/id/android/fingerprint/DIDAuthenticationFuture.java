/*
 * Hands the Cipher from a fingerprint scan callback to a thread waiting on it, through a latch
 * with a count of one. The first setCipher or cancel call releases the latch. Cancellation state
 * is read from the CancellationSignal shared with the scan, so a wait ended by cancel returns a
 * null cipher unless setCipher ran first.
 */
package com.evtetec.id.android.fingerprint;

import androidx.core.os.CancellationSignal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

/* package */ class DIDAuthenticationFuture implements Future<Cipher> {

    private final CancellationSignal cancellationSignal;
    private final CountDownLatch latch = new CountDownLatch(1);
    private Cipher cipher;

    public DIDAuthenticationFuture(CancellationSignal cancellationSignal) {
        this.cancellationSignal = cancellationSignal;
    }

    /**
     * A null cipher also releases waiters; the dialog passes null on an unrecoverable error, so
     * callers of get must check for it.
     */
    public void setCipher(Cipher cipher) {
        this.cipher = cipher;
        latch.countDown();
    }

    @Override
    public Cipher get() throws InterruptedException {
        latch.await();
        return this.cipher;
    }

    @Override
    public Cipher get(long timeout, TimeUnit unit) throws InterruptedException {
        // The await result is ignored, so after a timeout this returns whatever is stored, which
        // is null if nothing has been set yet.
        latch.await(timeout, unit);
        return this.cipher;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!this.isDone() && !this.isCancelled()) {
            cancellationSignal.cancel();
            latch.countDown();
            return true;
        } else {
            return false;
        }
    }

    public CancellationSignal getCancellationSignal() {
        return cancellationSignal;
    }

    @Override
    public boolean isCancelled() {
        return cancellationSignal.isCanceled();
    }

    @Override
    public boolean isDone() {
        return latch.getCount() == 0;
    }
}
