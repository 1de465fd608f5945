/*
 * Packs an address and its primary flag into a NavDirections object, whose bundle uses the
 * "address" and "primary" keys that AddAddressFragmentArgs.fromBundle requires.
 */
package com.evtetec.studios.dmr.view.account.address;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;
import com.evtetec.studios.dmr.R;
import com.evtetec.studios.dmr.view.account.address.AddressModel;
import java.util.HashMap;

/**
 * Navigation from the address list to the add/edit address screen.
 */
public class ManageAddressFragmentDirections {
  private ManageAddressFragmentDirections() {
  }

  @NonNull
  public static ActionAddAddress actionAddAddress(AddressModel address, boolean primary) {
    return new ActionAddAddress(address, primary);
  }

  public static class ActionAddAddress implements NavDirections {
    /**
     * Holds the values until getArguments copies them into a new Bundle on each call.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddAddress(AddressModel address, boolean primary) {
      this.arguments.put("address", address);
      this.arguments.put("primary", primary);
    }

    @Override
    public int getActionId() {
      return R.id.action_addAddress;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putParcelable("address", (AddressModel) arguments.get("address"));
      // The constructor always puts a Boolean under "primary", so this unboxing always has a
      // value.
      __result.putBoolean("primary", (boolean) arguments.get("primary"));
      return __result;
    }
  }
}
