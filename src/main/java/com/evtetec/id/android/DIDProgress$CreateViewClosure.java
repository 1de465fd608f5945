/*
 * Runs DIDProgress.createView with the fragment, inflater, container, saved state and JoinPoint
 * from state, in the order onCreateView stores them, and returns the inflated View as its result.
 */
package com.evtetec.id.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.runtime.internal.AroundClosure;

public class DIDProgress$CreateViewClosure extends AroundClosure {
    public DIDProgress$CreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return DIDProgress.createView((DIDProgress) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (org.aspectj.lang.JoinPoint) this.state[4]);
    }
}
