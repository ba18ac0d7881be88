package velrato.android.aldeno.presentation.screen.workout.editor.model

import android.graphics.Bitmap
import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

class WorkoutEditorWorkoutImagesInteractor @Inject constructor() {
    val imageItems = ArrayList<WorkoutEditorImageItem>()
    var selectedIndex: Int = 0

    @Inject lateinit var resourceRetriever: ResourceRetriever

    /**
     * The workout's own image is the first item and starts selected; a workout without an image
     * gets no item.
     */
    fun getWorkoutImages(imageUrl: String?): List<WorkoutEditorImageItem> {
        imageItems.clear()
        if (!imageUrl.isNullOrEmpty()) {
            imageItems.add(WorkoutEditorImageItem(0, imageUrl, null).apply { selected = true })
        }
        selectedIndex = 0
        return imageItems
    }

    /**
     * A picked image is added after the others and becomes the selected one.
     */
    fun addImage(bitmap: Bitmap) {
        val imageItem = WorkoutEditorImageItem(imageItems.size, null, bitmap)
        imageItems.add(imageItem)
        selectImage(imageItem)
        selectedIndex = imageItems.size - 1
    }

    fun selectImage(imageItem: WorkoutEditorImageItem) {
        for (element in imageItems) {
            // Matching uses equals, which includes the selected flag, so passing an item whose
            // flag differs from the stored copy matches nothing and deselects everything.
            element.selected = element == imageItem
        }
    }
}
