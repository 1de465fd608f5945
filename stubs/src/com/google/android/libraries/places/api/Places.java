// Stand-in for the place-autocomplete library's Places entry point (library not served; a map/places
// service): initialize() keeps the API key, createClient() hands out a client once initialized.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // Each call returns a new client with no members, unlike the library's client, which sends
        // place requests.
        return new PlacesClient() {
        };
    }
}
