/*
 * A list item for a notice made either from a string resource and icon, or from a raw message with
 * a fixed icon.
 */
package velrato.android.aldeno.presentation.widget.stream.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import velrato.android.common.presentation.adapter.ListItem
import velrato.android.aldeno.pro.teamwave.R

class StreamItemMessage : ListItem {
    var message: String? = null
    var textResId: Int? = null
    var iconResId: Int = 0

    constructor(@StringRes textResId: Int, @DrawableRes iconResId: Int) {
        this.textResId = textResId
        this.iconResId = iconResId
    }

    constructor(message: String) {
        this.message = message
        this.iconResId = R.drawable.ic_no
    }

    override val uniqueId: Long get() {
        // Every instance shares this id.
        return 2147483643L
    }

    override fun getViewType(): Int {
        // 2147483643 is Int.MAX_VALUE - 4, the key StreamAdapter maps to
        // StreamItemMessageDelegateAdapter.
        return 2147483643
    }
}
