/*
 * Wraps a navigation Bundle for the web checkout screen and reads url and component from it on
 * each call. Nothing is required, so either getter returns null when its key is absent.
 */
package com.evtetec.studios.dmr.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evtetec.studios.dmr.model.dmrApi.Components;

/**
 * Arguments of the web checkout (and order tracker) screen: a url and, for checkout, the reward component.
 */
public class AltaFragmentArgs implements NavArgs {
    private final Bundle arguments;

    private AltaFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static AltaFragmentArgs fromBundle(Bundle bundle) {
        // Lets getParcelable find the Components class.
        bundle.setClassLoader(AltaFragmentArgs.class.getClassLoader());
        return new AltaFragmentArgs(bundle);
    }

    public String getUrl() {
        return arguments.getString("url");
    }

    public Components getComponent() {
        return arguments.getParcelable("component");
    }
}
