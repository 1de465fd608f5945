// Stand-in for the place-autocomplete library's picker screen (library not served; a map/places
// service, so no search): the user types a place name; done looks it up in the short list of places
// in stubs/places.json and returns that Place with its position; a name not in the list returns
// RESULT_ERROR with a Status, back cancels.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setHint("Search");
        query.setImeOptions(EditorInfo.IME_ACTION_DONE);
        query.setOnEditorActionListener((view, actionId, event) -> {
            choose(query.getText().toString().trim());
            return true;
        });
        setContentView(query);
    }

    void choose(String name) {
        Intent data = new Intent();
        Place place = find(name);
        if (place == null) {
            data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, "No place named \"" + name + "\"."));
            setResult(RESULT_ERROR, data);
        } else {
            data.putExtra(Autocomplete.EXTRA_PLACE, place);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** The place of the list named so (in any case), or null. */
    private static Place find(String name) {
        // Unlike the library, which queries the places service, a name must match a list entry
        // apart from case, and the list is read from a path relative to the working directory. An
        // unreadable list throws IllegalStateException instead of giving an error result.
        try (Reader places = new InputStreamReader(new FileInputStream("stubs/places.json"), StandardCharsets.UTF_8)) {
            for (JsonElement element : JsonParser.parseReader(places).getAsJsonArray()) {
                JsonObject place = element.getAsJsonObject();
                if (place.get("name").getAsString().equalsIgnoreCase(name)) {
                    return new Place(place.get("name").getAsString(), new LatLng(place.get("lat").getAsDouble(), place.get("lng").getAsDouble()));
                }
            }
            return null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
