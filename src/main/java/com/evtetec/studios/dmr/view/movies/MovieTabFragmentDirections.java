/*
 * Offers no navigation actions from the movie tab screen and cannot be instantiated.
 */
package com.evtetec.studios.dmr.view.movies;

public class MovieTabFragmentDirections {
  private MovieTabFragmentDirections() {
  }
}
