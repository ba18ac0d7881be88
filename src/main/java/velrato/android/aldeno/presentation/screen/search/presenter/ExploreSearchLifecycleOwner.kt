package velrato.android.aldeno.presentation.screen.search.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

// Exposes the presenter's lifecycle to LiveData observers.
class ExploreSearchLifecycleOwner(private val presenter: ExploreSearchPresenter) : LifecycleOwner {

    /**
     * Observers registered with this owner follow the presenter's lifecycle rather than the
     * activity's, so their removal depends on the presenter's state.
     */
    override val lifecycle: Lifecycle
        get() = presenter.lifecycle
}
