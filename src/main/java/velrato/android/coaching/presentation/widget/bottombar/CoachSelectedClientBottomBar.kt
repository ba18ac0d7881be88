/*
 * Shows the coach's selected client name in a bottom bar and passes taps to the presenter. Init
 * inflates the layout, injects the presenter and pads the label above the navigation bar. It then
 * sets itself as the presenter's view. When userDetails.isLocalCoachClient() holds, it shows the
 * name stored in preferences; otherwise it hides itself.
 */
package velrato.android.coaching.presentation.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import velrato.android.coaching.injection.component.CoachingViewComponent
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.setGone
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class CoachSelectedClientBottomBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), CoachSelectedClientBottomBarPresenter.View {

    @Inject
    lateinit var presenter: CoachSelectedClientBottomBarPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_coach_client_bottom_bar, this, true)

        val injector = CommonInjector.injector
        val component = injector.getViewComponent(CoachingViewComponent::class, this) as CoachingViewComponent
        // Injection must come before any use of presenter below, since reading a lateinit property
        // before it is set throws.
        component.injectBottomBar(this)

        // Keep the label clear of the navigation bar
        val labelHolder = findViewById<LinearLayout>(R.id.label_holder)
        // paddingBottom refers to the same label_holder view, so the bottom padding grows by the
        // navigation bar height; for example, 8 + 48 gives 56 px.
        val paddingBottom = findViewById<LinearLayout>(R.id.label_holder)
        labelHolder.setPadding(labelHolder.paddingLeft, labelHolder.paddingTop, labelHolder.paddingRight, paddingBottom.paddingBottom + context.getNavigationBarHeight())

        findViewById<LinearLayout>(R.id.label_holder).setOnClickListener {
            presenter.onBottomBarClicked()
        }

        // The view must be set before presenter.view is read below, because it is lateinit.
        presenter.view = this
        val userDetails = presenter.userDetails

        if (userDetails.isLocalCoachClient()) {
            presenter.view.setLabelText(VelratoAppBase.prefs.getString("selected_coach_client.name", ""))
        } else {
            hide()
        }
    }

    fun hide() {
        setGone()
    }

    override fun setLabelText(name: String) {
        findViewById<TextView>(R.id.label).text = name
    }


}
