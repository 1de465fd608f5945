/*
 * Blocks on the session client's latch and then returns the vendor id; session must be assigned
 * before call runs.
 */
package com.evtetec.dtss.unid;

import java.util.concurrent.Callable;

class VendorIdCallable implements Callable<String> {

    Session session;

    @Override
    public String call() throws InterruptedException {
        String s = session.client.awaitVendorId();

        return s;
    }
}
