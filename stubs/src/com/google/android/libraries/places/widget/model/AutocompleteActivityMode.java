// Stand-in for the place-autocomplete library's display modes (library not served; a map/places service).
package com.google.android.libraries.places.widget.model;

/**
 * The library's FULLSCREEN mode is absent here.
 */
public enum AutocompleteActivityMode { OVERLAY }
