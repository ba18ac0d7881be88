package velrato.android.ui.activity.presentation.widget.activity.strength

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainer
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set.UnitTextView
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class ActivityStrengthDataView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    @Inject lateinit var navigator: NavigatorActivityUI
    @Inject lateinit var presenter: ActivityStrengthDataPresenter
    @Inject lateinit var accentColor: AccentColor

    init {
        // Inflation must come first so the lookups below find their views in this layout.
        LayoutInflater.from(context).inflate(R.layout.widget_activity_meta_data_strength, this, true)
        // Injection runs before any listener can fire, since the listeners read the presenter.
        InjectorActivityUI.getComponent(this).inject(this)

        // Each button gets one listener whose action code picks the branch in
        // ActivityStrengthClickListener.
        with(findViewById<LinearLayout>(R.id.main_stat_holder)) {
            setOnClickListener(ActivityStrengthClickListener(this@ActivityStrengthDataView, ActivityStrengthDataView.ADVANCED_STRENGTH))
        }

        with(findViewById<StrengthSetContainerView>(R.id.sets)) {
            setOnSetClickedListener(object : StrengthSetContainer.OnSetClickedListener {
                override fun onSetClicked(index: Int) {
                    // Reading it fails until an activity info has been set
                    presenter.activityInfo
                }
            })
        }

        with(findViewById<ImageButton>(R.id.activity_note)) {
            setOnClickListener(ActivityStrengthClickListener(this@ActivityStrengthDataView, ActivityStrengthDataView.COMMENT_TOGGLE))
        }

        with(findViewById<BrandAwareImageView>(R.id.button_skip)) {
            setOnClickListener(ActivityStrengthClickListener(this@ActivityStrengthDataView, ActivityStrengthDataView.SKIP))
        }
    }

    /**
     * Action codes for ActivityStrengthClickListener; they must stay distinct, since the listener
     * switches on them.
     */
    companion object {
        val COMMENT_TOGGLE = 2
        val ADVANCED_STRENGTH = 1
        val SKIP = 0
    }

    /**
     * The main stat title and value live in the inflated layout, so these need the inflate in init
     * to have run.
     */
    internal fun setMainSetTitleText(text: String) {
        findViewById<TextView>(R.id.main_stat_title).text = text
    }

    internal fun setMainSetUnit(unit: String) {
        findViewById<UnitTextView>(R.id.main_stat_value).unit = unit
    }

    internal fun setMainSetValue(value: Int) {
        findViewById<UnitTextView>(R.id.main_stat_value).amount = value
    }
}
