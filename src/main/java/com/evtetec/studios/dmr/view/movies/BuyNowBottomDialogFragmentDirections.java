/*
 * Offers no navigation actions from the buy-now dialog and cannot be instantiated.
 */
package com.evtetec.studios.dmr.view.movies;

public class BuyNowBottomDialogFragmentDirections {
  private BuyNowBottomDialogFragmentDirections() {
  }
}
