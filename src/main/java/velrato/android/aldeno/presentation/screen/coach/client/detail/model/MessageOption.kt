/*
 * Lists the ways to contact a client, each tied to the string resource holding its label.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.model

import velrato.android.aldeno.pro.teamwave.R

enum class MessageOption(val nameResId: Int) {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp)
}
