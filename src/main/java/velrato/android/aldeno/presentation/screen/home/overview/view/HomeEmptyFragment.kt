package velrato.android.aldeno.presentation.screen.home.overview.view

import androidx.fragment.app.Fragment
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem

/**
 * This fragment is a dummy fragment that is used as a placeholder.
 */
class HomeEmptyFragment() : Fragment(),
    BottomNavigationItem.BottomNavItemView {

    /**
     * Placeholder tab content; every navigation callback is deliberately a no-op.
     */
    companion object {}

    override fun setTitle(title: String) {

    }

    override fun refreshIcon() {

    }

    override fun clearSelection() {

    }

    override fun hideTitle() {

    }

    override fun resetState() {

    }

    override fun notifyChanged() {

    }
}
