/*
 * Reads the required "codeValue" string from a Bundle and returns it through getCodeValue.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the reward-code dialog: the code (or link) shown.
 */
public class CodeRewardDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CodeRewardDialogFragmentArgs() {
  }

  public static CodeRewardDialogFragmentArgs fromBundle(Bundle bundle) {
    CodeRewardDialogFragmentArgs __result = new CodeRewardDialogFragmentArgs();
    bundle.setClassLoader(CodeRewardDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("codeValue")) {
      String codeValue;
      // getString returns null both for an explicit null and for a value of another type, and the
      // check below rejects both.
      codeValue = bundle.getString("codeValue");
      if (codeValue == null) {
        throw new IllegalArgumentException("Argument \"codeValue\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("codeValue", codeValue);
    }
    else {
      throw new IllegalArgumentException("Required argument \"codeValue\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Never null once fromBundle has returned, because fromBundle throws instead of storing null.
   */
  public String getCodeValue() {
    return (String) arguments.get("codeValue");
  }
}
