/*
 * Reads the required "destination" string from a Bundle and returns it through getDestination.
 * fromBundle throws IllegalArgumentException when the key is missing and also when it maps to
 * null.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the interstitial: the URL opened by its primary button.
 */
public class AtomInterstitialDialogFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; once fromBundle returns, it holds one String entry.
   */
  private final HashMap arguments = new HashMap();

  private AtomInterstitialDialogFragmentArgs() {
  }

  public static AtomInterstitialDialogFragmentArgs fromBundle(Bundle bundle) {
    AtomInterstitialDialogFragmentArgs __result = new AtomInterstitialDialogFragmentArgs();
    bundle.setClassLoader(AtomInterstitialDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("destination")) {
      String destination;
      destination = bundle.getString("destination");
      if (destination == null) {
        throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destination", destination);
    }
    else {
      throw new IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null, because fromBundle is the only way to build an instance and it rejects null.
   */
  public String getDestination() {
    return (String) arguments.get("destination");
  }
}
