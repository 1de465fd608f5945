package com.evtetec.studios.dmr.common.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUtils {
    /** The file path behind a content Uri (the media store's DATA column), or the Uri's own path. */
    fun getRealPathFromURI(context: Context, uri: Uri?): String {
        uri ?: return ""
        @Suppress("DEPRECATION")
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column)?.let { return it }
        }
        return uri.path ?: ""
    }
}
