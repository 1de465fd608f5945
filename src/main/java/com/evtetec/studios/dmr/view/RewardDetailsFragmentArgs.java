/*
 * Wraps the navigation Bundle for the reward details screen. fromBundle rejects a Bundle lacking
 * pageId, and the getters read entries on each call.
 */
package com.evtetec.studios.dmr.view;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Arguments of the reward details screen (keys as in NavigationDirections.ActionGlobalRewardDetailsFragment).
 */
public class RewardDetailsFragmentArgs implements NavArgs {
    private final Bundle arguments;

    private RewardDetailsFragmentArgs(Bundle arguments) {
        this.arguments = arguments;
    }

    public static RewardDetailsFragmentArgs fromBundle(Bundle bundle) {
        // getString also returns null when pageId holds a non-String value, so that case is
        // rejected too.
        if (bundle.getString("pageId") == null) {
            throw new IllegalArgumentException("Required argument \"pageId\" is missing.");
        }
        return new RewardDetailsFragmentArgs(bundle);
    }

    public String getPageId() {
        return arguments.getString("pageId");
    }

    public String getDeeplinkedURL() {
        // Not checked in fromBundle, so this is null when absent.
        return arguments.getString("deeplinkedURL");
    }
}
