/*
 * Lists the note categories. Each pairs a string resource for its display name with a lowercase
 * technical value.
 */
package velrato.android.coaching.domain.model.note

import androidx.annotation.StringRes

import velrato.android.aldeno.pro.teamwave.R

/**
 * The categories of a member note.
 */
enum class MemberNoteType constructor(@StringRes nameResId: Int, technicalValue: String) {

    GENERAL(R.string.note_type_general, "general"),
    COACHING(R.string.note_type_coaching, "coaching"),
    PRODUCTS(R.string.note_type_products, "products"),;

    @StringRes
    val nameResId: Int
    val technicalValue: String

    init {
        this.nameResId = nameResId
        this.technicalValue = technicalValue
    }
}
