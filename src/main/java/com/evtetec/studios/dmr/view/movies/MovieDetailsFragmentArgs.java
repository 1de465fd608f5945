/*
 * Reads the movie details screen's two arguments, "destination" and "deeplinkedURL", out of a
 * Bundle through fromBundle. It keeps them in a private map that the getters cast back to String.
 * Both keys must be present or fromBundle throws IllegalArgumentException; destination must also
 * be non-null, while deeplinkedURL may be null. equals, hashCode and toString all work through the
 * getters.
 */
package com.evtetec.studios.dmr.view.movies;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MovieDetailsFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private MovieDetailsFragmentArgs() {
  }

  public static MovieDetailsFragmentArgs fromBundle(Bundle bundle) {
    MovieDetailsFragmentArgs __result = new MovieDetailsFragmentArgs();
    bundle.setClassLoader(MovieDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("destination")) {
      String destination;
      // A null destination is rejected below even though the key exists.
      destination = bundle.getString("destination");
      if (destination == null) {
        throw new IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("destination", destination);
    }
    else {
      throw new IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deeplinkedURL")) {
      String deeplinkedURL;
      // Unlike destination, a null value is stored as is. So getDeeplinkedURL can return null even
      // though the key itself is required.
      deeplinkedURL = bundle.getString("deeplinkedURL");
      __result.arguments.put("deeplinkedURL", deeplinkedURL);
    }
    else {
      throw new IllegalArgumentException("Required argument \"deeplinkedURL\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public String getDeeplinkedURL() {
    return (String) arguments.get("deeplinkedURL");
  }

  public String getDestination() {
    return (String) arguments.get("destination");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MovieDetailsFragmentArgs that = (MovieDetailsFragmentArgs) object;
    // Presence of each key is compared before its value, so a missing key and a key holding null
    // count as different.
    if (arguments.containsKey("destination") != that.arguments.containsKey("destination")) {
      return false;
    }
    if (getDestination() != null ? !getDestination().equals(that.getDestination()) : that.getDestination() != null) {
      return false;
    }
    if (arguments.containsKey("deeplinkedURL") != that.arguments.containsKey("deeplinkedURL")) {
      return false;
    }
    if (getDeeplinkedURL() != null ? !getDeeplinkedURL().equals(that.getDeeplinkedURL()) : that.getDeeplinkedURL() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and folds in each field with a factor of 31, using 0 for null. With both
    // values null this gives 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
    result = 31 * result + (getDeeplinkedURL() != null ? getDeeplinkedURL().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MovieDetailsFragmentArgs{"
        + "destination=" + getDestination()
        + ", deeplinkedURL=" + getDeeplinkedURL()
        + "}";
  }

  public static class Builder {
    private HashMap arguments;

  }
}
