/*
 * getUrl reads the stored CLUB timestamp on every call and appends its sync value as sync_from;
 * for example, a value of 1500 gives "club/mine?sync_from=1500". getPath simply returns getUrl, so
 * an override changes the path that is sent.
 */
package velrato.android.common.domain.api.club.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

/**
 * The clubs of the current user changed since the last club sync. Subclasses may add query
 * parameters by overriding getUrl().
 */
open class ClubApiRequestGet : ApiRequestGet() {

    open fun getUrl(): String {
        val syncFrom = CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                .toSyncValue().toString()
        return Uri.parse("club/mine")
                .buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString()
    }

    override fun getPath(): String = getUrl()
}
