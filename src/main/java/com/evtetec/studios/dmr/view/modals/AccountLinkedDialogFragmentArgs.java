/*
 * Reads the required "partner" string from a Bundle into a map and returns it through getPartner.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the account-linked dialog: the partner whose link is checked.
 */
public class AccountLinkedDialogFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle, because the constructor is private.
   */
  private final HashMap arguments = new HashMap();

  private AccountLinkedDialogFragmentArgs() {
  }

  public static AccountLinkedDialogFragmentArgs fromBundle(Bundle bundle) {
    AccountLinkedDialogFragmentArgs __result = new AccountLinkedDialogFragmentArgs();
    bundle.setClassLoader(AccountLinkedDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("partner")) {
      String partner;
      partner = bundle.getString("partner");
      // A key that is present with a null value is rejected in the same way as a missing key, so
      // getPartner never returns null.
      if (partner == null) {
        throw new IllegalArgumentException("Argument \"partner\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("partner", partner);
    }
    else {
      throw new IllegalArgumentException("Required argument \"partner\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getPartner() {
    return (String) arguments.get("partner");
  }
}
