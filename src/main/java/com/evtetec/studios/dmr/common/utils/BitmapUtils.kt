/*
 * Turns a bitmap into Base64 text of its JPEG encoding.
 */
package com.evtetec.studios.dmr.common.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /** The bitmap as JPEG bytes in Base64 (no line breaks); empty for no bitmap. */
    fun toBase64(bitmap: Bitmap?): String {
        bitmap ?: return ""
        val bytes = ByteArrayOutputStream()
        // Quality 90 of 100 trades some detail for size; the whole image is buffered in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }
}
