/*
 * Checks the code-submitted dialog's three string arguments in the order titleName, type, promo,
 * and stores each in a map that the typed getters read. The first one that is missing or null
 * stops fromBundle with an IllegalArgumentException that names it, so later keys are not checked.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the code-submitted dialog, under the keys NavigationDirections.codeSubmitSuccessDialog writes.
 */
public class CodeSubmitSuccessDialogFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle, so a returned instance holds all three keys with non-null values.
   */
  private final HashMap arguments = new HashMap();

  private CodeSubmitSuccessDialogFragmentArgs() {
  }

  public static CodeSubmitSuccessDialogFragmentArgs fromBundle(Bundle bundle) {
    CodeSubmitSuccessDialogFragmentArgs __result = new CodeSubmitSuccessDialogFragmentArgs();
    bundle.setClassLoader(CodeSubmitSuccessDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("titleName")) {
      String titleName;
      // A value of another type under this key also reads as null here and is rejected.
      titleName = bundle.getString("titleName");
      if (titleName == null) {
        throw new IllegalArgumentException("Argument \"titleName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("titleName", titleName);
    }
    else {
      throw new IllegalArgumentException("Required argument \"titleName\" is missing and does not have an android:defaultValue");
    }
    // Reached only after titleName has passed, so a bundle missing both titleName and type reports
    // only titleName.
    if (bundle.containsKey("type")) {
      String type;
      type = bundle.getString("type");
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("type", type);
    }
    else {
      throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("promo")) {
      String promo;
      promo = bundle.getString("promo");
      if (promo == null) {
        throw new IllegalArgumentException("Argument \"promo\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("promo", promo);
    }
    else {
      throw new IllegalArgumentException("Required argument \"promo\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * These getters return strings that fromBundle has already checked, so none can be null.
   */
  public String getTitleName() {
    return (String) arguments.get("titleName");
  }
  public String getType() {
    return (String) arguments.get("type");
  }
  public String getPromo() {
    return (String) arguments.get("promo");
  }
}
