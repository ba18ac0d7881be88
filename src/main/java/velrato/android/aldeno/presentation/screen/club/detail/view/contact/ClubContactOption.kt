package velrato.android.aldeno.presentation.screen.club.detail.view.contact

import velrato.android.aldeno.pro.teamwave.R

/**
 * An option how the user can contact this club.
 * The [nameResId] is the title shown in the contact options dialog of the [ClubContactCard].
 */
enum class ClubContactOption(val nameResId: Int) {
    /**
     * Declaration order has no effect on the dialog. Row order comes from
     * ClubContactItem.contactOptions.
     */
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    WEBSITE(R.string.website),
    FACEBOOK(R.string.facebook);
}
