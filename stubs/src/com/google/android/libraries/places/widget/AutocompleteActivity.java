// Stand-in for the place-autocomplete library's picker screen (library not served; a map/places
// service, so no search): the user types a place name; done returns it as a Place (no position),
// a blank name returns RESULT_ERROR with a Status, back cancels.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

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
        if (name.isEmpty()) {
            data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.ERROR, "No place entered."));
            setResult(RESULT_ERROR, data);
        } else {
            data.putExtra(Autocomplete.EXTRA_PLACE, new Place(name, null));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
