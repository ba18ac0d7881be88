/*
 * Shows one user's name and avatar and turns a tap on the row into a DispatchingClickListener call
 * that is given this holder. itemData keeps the row the holder was last bound to. Dependencies are
 * injected from the row view's view component when the holder is created, so bind can use the
 * image loader right away.
 */
package velrato.android.aldeno.presentation.screen.userlist.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.userlist.UserListBus
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A user row: avatar and name. A click is posted on the UserListBus, whose subscribers open the
 * profile or return the user to the caller.
 */
class UserListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userListBus: UserListBus

    lateinit var itemData: UserListItem

    init {
        // Runs once per holder, before any bind. imageLoader and userListBus are lateinit and
        // would throw if read before this line.
        Injector.getViewComponent(itemView).injectUserListItemViewHolder(this)
    }

    fun bind(item: UserListItem) {
        itemView.findViewById<TextView>(R.id.user_name).text = item.displayName
        imageLoader.loadThumbnail(item.avatar, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
            .placeholder(R.drawable.ic_user_avatar_placeholder)
            .into(itemView.findViewById<ImageView>(R.id.user_avatar))
        // Set again on every bind because RecyclerView reuses holders for other rows. The click
        // listener is replaced at the same time, so a tap refers to the row now shown.
        itemData = item
        itemView.setOnClickListener(DispatchingClickListener(this, 23))
    }
}
