/*
 * Resolves display text by key from two sources: Android string resources looked up by name, and a
 * key-to-value map fetched from the app config in the background. pullStrings builds a complete
 * new map on an IO thread, then swaps it into the volatile field with one assignment. Readers
 * therefore see either the previous map or the finished one. Until a map arrives, or when a key is
 * absent, getHtmlString returns an empty Spanned. setStrings can install a map directly.
 */
package com.evtetec.studios.dmr.common.session

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StringsManager(private val dmrApiGatewayRepository: DmrApiGatewayRepository) {

    @Volatile
    private var stringMap: MutableMap<String, String>? = null

    /**
     * getIdentifier returns 0 when no string resource has this name, so a missing key yields an
     * empty Spanned instead of throwing.
     */
    fun getStringResource(ctx: Context, key: String): Spanned {
        val packageName = ctx.packageName
        val resId = ctx.resources.getIdentifier(key, "string", packageName)

        return SpannableString(if (resId == 0) {
            ""
        } else {
            ctx.resources.getString(resId)
        })
    }


    fun pullStrings() {
        // The scope is created per call and is not tied to any lifecycle, so the call returns at
        // once. If it is called twice, whichever fetch finishes last sets the map.
        CoroutineScope(Dispatchers.IO).launch {
            // Only a 200 response with a body replaces the map. Any other code leaves the previous
            // map, or null, in place.
            dmrApiGatewayRepository.getAppConfig()
                .takeIf { it.code() == 200 }
                ?.body()
                ?.let { configList ->
                    // filled before it is shown to getHtmlString, which the main thread may call meanwhile
                    val strings = mutableMapOf<String, String>()

                    for (i in 0 until configList.size()) {
                        // Null and JSON-null entries are skipped. Every other entry must be an
                        // object with string "key" and "value". A duplicate key keeps the later
                        // value.
                        val element = configList[i]?.takeUnless { it.isJsonNull }?.asJsonObject
                        element?.let {
                            strings.put(it.get("key").asString, it.get("value").asString)
                        }
                    }
                    stringMap = strings
                }
        }
    }

    fun getHtmlString(key: String): Spanned {
        return stringMap?.let {
            if (it.containsKey(key)) {
                // The value is parsed as HTML in legacy mode, so "<b>Hi</b>" becomes a bold "Hi".
                Html.fromHtml(it[key], Html.FROM_HTML_MODE_LEGACY)
            } else {
                SpannableString("")
            }
        } ?: SpannableString("")
    }

    /**
     * Returns the stored map itself, so changes to it alter later lookups.
     */
    fun getStrings(): MutableMap<String, String>? {
        return stringMap
    }

    /**
     * Function enables setting of strings
     */
    fun setStrings(strings: MutableMap<String, String>) {
        stringMap = strings
    }

}
