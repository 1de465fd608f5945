/*
 * Holds the two required arguments of the buy-now bottom dialog: a non-null Actions array under
 * "retailers" and a non-null movie name under "movie_name". fromBundle is the only way to get an
 * instance. It checks both keys, stores the values in a private map, and throws
 * IllegalArgumentException for a missing key or a null value, so any instance it returns holds
 * both. The getters, equals, hashCode and toString all read back from that map.
 */
package com.evtetec.studios.dmr.view.movies;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.evtetec.studios.dmr.model.dmrApi.Actions;

import java.util.Arrays;
import java.util.HashMap;

public class BuyNowBottomDialogFragmentArgs implements NavArgs {
  /**
   * Maps bundle key to value with no type information. Each getter casts on the way out, so a key
   * must only ever hold the type its getter expects.
   */
  private final HashMap arguments = new HashMap();

  private BuyNowBottomDialogFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BuyNowBottomDialogFragmentArgs fromBundle(Bundle bundle) {
    BuyNowBottomDialogFragmentArgs __result = new BuyNowBottomDialogFragmentArgs();
    // Gives the bundle the app's class loader before reading, so it can unparcel the custom
    // Actions objects stored under "retailers".
    bundle.setClassLoader(BuyNowBottomDialogFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("retailers")) {
      Actions[] retailers;
      // getParcelableArray returns a Parcelable[], which cannot be cast to Actions[]. The elements
      // are copied one by one into a new typed array instead, and an element of another type would
      // raise ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("retailers");
      if (__array != null) {
        retailers = new Actions[__array.length];
        System.arraycopy(__array, 0, retailers, 0, __array.length);
      }
      else {
        retailers = null;
      }
      // A key that is present but holds a null array is rejected just like a missing key.
      if (retailers == null) {
        throw new IllegalArgumentException("Argument \"retailers\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("retailers", retailers);
    }
    else {
      throw new IllegalArgumentException("Required argument \"retailers\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("movie_name")) {
      @SuppressWarnings("unchecked")
      String movieName = (String) bundle.getString("movie_name");
      if (movieName == null) {
        throw new IllegalArgumentException("Argument \"movie_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("movie_name", movieName);
    }
    else {
      throw new IllegalArgumentException("Required argument \"movie_name\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getMovieName() {
    return (String) arguments.get("movie_name");
  }

  @SuppressWarnings("unchecked")
  public Actions[] getRetailers() {
    return (Actions[]) arguments.get("retailers");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BuyNowBottomDialogFragmentArgs that = (BuyNowBottomDialogFragmentArgs) object;
    if (arguments.containsKey("retailers") != that.arguments.containsKey("retailers")) {
      return false;
    }
    if (getRetailers() != null ? !getRetailers().equals(that.getRetailers()) : that.getRetailers() != null) {
      return false;
    }
    if (arguments.containsKey("movie_name") != that.arguments.containsKey("movie_name")) {
      return false;
    }
    if (getMovieName() != null ? !getMovieName().equals(that.getMovieName()) : that.getMovieName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Arrays.hashCode hashes element by element and gives 0 for a null array and 1 for an empty
    // one. With an empty array and a null name, the result is 31 * (31 * 1 + 1) + 0 = 992.
    result = 31 * result + (Arrays.hashCode(getRetailers()));
    result = 31 * result + (getMovieName() != null ? getMovieName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BuyNowBottomDialogFragmentArgs{"
        + "retailers=" + getRetailers()
        + ", movieName=" + getMovieName()
        + "}";
  }

  public static class Builder {
    private HashMap arguments;

  }
}
