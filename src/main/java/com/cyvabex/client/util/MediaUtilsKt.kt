package com.cyvabex.client.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.ImageView
import coil.load
import java.io.File

/**
 * Shows the image at [url] (the profile picture's address) in this view.
 */
fun ImageView.loadImage(url: String) {
    load(url)
}

/**
 * Copies the content behind [uri] (a picked image) into a file of the cache directory, under the
 * content's own name when the provider gives one, and returns that file.
 */
fun Context.getFileFromUri(uri: Uri): File {
    val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: uri.lastPathSegment ?: "picked_image"
    val file = File(cacheDir, File(name).name)
    contentResolver.openInputStream(uri)!!.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    }
    return file
}
