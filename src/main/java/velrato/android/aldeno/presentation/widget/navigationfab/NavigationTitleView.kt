/*
 * Inflates the navigation title layout into itself when constructed and adds no state or behaviour
 * of its own.
 */
package velrato.android.aldeno.presentation.widget.navigationfab

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.aldeno.pro.teamwave.R

class NavigationTitleView(context: Context) : ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.navigation_title_view, this, true)
    }
}
