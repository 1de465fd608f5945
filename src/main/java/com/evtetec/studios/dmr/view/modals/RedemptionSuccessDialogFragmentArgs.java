/*
 * Reads the redemption success dialog's integer pointsCost and non-null rewardTitle from a Bundle,
 * boxing the int into the argument map. fromBundle throws IllegalArgumentException if either key
 * is missing or if rewardTitle is null.
 */
package com.evtetec.studios.dmr.view.modals;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the redemption success dialog, under the keys NavigationDirections.redemptionSuccessDialog writes.
 */
public class RedemptionSuccessDialogFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RedemptionSuccessDialogFragmentArgs() {
  }

  public static RedemptionSuccessDialogFragmentArgs fromBundle(Bundle bundle) {
    RedemptionSuccessDialogFragmentArgs __result = new RedemptionSuccessDialogFragmentArgs();
    bundle.setClassLoader(RedemptionSuccessDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pointsCost")) {
      int pointsCost;
      // getInt is read only when the key exists, so its default of 0 never replaces a missing
      // value; a stored value of another type still reads as 0.
      pointsCost = bundle.getInt("pointsCost");
      __result.arguments.put("pointsCost", pointsCost);
    }
    else {
      throw new IllegalArgumentException("Required argument \"pointsCost\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("rewardTitle")) {
      String rewardTitle;
      rewardTitle = bundle.getString("rewardTitle");
      if (rewardTitle == null) {
        throw new IllegalArgumentException("Argument \"rewardTitle\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("rewardTitle", rewardTitle);
    }
    else {
      throw new IllegalArgumentException("Required argument \"rewardTitle\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getPointsCost() {
    // fromBundle always stores an Integer under this key, so this unboxing always has a value.
    return (Integer) arguments.get("pointsCost");
  }
  public String getRewardTitle() {
    return (String) arguments.get("rewardTitle");
  }
}
