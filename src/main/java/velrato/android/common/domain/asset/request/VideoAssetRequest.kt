package velrato.android.common.domain.asset.request

import velrato.android.common.data.http.HttpRequest
import java.util.Locale

/**
 * The asset path is appended under videos/, e.g. "intro.mp4" gives videos/intro.mp4 on the static
 * host.
 */
class VideoAssetRequest(val assetPath: String) : HttpRequest() {
    override fun getBaseUrl(): String = "https://static.videohost.example/"

    override fun getPath(): String = String.format(Locale.ENGLISH, "videos/%s", assetPath)

    override fun prepareRequest() = Unit

    /**
     * Video assets are fetched without authentication; a plain HttpRequest adds none.
     */
    override fun validateRequest() = Unit
}
