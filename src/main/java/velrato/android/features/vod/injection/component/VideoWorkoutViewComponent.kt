/*
 * Declares member injection for the video workout view holder and the collection widget. Only the
 * first two methods are abstract; the other four forward to them through default bodies, so any of
 * the names may be called.
 */
package velrato.android.features.vod.injection.component

import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget

/** The video workout feature's part of the app's view component. */
interface VideoWorkoutViewComponent {
    fun injectVideoWorkoutViewHolder(videoWorkoutViewHolder: VideoWorkoutViewHolder)

    fun injectVideoWorkoutCollectionWidget(videoWorkoutCollectionWidget: VideoWorkoutCollectionWidget)

    fun injectViewHolder(holder: VideoWorkoutViewHolder) = injectVideoWorkoutViewHolder(holder)

    fun injectCollectionWidget(widget: VideoWorkoutCollectionWidget) = injectVideoWorkoutCollectionWidget(widget)

    fun inject(widget: VideoWorkoutCollectionWidget) = injectVideoWorkoutCollectionWidget(widget)

    fun inject(holder: VideoWorkoutViewHolder) = injectVideoWorkoutViewHolder(holder)
}
