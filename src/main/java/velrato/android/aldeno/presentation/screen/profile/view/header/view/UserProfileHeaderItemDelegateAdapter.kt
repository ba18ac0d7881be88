/*
 * Binds a UserProfileHeaderItem into a recycler row that hosts a UserProfileHeaderView. The row's
 * header view supplies its injected presenter, which receives the view and the item. The presenter
 * then gets a subscription that routes bus bitmaps to the header image. Last, the name container's
 * clickability is set by comparing two user ids.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.presentation.screen.profile.UserProfileBus
import velrato.android.aldeno.presentation.screen.profile.view.header.model.UserProfileHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import rx.functions.Action1

class UserProfileHeaderItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return UserProfileHeaderItemViewHolder(parent.inflateView(R.layout.view_holder_user_profile_header, false))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        // Both casts throw ClassCastException if this delegate is handed any other holder or item
        // type.
        val viewHolder = holder as UserProfileHeaderItemViewHolder
        val userProfileHeaderItem = item as UserProfileHeaderItem
        val profileHeaderView = viewHolder.itemView.findViewById<UserProfileHeaderView>(R.id.user_profile_header)
        val presenter = profileHeaderView.presenter
        presenter.view = profileHeaderView
        presenter.bind(userProfileHeaderItem)
        presenter.subscriptions.add(presenter.userProfileBus.subscribe(
            UserProfileBus.bitmapSubject,
            Action1<Bitmap> { bitmap -> profileHeaderView.setImage(bitmap) }
        ))

        // If the item's userId equals userDetails.profileUserId, hideProgress makes name_container
        // clickable; any other id calls showProgress, which makes it unclickable.
        if (presenter.item.userProfile.userId == presenter.userDetails.profileUserId) {
            presenter.view.hideProgress()
        } else {
            presenter.view.showProgress()
        }
    }
}
