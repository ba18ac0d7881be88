/*
 * Holds one navigation row: an icon, a title and subtitle as resources or custom text, and the
 * type string that clicks are dispatched on.
 */
package velrato.android.aldeno.presentation.widget.card.accountnavigation.model

data class NavigationCardItem(
    val iconResId: Int,
    val titleResId: Int? = null,
    val subtitleResId: Int? = null,
    val customTitle: String? = null,
    val customSubtitle: String? = null,
    val type: String = ""
)
