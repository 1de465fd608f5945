/*
 * Builds the navigation directions for the global action to the account-linked dialog, and packs
 * isFirstLink and partner into a Bundle under those key names.
 */
package com.evtetec.studios.dmr;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * Directions of the main graph's global actions that NavigationDirections hands on.
 */
public class MainDirections {
    private MainDirections() {
    }

    public static ActionGlobalAccountLinkedDialogFragment newAccountLinkedAction(boolean isFirstLink, String partner) {
        return new ActionGlobalAccountLinkedDialogFragment(isFirstLink, partner);
    }

    public static class ActionGlobalAccountLinkedDialogFragment implements NavDirections {
        private final Bundle arguments = new Bundle();

        /**
         * The private constructor leaves newAccountLinkedAction as the only way to build one; the
         * Bundle is filled once here, and getArguments returns that same instance every time.
         */
        private ActionGlobalAccountLinkedDialogFragment(boolean isFirstLink, String partner) {
            arguments.putBoolean("isFirstLink", isFirstLink);
            arguments.putString("partner", partner);
        }

        @Override
        public int getActionId() {
            return R.id.action_global_accountLinkedDialogFragment;
        }

        @Override
        public Bundle getArguments() {
            return arguments;
        }
    }
}
