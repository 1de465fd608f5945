/*
 * Reads the add-address screen's arguments from a Bundle into a map and returns them through typed
 * getters. fromBundle throws IllegalArgumentException when either key is absent, but it keeps an
 * address that is present and null.
 */
package com.evtetec.studios.dmr.view.account.address;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import com.evtetec.studios.dmr.view.account.address.AddressModel;
import java.util.HashMap;

/**
 * Arguments of the add-address screen: the address to edit (null for a new one) and which slot it fills.
 */
public class AddAddressFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private AddAddressFragmentArgs() {
  }

  public static AddAddressFragmentArgs fromBundle(Bundle bundle) {
    AddAddressFragmentArgs __result = new AddAddressFragmentArgs();
    // Set before getParcelable so that the AddressModel class can be found while the bundle is
    // unparcelled.
    bundle.setClassLoader(AddAddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("address")) {
      AddressModel address;
      address = (AddressModel) bundle.getParcelable("address");
      __result.arguments.put("address", address);
    }
    else {
      throw new IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("primary")) {
      boolean primary;
      // getBoolean is read only after containsKey, so its false default never stands in for a
      // missing key.
      primary = bundle.getBoolean("primary");
      __result.arguments.put("primary", primary);
    }
    else {
      throw new IllegalArgumentException("Required argument \"primary\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public AddressModel getAddress() {
    return (AddressModel) arguments.get("address");
  }
  public boolean getPrimary() {
    // fromBundle always stores a Boolean here, so this unboxing never meets null.
    return (Boolean) arguments.get("primary");
  }
}
