/*
 * Names the two units a set's amount is counted in, each with a numeric id and display suffix.
 */
package velrato.android.activity_core.domain.model.activity.set

enum class SetType(val id: Int, val unit: String) {
    REPS(0, "x"),
    SECONDS(1, "s");

    companion object {

        /**
         * An unknown id throws instead of falling back to a default.
         */
        fun fromId(id: Int): SetType {
            for (type in SetType.values()) {
                if (type.id == id) {
                    return type
                }
            }
            throw IllegalArgumentException("Unknown set type for id : " + id)
        }
    }
}
