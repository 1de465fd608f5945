/*
 * Forwards a scene name to UnityPlayerActivity and closes itself straight away, so it never shows
 * content of its own.
 */
package com.evtetec.studios.dmr.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.evtetec.studios.tig.ar.UnityPlayerActivity

class SpacerActivity : Activity() {
    private var TAG = "SpacerActivity"


    /**
     * Reads "sceneName" from the launch intent's extras on a fresh start, returning null when
     * there are no extras, and from the saved state bundle on recreation.
     */
    private fun getSceneName(savedInstanceState: Bundle?): String? {
        if (savedInstanceState == null) {
            val extras = intent.extras
            if (extras == null) {
                return null
            } else {
                return extras.getString("sceneName")
            }
        } else {

            return savedInstanceState.getSerializable("sceneName") as String
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val nextScreen = Intent(baseContext, UnityPlayerActivity::class.java)
        nextScreen.putExtra("sceneName", getSceneName(savedInstanceState))
        startActivity(nextScreen)
        finish()

    }
}
