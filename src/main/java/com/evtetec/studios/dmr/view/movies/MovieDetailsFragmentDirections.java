/*
 * Builds the navigation actions that leave the movie details screen: one to the buy-now bottom
 * dialog and one to the showtime results screen. Each static factory passes its parameters to a
 * private constructor of a NavDirections class, which rejects nulls and stores the values in a
 * private map under fixed keys. Navigation then reads getActionId to choose the action and
 * getArguments for the Bundle handed to the target. The buy-now action writes the same "retailers"
 * and "movie_name" keys that BuyNowBottomDialogFragmentArgs.fromBundle reads back.
 */
package com.evtetec.studios.dmr.view.movies;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evtetec.studios.dmr.R;
import com.evtetec.studios.dmr.model.dmrApi.Actions;

import java.util.Arrays;
import java.util.HashMap;

public class MovieDetailsFragmentDirections {
  private MovieDetailsFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException if either parameter is null. Retailers is checked first, so
   * when both are null the message names retailers.
   */
  public static ActionMovieDetailsFragmentToBuyNowBottomDialogFragment actionMovieDetailsFragmentToBuyNowBottomDialogFragment(
      Actions[] retailers, String movieName) {
    return new ActionMovieDetailsFragmentToBuyNowBottomDialogFragment(retailers, movieName);
  }

  /**
   * All five strings must be non-null. They are checked in parameter order, so the exception names
   * the first null one.
   */
  public static ActionMovieDetailsFragmentToShowtimeResultsFragment actionMovieDetailsFragmentToShowtimeResultsFragment(
      String pageId, String lat, String lon, String atomId, String date) {
    return new ActionMovieDetailsFragmentToShowtimeResultsFragment(pageId, lat, lon, atomId, date);
  }

  public static class ActionMovieDetailsFragmentToBuyNowBottomDialogFragment implements NavDirections {
    /**
     * The movie name is stored under "movie_name", not its parameter name, because that is the key
     * the dialog's argument reader looks up.
     */
    private final HashMap arguments = new HashMap();

