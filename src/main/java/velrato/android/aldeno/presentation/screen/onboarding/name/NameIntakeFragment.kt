/*
 * Is the onboarding step that collects the user's first name inside a breadcrumb flow. onResume
 * prefills the field from userDetails, focuses it, shows the keyboard, and wires the keyboard's
 * Next and Done actions to loadContent. loadContent stores the trimmed name and reports back
 * through the listener. allowsBackNavigation permits leaving only when the trimmed name has 2 to
 * 20 characters.
 */
package velrato.android.aldeno.presentation.screen.onboarding.name

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.widget.doAfterTextChanged
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.setDoneAction
import velrato.android.common.extensions.setNextAction
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_intake_name.*
import javax.inject.Inject

class NameIntakeFragment : BreadCrumbFragment() {

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    override fun getAnalyticsScreen(): AnalyticsScreen = AnalyticsScreen.INTAKE_NAME

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Injector.fragmentComponent(this).inject(this)
        setTitle(R.string.intake_name_title)
        setContentView(View.inflate(context, R.layout.fragment_intake_name, null))

        // The 20-character limit matches the upper bound checked in allowsBackNavigation; emoji
        // are filtered out as they are typed.
        name.filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(20))
    }

    override fun setupViews() {}

    override fun loadContent() {
        softKeyboardController.hideKeyboard(name.windowToken)
        // Only the first name changes; the stored last name is passed back unchanged.
        userDetails.setName(getEnteredName(), userDetails.lastName)
        getListener()?.onBackClicked()
    }

    override fun allowsBackNavigation(): Boolean {
        val name = getEnteredName()
        // For example, "  Al " trims to "Al" (length 2) and passes, while "A" fails.
        return name.length in 2..20
    }

    override fun onResume() {
        super.onResume()

        // A stored "-" counts as no name, so the field is left empty in that case.
        if (userDetails.firstName != "-") {
            name.setText(userDetails.firstName)
        }
        name?.let {
            it.requestFocus()
            // Selecting everything lets the first keystroke replace a prefilled name.
            it.selectAll()
            softKeyboardController.showKeyboard(it)
        }
        name.setNextAction { loadContent() }
        name.setDoneAction { loadContent() }

        // The listener is notified after every edit and once more right away on resume.
        name.doAfterTextChanged { getListener()?.onHomeClicked() }

        getListener()?.onHomeClicked()

        analyticsInteractor.trackScreen(getAnalyticsScreen())
    }

    private fun getEnteredName(): String {
        return name.text.toString().trim()
    }
}
