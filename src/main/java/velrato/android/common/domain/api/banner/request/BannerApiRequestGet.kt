/*
 * Builds the GET path for club banners, asking only for changes since the stored banner sync
 * point.
 */
package velrato.android.common.domain.api.banner.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/** The banners of the user's clubs changed since the last banner sync. */
class BannerApiRequestGet : ApiRequestGet() {

    override fun getPath(): String {
        // The timestamp is loaded on every call, so the path reflects the latest saved sync value;
        // appendQueryParameter encodes it.
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.BANNER)
                .toSyncValue().toString()
        return Uri.parse("club/banners")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString()
    }
}
