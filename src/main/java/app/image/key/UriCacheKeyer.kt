package app.image.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.k_2

/**
 * Only adds theme mode for local assets. (urls remains the same)
 */
class UriCacheKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: k_2): String {
        // Only android.resource URIs get a theme suffix. Other URIs, such as network URLs, keep
        // their plain string as the key.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) {
            return data.toString()
        }
        return buildString {
            append(data.toString())
            append("-")
            append(appendTheme(options).toString())
        }
    }

    private fun appendTheme(options: k_2): Int {
        val currentConfiguration =
            options.a.resources
                .configuration
        return currentConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    }
}
