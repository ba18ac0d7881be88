package velrato.android.features.vod.injection.component

import velrato.android.features.vod.presentation.screen.overview.view.VideoWorkoutViewHolder
import velrato.android.features.vod.presentation.widget.videocollection.view.VideoWorkoutCollectionWidget

/** The video workout feature's part of the app's view component. */
interface VideoWorkoutViewComponent {
    fun injectViewHolder(holder: VideoWorkoutViewHolder)

    fun injectCollectionWidget(widget: VideoWorkoutCollectionWidget)

    fun injectVideoWorkoutViewHolder(videoWorkoutViewHolder: VideoWorkoutViewHolder) = injectViewHolder(videoWorkoutViewHolder)

    fun injectVideoWorkoutCollectionWidget(videoWorkoutCollectionWidget: VideoWorkoutCollectionWidget) =
        injectCollectionWidget(videoWorkoutCollectionWidget)

    fun inject(widget: VideoWorkoutCollectionWidget) = injectVideoWorkoutCollectionWidget(widget)
}