    private ActionMovieDetailsFragmentToBuyNowBottomDialogFragment(Actions[] retailers,
        String movieName) {
      if (retailers == null) {
        throw new IllegalArgumentException("Argument \"retailers\" is marked as non-null but was passed a null value.");
      }
      // The caller's array is put in the map as is, so later changes to its elements show through
      // getRetailers and getArguments.
      this.arguments.put("retailers", retailers);
      if (movieName == null) {
        throw new IllegalArgumentException("Argument \"movie_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("movie_name", movieName);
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
      ActionMovieDetailsFragmentToBuyNowBottomDialogFragment that = (ActionMovieDetailsFragmentToBuyNowBottomDialogFragment) object;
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
      // Also compares the action id. It is fixed for this class, so two instances that passed the
      // class check always agree on it.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Every instance that gets past the constructor holds both keys, so both entries are written
      // here. The array goes in as a Parcelable array, which is the form
      // BuyNowBottomDialogFragmentArgs.fromBundle reads back.
      Bundle __result = new Bundle();
      if (arguments.containsKey("retailers")) {
        Actions[] retailers = (Actions[]) arguments.get("retailers");
        __result.putParcelableArray("retailers", retailers);
      }
      if (arguments.containsKey("movie_name")) {
        String movieName = (String) arguments.get("movie_name");
        __result.putString("movie_name", movieName);
      }
      return __result;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes the array element by element, folds in the movie name (0 if null), then adds the
      // action id last. int overflow simply wraps around.
      result = 31 * result + (Arrays.hashCode(getRetailers()));
      result = 31 * result + (getMovieName() != null ? getMovieName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionMovieDetailsFragmentToBuyNowBottomDialogFragment(actionId=" + getActionId() + "){"
          + "retailers=" + getRetailers()
          + ", movieName=" + getMovieName()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of this action; navigation resolves it against the actions of the current
      // destination to find the buy-now dialog.
      return R.id.action_movieDetailsFragment_to_buyNowBottomDialogFragment;
    }
  }

  public static class ActionMovieDetailsFragmentToShowtimeResultsFragment implements NavDirections {
    /**
     * Holds the five strings under keys equal to their parameter names; getArguments reuses these
     * keys as bundle keys.
     */
    private final HashMap arguments = new HashMap();

    private ActionMovieDetailsFragmentToShowtimeResultsFragment(String pageId, String lat, String lon,
        String atomId, String date) {
      if (pageId == null) {
        throw new IllegalArgumentException("Argument \"pageId\" is marked as non-null but was passed a null value.");
      }
      // Each value is stored only after its own check, but any null still aborts construction, so
      // a returned instance never holds a partial set.
      this.arguments.put("pageId", pageId);
      if (lat == null) {
        throw new IllegalArgumentException("Argument \"lat\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lat", lat);
      if (lon == null) {
        throw new IllegalArgumentException("Argument \"lon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("lon", lon);
      if (atomId == null) {
        throw new IllegalArgumentException("Argument \"atomId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("atomId", atomId);
      if (date == null) {
        throw new IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("date", date);
    }

    @SuppressWarnings("unchecked")
    public String getAtomId() {
      return (String) arguments.get("atomId");
    }

    @SuppressWarnings("unchecked")
    public String getDate() {
      return (String) arguments.get("date");
    }

    @SuppressWarnings("unchecked")
    public String getLat() {
      return (String) arguments.get("lat");
    }

    @SuppressWarnings("unchecked")
    public String getLon() {
      return (String) arguments.get("lon");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMovieDetailsFragmentToShowtimeResultsFragment that = (ActionMovieDetailsFragmentToShowtimeResultsFragment) object;
      // For each of the five keys, presence is compared first and then the value. Equality needs
      // matching keys, equal strings and the same action id.
      if (arguments.containsKey("pageId") != that.arguments.containsKey("pageId")) {
        return false;
      }
      if (getPageId() != null ? !getPageId().equals(that.getPageId()) : that.getPageId() != null) {
        return false;
      }
      if (arguments.containsKey("lat") != that.arguments.containsKey("lat")) {
        return false;
      }
      if (getLat() != null ? !getLat().equals(that.getLat()) : that.getLat() != null) {
        return false;
      }
      if (arguments.containsKey("lon") != that.arguments.containsKey("lon")) {
        return false;
      }
      if (getLon() != null ? !getLon().equals(that.getLon()) : that.getLon() != null) {
        return false;
      }
      if (arguments.containsKey("atomId") != that.arguments.containsKey("atomId")) {
        return false;
      }
      if (getAtomId() != null ? !getAtomId().equals(that.getAtomId()) : that.getAtomId() != null) {
        return false;
      }
      if (arguments.containsKey("date") != that.arguments.containsKey("date")) {
        return false;
      }
      if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    public String getPageId() {
      return (String) arguments.get("pageId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Writes all five values as strings under the keys they are stored by. The constructor
      // guarantees each key is present, so every put runs.
      Bundle __result = new Bundle();
      if (arguments.containsKey("pageId")) {
        String pageId = (String) arguments.get("pageId");
        __result.putString("pageId", pageId);
      }
      if (arguments.containsKey("lat")) {
        String lat = (String) arguments.get("lat");
        __result.putString("lat", lat);
      }
      if (arguments.containsKey("lon")) {
        String lon = (String) arguments.get("lon");
        __result.putString("lon", lon);
      }
      if (arguments.containsKey("atomId")) {
        String atomId = (String) arguments.get("atomId");
        __result.putString("atomId", atomId);
      }
      if (arguments.containsKey("date")) {
        String date = (String) arguments.get("date");
        __result.putString("date", date);
      }
      return __result;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Each step multiplies by 31 and adds the next string's hash. If every field hashed to 0,
      // the five steps would give 31^5 = 28629151, and one more multiply gives 887503681 before
      // the action id is added.
      result = 31 * result + (getPageId() != null ? getPageId().hashCode() : 0);
      result = 31 * result + (getLat() != null ? getLat().hashCode() : 0);
      result = 31 * result + (getLon() != null ? getLon().hashCode() : 0);
      result = 31 * result + (getAtomId() != null ? getAtomId().hashCode() : 0);
      result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMovieDetailsFragmentToShowtimeResultsFragment(actionId=" + getActionId() + "){"
          + "pageId=" + getPageId()
          + ", lat=" + getLat()
          + ", lon=" + getLon()
          + ", atomId=" + getAtomId()
          + ", date=" + getDate()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action to the showtime results screen. Being fixed, it adds the same
      // amount to every instance's hash.
      return R.id.action_movieDetailsFragment_to_showtimeResultsFragment;
    }
  }
}
