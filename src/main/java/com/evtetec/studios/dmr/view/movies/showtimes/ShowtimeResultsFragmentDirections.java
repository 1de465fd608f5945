/*
 * Builds the navigation action from the showtime results to the interstitial dialog, carrying one
 * destination string. The static factory wraps the string in an action object. That object reports
 * its action id from R and builds a new Bundle on every getArguments call.
 */
package com.evtetec.studios.dmr.view.movies.showtimes;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.evtetec.studios.dmr.R;
import java.util.HashMap;

/**
 * Navigation from the showtime results to the interstitial, which opens the showing's URL.
 */
public class ShowtimeResultsFragmentDirections {
  private ShowtimeResultsFragmentDirections() {
  }

  @NonNull
  public static ActionShowtimeResultsFragmentToAtomInterstitialDialogFragment actionShowtimeResultsFragmentToAtomInterstitialDialogFragment(String destination) {
    return new ActionShowtimeResultsFragmentToAtomInterstitialDialogFragment(destination);
  }

  public static class ActionShowtimeResultsFragmentToAtomInterstitialDialogFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionShowtimeResultsFragmentToAtomInterstitialDialogFragment(String destination) {
      this.arguments.put("destination", destination);
    }

    @Override
    public int getActionId() {
      return R.id.action_showtimeResultsFragment_to_atomInterstitialDialogFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Written under the key destination, the same name the map uses, so the receiving screen
      // reads it as its destination argument.
      __result.putString("destination", (String) arguments.get("destination"));
      return __result;
    }
  }
}
