/*
 * Gives the home screen its own name for the global movie-details action; the directions object
 * comes straight from NavigationDirections with the same two arguments.
 */
package com.evtetec.studios.dmr.view.featured;

import androidx.navigation.NavDirections;

import com.evtetec.studios.dmr.NavigationDirections;

public class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    /**
     * Opens the movie details screen with the same arguments as the global action.
     */
    public static NavDirections actionHomeFragmentToMovieDetailsFragment(String destination, String deeplinkedURL) {
        return NavigationDirections.actionGlobalMovieDetailsFragment(destination, deeplinkedURL);
    }
}
