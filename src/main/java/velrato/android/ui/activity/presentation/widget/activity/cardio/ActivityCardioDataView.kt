/*
 * Custom RelativeLayout that shows a cardio activity's main stat, calories, distance and speed,
 * and turns taps on them into actions. On construction it inflates its layout into itself, has its
 * navigator, presenter and accent color injected, then attaches one CardioClickListener to each
 * tappable child, tagged with an index from 0 to 5 that selects the action. The setters write
 * straight into the inflated child views, so they depend on the init block having run. The
 * remaining duration is the exception: it goes through the presenter instead of being written
 * here.
 */
package velrato.android.ui.activity.presentation.widget.activity.cardio

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityCardioDataView(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    /**
     * These three lateinit fields are filled by the injection call in init; reading any of them
     * before that call throws.
     */
    @Inject
    lateinit var navigator: NavigatorActivityUI
    @Inject
    lateinit var presenter: ActivityCardioDataPresenter
    @Inject
    lateinit var accentColor: AccentColor

    init {
        // Inflating with attachToRoot set to true makes the layout's children children of this
        // view, which is why the findViewById calls below and in every setter find them.
        LayoutInflater.from(context).inflate(R.layout.widget_activity_meta_data_cardio, this, true)
        InjectorActivityUI.fromView(this).inject(this)

        // Each index picks a branch in CardioClickListener.onClick: 0 notes, 1 skip, 2 duration, 3
        // calories, 4 distance, 5 speed.
        findViewById<ImageButton>(R.id.activity_note).setOnClickListener(CardioClickListener(this, 0))
        findViewById<BrandAwareImageView>(R.id.button_skip).setOnClickListener(CardioClickListener(this, 1))
        findViewById<LinearLayout>(R.id.main_stat_holder).setOnClickListener(CardioClickListener(this, 2))
        findViewById<LinearLayout>(R.id.kcal_holder).setOnClickListener(CardioClickListener(this, 3))
        findViewById<LinearLayout>(R.id.distance_holder).setOnClickListener(CardioClickListener(this, 4))
        findViewById<LinearLayout>(R.id.speed_holder).setOnClickListener(CardioClickListener(this, 5))
    }

    fun setCardioSpeedLabel(text: String) {
        findViewById<TextView>(R.id.cardio_speed_label).text = text
    }

    fun setCardioSpeedValue(value: Float) {
        // Float.toString applies no rounding or locale formatting, so 12.5f shows as "12.5" and
        // 10f as "10.0".
        findViewById<TextView>(R.id.cardio_speed_value).text = value.toString()
    }

    fun setDistanceHolderVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden holder takes up no space in the layout; the kcal
        // and speed holders follow the same rule.
        findViewById<LinearLayout>(R.id.distance_holder).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setDistanceLabel(text: String) {
        findViewById<TextView>(R.id.cardio_distance_label).text = text
    }

    fun setDistanceValue(value: Float) {
        findViewById<TextView>(R.id.cardio_distance_value).text = value.toString()
    }

    fun setKcalHolderVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.kcal_holder).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setKcalValue(kcal: Int) {
        findViewById<TextView>(R.id.cardio_kcal_value).text = kcal.toString()
    }

    fun setMainStatValueText(text: String) {
        findViewById<TextView>(R.id.main_stat_value).text = text
    }

    fun setRemainingDuration(remainingDuration: Duration) {
        // Unlike the other setters, this passes the value to the presenter rather than writing a
        // TextView here.
        presenter.showDuration(remainingDuration)
    }

    fun setSpeedHolderVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.speed_holder).visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
