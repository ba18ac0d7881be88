package velrato.android.common.domain.asset.request

import velrato.android.common.data.http.HttpRequest
import java.util.Locale

/**
 * The asset path is appended under videos/, e.g. "intro.mp4" gives videos/intro.mp4 on the static
 * host.
 */
class VideoAssetRequest(val assetPath: String) : HttpRequest() {
    override val baseUrl: String
        get() = "https://static.videohost.example/"

    override val path: String
        get() = String.format(Locale.ENGLISH, "videos/%s", assetPath)

    override fun prepareRequest() = Unit

    /**
     * Video assets are fetched without authentication.
     */
    override fun validateRequest() = disableAuthentication()
}
