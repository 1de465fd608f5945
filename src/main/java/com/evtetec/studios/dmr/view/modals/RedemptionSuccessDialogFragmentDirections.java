/*
 * Returns a directions object with no arguments for the success dialog's action to the rewards
 * list, and builds a new one on each call.
 */
package com.evtetec.studios.dmr.view.modals;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import com.evtetec.studios.dmr.R;

/**
 * Navigation from the redemption success dialog to the user's rewards.
 */
public class RedemptionSuccessDialogFragmentDirections {
  private RedemptionSuccessDialogFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSuccessFragmentToMyReward() {
    return new ActionOnlyNavDirections(R.id.action_successFragment_to_myReward);
  }
}
