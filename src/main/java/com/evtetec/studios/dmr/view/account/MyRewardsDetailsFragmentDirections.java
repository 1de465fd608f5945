/*
 * Wraps a tracker URL in a NavDirections object, whose action id and argument bundle the
 * navigation controller reads when it moves from the reward details screen to the order tracker.
 */
package com.evtetec.studios.dmr.view.account;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.evtetec.studios.dmr.R;
import java.util.HashMap;

/**
 * Navigation from a redeemed reward to its order tracker page.
 */
public class MyRewardsDetailsFragmentDirections {
  private MyRewardsDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionMyRewardsDetailsFragmentToOrderTrackerFragment actionMyRewardsDetailsFragmentToOrderTrackerFragment(String url) {
    return new ActionMyRewardsDetailsFragmentToOrderTrackerFragment(url);
  }

  public static class ActionMyRewardsDetailsFragmentToOrderTrackerFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor stores url without a check, so a null URL reaches
     * the bundle as a null "url" string.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyRewardsDetailsFragmentToOrderTrackerFragment(String url) {
      this.arguments.put("url", url);
    }

    @Override
    public int getActionId() {
      return R.id.action_myRewardsDetailsFragment_to_orderTrackerFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // A new Bundle is built on each call, so changing one result does not affect later calls.
      __result.putString("url", (String) arguments.get("url"));
      return __result;
    }
  }
}
