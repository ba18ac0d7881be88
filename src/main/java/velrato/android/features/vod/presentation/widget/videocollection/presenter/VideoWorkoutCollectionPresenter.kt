/*
 * Presenter with a lateinit View callback that must be assigned before use; the widget assigns
 * itself here and receives workout clicks through it.
 */
package velrato.android.features.vod.presentation.widget.videocollection.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import javax.inject.Inject

class VideoWorkoutCollectionPresenter @Inject constructor() : Presenter() {

    lateinit var view: View

    interface View {

        fun onWorkoutClicked(item: VideoWorkoutListItem)
    }
}
