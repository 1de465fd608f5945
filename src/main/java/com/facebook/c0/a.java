/*
 * Holds two strings taken from an access token: its token text and the SDK's application ID, with
 * an empty token stored as null. Equality and hashing compare both values null-safely.
 * Serialization swaps in the nested b_2 holder, whose readResolve rebuilds an a through the same
 * constructor.
 */
package com.facebook.c0;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

class a implements Serializable {
    private static final long serialVersionUID = 1;
    private final String a;
    private final String b;

    public a(AccessToken source) {
        // The application ID is read once here, at construction.
        this(source.getToken(), FacebookSdk.getApplicationId());
    }

    // Serialized through the proxy class below
    private Object writeReplace() {
        return new b_2(this.a, this.b);
    }

    public String a() {
        return this.a;
    }

    public String b() {
        return this.b;
    }

    public boolean equals(Object other) {
        if (!(other instanceof a)) {
            return false;
        }
        a that = (a) other;
        return Utility.areObjectsEqual(that.a, this.a) && Utility.areObjectsEqual(that.b, this.b);
    }

    public int hashCode() {
        String aValue = this.a;
        int i = 0;
        // XOR of both hashes with null counted as 0; equal objects hash alike because equals
        // compares the same two fields.
        int hashCode = aValue == null ? 0 : aValue.hashCode();
        String bValue = this.b;
        if (bValue != null) {
            i = bValue.hashCode();
        }
        return hashCode ^ i;
    }

    public a(String aValue, String bValue) {
        // Stored as null when Utility.isNullOrEmpty(aValue) is true; bValue is kept unchanged.
        this.a = Utility.isNullOrEmpty(aValue) ? null : aValue;
        this.b = bValue;
    }

    static class b_2 implements Serializable {
        private static final long serialVersionUID = -2488473066578201069L;
        private final String a;
        private final String b;

        /**
         * Goes back through the public constructor, so an empty token read from the stream again
         * becomes null.
         */
        private Object readResolve() {
            return new a(this.a, this.b);
        }

        private b_2(String aValue, String bValue) {
            this.a = aValue;
            this.b = bValue;
        }
    }
}
