// Stand-in for the place-autocomplete library's client (library not served; a map/places service).
// The app only creates it, so it has no members.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
