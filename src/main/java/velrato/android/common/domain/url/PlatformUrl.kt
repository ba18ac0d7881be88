/*
 * Reads the platform address from resources each time url is accessed, through the app-wide
 * context rather than an injected one. baseUrl and getBaseUrl both return that same value.
 */
package velrato.android.common.domain.url

import android.content.Context
import android.net.Uri
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/**
 * The platform's web address (the string resource default_domain_api), for links and images
 * served by the platform.
 */
class PlatformUrl @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    val context: Context
        get() = VelratoAppBase.getContext()

    val url: String
        get() = context.getString(R.string.default_domain_api)

    fun baseUrl(): String = url

    fun getBaseUrl(): String = url

    /**
     * Uri.parse gives a null host when the resource holds no scheme and authority, for example a
     * bare path.
     */
    fun getHostName(): String? = Uri.parse(url).host
}
