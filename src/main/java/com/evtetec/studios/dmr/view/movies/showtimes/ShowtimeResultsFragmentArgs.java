/*
 * Rebuilds the showtime search arguments from a navigation Bundle and hands them out through typed
 * getters. fromBundle is the only way to get an instance, since the constructor is private. It
 * reads five string keys in a fixed order: pageId, lat, lon, atomId, then date. Each value is
 * copied into the private map, and the first key that is missing or null throws
 * IllegalArgumentException. A returned instance therefore always holds all five, and each getter
 * just reads its key back and casts.
 */
package com.evtetec.studios.dmr.view.movies.showtimes;

import android.os.Bundle;
import androidx.navigation.NavArgs;
import java.util.HashMap;

/**
 * Arguments of the showtime results, under the keys MovieDetailsFragmentDirections writes.
 */
public class ShowtimeResultsFragmentArgs implements NavArgs {
  /**
   * Keyed by the same strings as the Bundle, and it only ever holds the non-null Strings that
   * fromBundle puts, which is why the getters' casts hold.
   */
  private final HashMap arguments = new HashMap();

  private ShowtimeResultsFragmentArgs() {
  }

  public static ShowtimeResultsFragmentArgs fromBundle(Bundle bundle) {
    ShowtimeResultsFragmentArgs __result = new ShowtimeResultsFragmentArgs();
    // Set before the first read, so the Bundle unpacks its contents with this app's class loader.
    bundle.setClassLoader(ShowtimeResultsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("pageId")) {
      String pageId;
      pageId = bundle.getString("pageId");
      // A key that is present but null fails here rather than as missing: a Bundle with pageId put
      // as null throws the non-null message, not the required-argument one.
      if (pageId == null) {
        throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("pageId", pageId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"pageId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lat")) {
      String lat;
      lat = bundle.getString("lat");
      if (lat == null) {
        throw new IllegalArgumentException("Argument \"lat\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lat", lat);
    }
    else {
      throw new IllegalArgumentException("Required argument \"lat\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("lon")) {
      String lon;
      lon = bundle.getString("lon");
      if (lon == null) {
        throw new IllegalArgumentException("Argument \"lon\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("lon", lon);
    }
    else {
      throw new IllegalArgumentException("Required argument \"lon\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("atomId")) {
      String atomId;
      atomId = bundle.getString("atomId");
      if (atomId == null) {
        throw new IllegalArgumentException("Argument \"atomId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("atomId", atomId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"atomId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("date")) {
      String date;
      date = bundle.getString("date");
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("date", date);
    }
    else {
      throw new IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getPageId() {
    return (String) arguments.get("pageId");
  }
  public String getLat() {
    return (String) arguments.get("lat");
  }
  public String getLon() {
    return (String) arguments.get("lon");
  }
  public String getAtomId() {
    return (String) arguments.get("atomId");
  }
  public String getDate() {
    return (String) arguments.get("date");
  }
}
