/*
 * Base view holder that fills a connection row's image, name, subtitle and last-updated text from
 * a ConnectionListItem; subclasses can extend bind, and the item stays stored so click handling
 * can read it later.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.aldeno.presentation.screen.connectionoverview.base.model.ConnectionListItem
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.abs

abstract class ConnectionListItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Set by bind; reading it before the first bind throws UninitializedPropertyAccessException.
     */
    lateinit var item: ConnectionListItem

    open fun bind(item: ConnectionListItem) {
        this.item = item

        itemView.findViewById<ImageView>(R.id.connection_image).setImageResource(item.titleRes)
        itemView.findViewById<TextView>(R.id.connection_name).setText(item.deviceId)
        itemView.findViewById<TextView>(R.id.connection_subtitle).setText(item.descriptionRes)

        var lastSyncTime = item.lastSyncTime
        // A missing or non-positive sync time counts as never synced, so a value of 0 leaves the
        // updated-at text empty.
        if ((lastSyncTime?.toMillis() ?: -1L) <= 0) {
            lastSyncTime = null
        }

        if (lastSyncTime != null && item.isEnabled && !itemView.resources.getBoolean(R.bool.has_coaching_features)) {
            val timeMillis = lastSyncTime.toMillis()
            val timeSinceLastSync = System.currentTimeMillis() - timeMillis
            // keep a sync that just happened from being shown as a future time
            val lastSyncText = if (abs(timeSinceLastSync) < 1000) {
                // For example, a sync 300 ms ago is shown as if it happened 1,300 ms ago.
                timeMillis - 1000
            } else {
                timeMillis
            }
            itemView.findViewById<TextView>(R.id.connection_updated_at).text = itemView.context.getString(R.string.updated) + " " + DateFormatter().getRelativeTime(Timestamp.Factory.fromMillis(lastSyncText), DateUtils.FORMAT_ABBREV_RELATIVE)
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous item's
            // text.
            itemView.findViewById<TextView>(R.id.connection_updated_at).text = ""
        }
    }
}
