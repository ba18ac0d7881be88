package velrato.android.aldeno.presentation.screen.workout.editor.model

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class WorkoutEditorWorkoutImagesInteractor @Inject constructor() {
    val imageItems = ArrayList<WorkoutEditorImageItem>()
    var selectedIndex: Int = 0

    @Inject lateinit var resourceRetriever: ResourceRetriever

    fun selectImage(imageItem: WorkoutEditorImageItem) {
        for (element in imageItems) {
            // Matching uses equals, which includes the selected flag, so passing an item whose
            // flag differs from the stored copy matches nothing and deselects everything.
            element.selected = element == imageItem
        }
    }
}
