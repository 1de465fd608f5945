/*
 * Rebuilds the play details arguments from a navigation Bundle. fromBundle is the only way to get
 * an instance. It copies the destination string into a private map and throws
 * IllegalArgumentException if the key is absent or holds null, so getDestination always returns a
 * non-null String.
 */
package com.evtetec.studios.dmr.view.play;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the play details screen, under the key NavigationDirections.playDetails writes.
 */
public class PlayDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PlayDetailsFragmentArgs() {
  }

  public static PlayDetailsFragmentArgs fromBundle(Bundle bundle) {
    PlayDetailsFragmentArgs __result = new PlayDetailsFragmentArgs();
    // Set before any read, so the Bundle unpacks its values with this app's class loader.
    bundle.setClassLoader(PlayDetailsFragmentArgs.class.getClassLoader());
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

  public String getDestination() {
    return (String) arguments.get("destination");
  }
}
