/*
 * Builds the navigation action from the confirmation screen to the web checkout screen, putting
 * url and component into a Bundle through urlAndComponent. RewardDetailsFragmentDirections shares
 * that helper, so both screens write the keys their Args classes read.
 */
package com.evtetec.studios.dmr.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evtetec.studios.dmr.R;
import com.evtetec.studios.dmr.model.dmrApi.Components;

public class RewardConfirmationFragmentDirections {
    private RewardConfirmationFragmentDirections() {
    }

    public static NavDirections actionToAltaFragment(String url, Components component) {
        return urlAndComponent(R.id.action_redemptionConfirmFragment_to_altaFragment, url, component);
    }

    /** An action that carries the "url" and "component" arguments read by RewardConfirmationFragmentArgs and AltaFragmentArgs. */
    static NavDirections urlAndComponent(final int actionId, String url, Components component) {
        final Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putParcelable("component", component);
        return new NavDirections() {
            @Override
            public int getActionId() {
                return actionId;
            }

            @Override
            public Bundle getArguments() {
                // The same Bundle instance is returned on every call, so changes a caller makes to
                // it are seen by later reads.
                return arguments;
            }
        };
    }
}
