/*
 * Provides the one navigation action out of reward details, to the redemption confirmation screen.
 * It reuses urlAndComponent, so the url and component keys match what
 * RewardConfirmationFragmentArgs reads.
 */
package com.evtetec.studios.dmr.view;

import androidx.navigation.NavDirections;

import com.evtetec.studios.dmr.R;
import com.evtetec.studios.dmr.model.dmrApi.Components;

public class RewardDetailsFragmentDirections {
    private RewardDetailsFragmentDirections() {
    }

    public static NavDirections actionRewardDetailsFragmentToRedemptionConfirmFragment(final String url, final Components component) {
        return RewardConfirmationFragmentDirections.urlAndComponent(R.id.action_rewardDetailsFragment_to_redemptionConfirmFragment, url, component);
    }
}
