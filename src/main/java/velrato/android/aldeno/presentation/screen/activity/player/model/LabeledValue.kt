package velrato.android.aldeno.presentation.screen.activity.player.model

/** One value of the player's detail box with the label shown under it (e.g. "2/4" and "Set"). */
data class LabeledValue(val value: String, val label: String)
