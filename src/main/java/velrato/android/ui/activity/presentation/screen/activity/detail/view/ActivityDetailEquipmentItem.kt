package velrato.android.ui.activity.presentation.screen.activity.detail.view

/**
 * One piece of equipment on the activity detail and player screens: [key] is the technical name
 * (it names the image), [label] the name shown.
 */
data class ActivityDetailEquipmentItem(val key: String, val label: String)
