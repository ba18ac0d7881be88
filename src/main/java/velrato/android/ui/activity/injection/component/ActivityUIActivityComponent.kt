/*
 * Declares the activity-scoped Dagger component through which the listed screens get their
 * injected members. Each inject overload takes one concrete screen class, and InjectorActivityUI
 * obtains an instance from the common component factory.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserActivity
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity
import velrato.android.ui.activity.presentation.screen.activity.history.view.ActivityHistoryActivity
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity
import velrato.android.ui.activity.presentation.screen.training.gpstracking.view.GpsTrackerActivity

/**
 * Bindings carrying ActivityScope are kept once per instance of this component.
 */
@ActivityScope
@Component
interface ActivityUIActivityComponent {

    /**
     * Dagger members injection fills the fields of the declared parameter type, so a subclass
     * needs its own overload here.
     */
    fun inject(target : ActivityBrowserActivity)

    fun inject(target : ActivityHistoryActivity)

    fun inject(target : StrengthActivityEditorActivity)

    fun inject(target : ActivityNotesActivity)

    fun inject(target : GpsTrackerActivity)
}
