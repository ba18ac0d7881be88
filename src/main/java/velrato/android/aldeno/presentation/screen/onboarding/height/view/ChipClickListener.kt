/*
 * Routes a unit chip tap to the fragment: index 0 shows the centimetre input, and any other index
 * shows the feet-and-inches input.
 */
package velrato.android.aldeno.presentation.screen.onboarding.height.view

import android.view.View

class ChipClickListener(private val fragment: HeightIntakeFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            DEFAULT_INDEX -> fragment.showMetricInput()
            else -> fragment.showImperialInput()
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
