// Stand-in for the Unity-generated player activity (the Unity engine is not rebuilt): it shows the
// name of the scene it was asked to play, and the player closes with the back button.
package com.evtetec.studios.tig.ar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Unity scene: " + getIntent().getStringExtra("sceneName"));
        setContentView(view);
    }
}
