package velrato.android.ui.activity.presentation.screen.activity.detail.view

import android.view.View

/**
 * Click listener for the views of a [StrengthSetCollectionView].
 *
 * Can be a strength set, the rest after it, or the add set view itself.
 */
class StrengthSetClickListener(
    private val widget: StrengthSetCollectionView,
    private val clickTarget: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val onClickListener = widget.listener

        // 0 is a set, 1 a rest, anything else the add button; the first two need an Int tag on the
        // view or the cast throws.
        when (clickTarget) {
            0 -> onClickListener?.onSetClicked(v.tag as Int)
            1 -> onClickListener?.onRestClicked(v.tag as Int)
            else -> onClickListener?.onAddSetClicked()
        }
    }
}
