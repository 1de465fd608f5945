/*
 * Resolves a picked Uri to a file path. It tries the media store column first, then a copy in the
 * cache, then the Uri's own path.
 */
package com.evtetec.studios.dmr.common.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object FileUtils {
    /**
     * The file path behind a content Uri (the media store's DATA column), or the Uri's own path. A
     * content Uri without that column, such as a documents-provider Uri from the system picker, is
     * copied to a file in the cache, whose path is returned.
     */
    fun getRealPathFromURI(context: Context, uri: Uri?): String {
        uri ?: return ""
        @Suppress("DEPRECATION")
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
            val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            // A missing column gives index -1 and a null value falls through to the next try, as
            // does a null cursor from query.
            if (column >= 0 && cursor.moveToFirst()) cursor.getString(column)?.let { return it }
        }
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val file = File(context.cacheDir, "picked-image")
                file.outputStream().use { input.copyTo(it) }
                return file.path
            }
        }
        return uri.path ?: ""
    }
}
