/*
 * Reads the url and component entries that urlAndComponent in RewardConfirmationFragmentDirections
 * writes. fromBundle checks neither, so both getters return null when missing.
 */
package com.evtetec.studios.dmr.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.evtetec.studios.dmr.model.dmrApi.Components;

/**
 * Arguments of the redemption confirmation screen: the reward page url and its component.
 */
public class RewardConfirmationFragmentArgs implements NavArgs {
    private final Bundle arguments;

    private RewardConfirmationFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static RewardConfirmationFragmentArgs fromBundle(Bundle bundle) {
        // Lets getParcelable find the Components class when the Bundle is rebuilt from a parcel.
        bundle.setClassLoader(RewardConfirmationFragmentArgs.class.getClassLoader());
        return new RewardConfirmationFragmentArgs(bundle);
    }

    public String getUrl() {
        return arguments.getString("url");
    }

    public Components getComponent() {
        return arguments.getParcelable("component");
    }
}
