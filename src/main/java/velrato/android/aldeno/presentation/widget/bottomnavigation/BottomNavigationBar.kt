/*
 * A bottom navigation bar built on AHBottomNavigation that sets its item title typeface to the
 * sofia_pro_regular font when it is constructed.
 */
package velrato.android.aldeno.presentation.widget.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import velrato.android.aldeno.pro.teamwave.R

class BottomNavigationBar(context: Context?, attrs: AttributeSet?) : AHBottomNavigation(context, attrs) {
    init {
        // Uses the view's own non-null context rather than the nullable constructor parameter.
        setTitleTypeface(ResourcesCompat.getFont(this.context, R.font.sofia_pro_regular))
    }
}
