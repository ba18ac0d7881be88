package velrato.android.common.domain.preloader

import android.content.Context
import velrato.android.logging.Logger
import java.io.IOException
import java.io.InputStream

/**
 * Base for preloaders, which read their files from the assets.
 *
 * The returned InputStream contains the opened asset, or is null when it could not be opened.
 */
abstract class EntityPreloader(val context: Context) {

    fun openAsset(preloadOption: PreloadOptions): InputStream? {
        val assetPath = preloadOption.getFilePath(context)

        try {
            return context.assets.open(assetPath)
        } catch (ioException: IOException) {
            // A failed open is recorded and swallowed, so callers see null instead of an
            // exception.
            Logger.recordException(ioException)
        }

        return null
    }
}
