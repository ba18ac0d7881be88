/*
 * Creates and binds the compose row of the community list. Each view holder injects its own
 * presenter, image loader and accent colour, then on bind loads the user's avatar, wires two click
 * areas and fills a spinner from CONTENT_TYPES. A spinner choice that differs from the item's
 * stored content type is written back into the item and published through the presenter, where the
 * community screen hears it.
 */
package velrato.android.aldeno.presentation.screen.home.community.view.compose.view

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.recyclerview.widget.RecyclerView

import communityview.CommunityViewClickListener

import velrato.android.common.domain.api.socialupdate.requester.SocialUpdateRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.community.view.compose.model.CommunityStreamComposeItem
import velrato.android.aldeno.presentation.screen.home.community.view.compose.presenter.CommunityComposeItemPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * The compose row of the community stream: the user's avatar, a field that opens the post
 * composer and a selector for the stream's content type (all updates or only the user's own).
 */
class CommunityComposeItemDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CommunityComposeItemViewHolder(parent.inflateView(R.layout.view_holder_community_compose, false))

    /**
     * Both casts are unchecked, so this delegate must only be registered for the compose item's
     * view type; any other holder or item fails with a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as CommunityComposeItemViewHolder).bind(item as CommunityStreamComposeItem)
    }

    inner class CommunityComposeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        @Inject lateinit var mCommunityComposeItemPresenter: CommunityComposeItemPresenter

        @Inject lateinit var mImageLoader: ImageLoader

        @Inject lateinit var accentColor: AccentColor

        init {
            // Injection runs in the constructor, so all the fields are ready before the first
            // bind.
            Injector.viewComponent(view).injectCommunityComposeItemViewHolder(this)
        }

        fun getPresenter(): CommunityComposeItemPresenter = mCommunityComposeItemPresenter

        fun bind(item: CommunityStreamComposeItem) {
            // The avatar URL is read from the presenter's user details on every bind, so a changed
            // avatar shows on the next rebind.
            mImageLoader.load(mCommunityComposeItemPresenter.mUserDetails.avatarUrl)
                .placeholder(R.drawable.ic_gender_neutral)
                .into(itemView.findViewById<RoundedImageView>(R.id.user_profile_image))

            // Both click areas go to CommunityViewClickListener with this holder, and the number
            // tells them apart: 1 for the compose field, 0 for the content type area.
            itemView.findViewById<View>(R.id.compose_text).setOnClickListener(CommunityViewClickListener(this, 1))
            itemView.findViewById<View>(R.id.content_type_touch_area).setOnClickListener(CommunityViewClickListener(this, 0))

            val spinner = itemView.findViewById<AppCompatSpinner>(R.id.content_type_selector)
            val labels = CONTENT_TYPES.map { itemView.context.getString(it.second) }
            // A new adapter is built on every bind, filled with the labels resolved from the
            // current context.
            spinner.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, labels)
            // The listener is removed before setSelection so that moving the spinner to the stored
            // value does not count as a choice. Without this, a recycled holder's previous
            // listener would act on the previous item.
            spinner.onItemSelectedListener = null
            // An unknown content type gives index -1, which is clamped to 0, so the spinner falls
            // back to ALL without changing the item. The false argument turns off the selection
            // animation.
            spinner.setSelection(CONTENT_TYPES.indexOfFirst { it.first == item.contentType }.coerceAtLeast(0), false)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val contentType = CONTENT_TYPES[position].first
                    // Selection callbacks can report the entry that is already chosen, for example
                    // when the listener is attached. Comparing with the item's value drops these,
                    // so only a real change is published.
                    if (contentType != item.contentType) {
                        // The item is updated before publishing, so a later rebind of this holder
                        // shows the new choice.
                        item.contentType = contentType
                        mCommunityComposeItemPresenter.onContentTypeSelected(contentType)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    companion object {
        /**
         * The list order sets the spinner positions: position 0 is ALL and position 1 is YOU. Each
         * pair maps a content type to its label string.
         */
        private val CONTENT_TYPES = listOf(
            Pair(SocialUpdateRequester.ContentType.ALL, R.string.community_stream_all),
            Pair(SocialUpdateRequester.ContentType.YOU, R.string.community_stream_you)
        )
    }
}
