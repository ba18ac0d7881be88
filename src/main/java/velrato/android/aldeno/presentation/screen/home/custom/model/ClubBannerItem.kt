package velrato.android.aldeno.presentation.screen.home.custom.model

/**
 * One club banner of the custom home screen: an image with an optional title, opened through its
 * web link or its in-app link. Kept as plain fields so it travels as JSON in fragment arguments.
 */
data class ClubBannerItem(
    val id: Long,
    val title: String,
    val image: String,
    val link: String,
    val appLink: String,
    val appLinkData: String
)
