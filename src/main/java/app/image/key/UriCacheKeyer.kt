/*
 * Builds Coil cache keys for Uri images. Images from android.resource URIs decoded under light and
 * dark themes get separate keys, while every other Uri is keyed on its string form alone.
 */
package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

/**
 * Only adds theme mode for local assets. (urls remains the same)
 */
class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return data.toString()
        }
        return buildString {
            append(data.toString())
            append("-")
            append(appendTheme(options).toString())
        }
    }

    private fun appendTheme(options: Options): Int {
        val currentConfiguration =
            options.context.resources
                .configuration
        // Keeps only the night bits of uiMode, so dark mode gives UI_MODE_NIGHT_YES (32) and the
        // key ends in "-32", while light mode ends in "-16".
        return currentConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }
}
