/*
 * Pairs an equipment key with its display name.
 */
package velrato.android.activity_core.domain.model.activitydefinition

data class ActivityEquipment(val technicalName: String, val name: String)
