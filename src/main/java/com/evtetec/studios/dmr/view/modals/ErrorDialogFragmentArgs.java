/*
 * Reads displayText, displayTitle and type from a Bundle into a map for the error dialog's
 * getters. Each key must be present, but its value may be null, so every getter can return null.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the error dialog, under the keys NavigationDirections.redemptionErrorDialog writes.
 */
public class ErrorDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ErrorDialogFragmentArgs() {
  }

  public static ErrorDialogFragmentArgs fromBundle(Bundle bundle) {
    ErrorDialogFragmentArgs __result = new ErrorDialogFragmentArgs();
    bundle.setClassLoader(ErrorDialogFragmentArgs.class.getClassLoader());
    // Keys are checked in the order displayText, displayTitle, type, and the first missing one
    // throws IllegalArgumentException.
    if (bundle.containsKey("displayText")) {
      String displayText;
      // No null check follows, so a key mapped to null, or to a value that is not a String, is
      // stored as null.
      displayText = bundle.getString("displayText");
      __result.arguments.put("displayText", displayText);
    }
    else {
      throw new IllegalArgumentException("Required argument \"displayText\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("displayTitle")) {
      String displayTitle;
      displayTitle = bundle.getString("displayTitle");
      __result.arguments.put("displayTitle", displayTitle);
    }
    else {
      throw new IllegalArgumentException("Required argument \"displayTitle\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      __result.arguments.put("type", type);
    }
    else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Callers must handle a null result from these getters.
   */
  public String getDisplayText() {
    return (String) arguments.get("displayText");
  }
  public String getDisplayTitle() {
    return (String) arguments.get("displayTitle");
  }
  public String getType() {
    return (String) arguments.get("type");
  }
}
