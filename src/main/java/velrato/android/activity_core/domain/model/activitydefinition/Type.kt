/*
 * Activity definition types with their integer ids; fromId scans the values and throws
 * UnknownActivityDefinitionType for any id other than 0 or 1.
 */
package velrato.android.activity_core.domain.model.activitydefinition

enum class Type(val id: Int) {
    CARDIO(0),
    STRENGTH(1);

    companion object {

        fun fromId(id: Int): Type {
            for (type in Type.values()) {
                if (type.id == id) {
                    return type
                }
            }
            throw UnknownActivityDefinitionType(id)
        }
    }

    class UnknownActivityDefinitionType(i: Int) : Exception("ActivityDefinition unknown type : " + i)
}
