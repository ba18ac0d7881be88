/*
 * Serializable image choice holding an id number, an optional remote thumbnail string, an optional
 * local Bitmap and a mutable selected flag.
 */
package velrato.android.aldeno.presentation.screen.workout.editor.model

import android.graphics.Bitmap
import java.io.Serializable

class WorkoutEditorImageItem(val idNumber: Int, val thumbnail: String?, var localThumbnail: Bitmap?) : Serializable {

    /**
     * Recomputed on every read, so it follows later changes to localThumbnail; an empty thumbnail
     * string counts as absent.
     */
    val hasAnyThumbnail: Boolean get() = (thumbnail != null && thumbnail.isNotEmpty()) || localThumbnail != null
    val hasRemoteThumbnail: Boolean = thumbnail != null && thumbnail.isNotEmpty()
    var selected: Boolean = false

    override fun toString(): String {
        return "WorkoutEditorImageItem(idNumber=$idNumber," +
                " thumbnail=$thumbnail, " +
                "localThumbnail=$localThumbnail, " +
                "isSelected=$selected)"
    }

    /**
     * Equality and the hash include the mutable selected flag and use the Bitmap's own equals and
     * hashCode, so two items match only while their selection matches too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkoutEditorImageItem) return false
        if (idNumber != other.idNumber) return false
        if (thumbnail != other.thumbnail) return false
        if (localThumbnail != other.localThumbnail) return false
        return selected == other.selected
    }

    override fun hashCode(): Int {
        var result = idNumber
        result = 31 * result + (thumbnail?.hashCode() ?: 0)
        result = 31 * result + (localThumbnail?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }
}
