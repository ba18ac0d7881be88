/*
 * Builds one column of the history chart: four bars for calories, carbs, proteins and fats, sized
 * from the entry's percentages, plus a date label. The constructor does all the work. It inflates
 * the layout, injects the converter, sizes each bar through animateProgress and formats the date,
 * so the view is complete as soon as it is created.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.view

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.aldeno.pro.teamwave.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

class NutritionHistoryItemView(context: Context, var nutritionHistory: NutritionHistoryItemJsonModel,
    var shouldAnimate: Boolean) : LinearLayout(context) {

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_nutrition_history_card_item, this, true)
        // Injection must come before the animateProgress calls below, which read the lateinit
        // dimensionConverter.
        Injector.viewComponent(this).injectNutritionHistoryItemView(this)
        // Zero width with weight 1 lets the container share its width equally among the items.
        layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

        val kcal = findViewById<View>(R.id.kcal_progress) as ImageView
        animateProgress(kcal, nutritionHistory.caloriesPerc)

        val carb = findViewById<View>(R.id.carb_progress) as ImageView
        animateProgress(carb, nutritionHistory.carbsPerc)

        val protein = findViewById<View>(R.id.protein_progress) as ImageView
        animateProgress(protein, nutritionHistory.proteinsPerc)

        val fats = findViewById<View>(R.id.fats_progress) as ImageView
        animateProgress(fats, nutritionHistory.fatsPerc)

        val c = Calendar.getInstance()
        // The date must be in yyyy-MM-dd form; otherwise parse throws ParseException out of the
        // constructor.
        c.time = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(nutritionHistory.date)

        val time = Timestamp.Factory.fromMillis(c.timeInMillis)
        // The label is the day of the month followed by the month abbreviation in the app's
        // language.
        val text = String.format("%s %s", time.dayOfMonth().toString(), SimpleDateFormat("MMM",
                Language.getLocale()).format(time.toCalendar(time).time))
        (findViewById<View>(R.id.date) as TextView).text = text
    }

    fun animateProgress(progress: View, percentage: Int) {
        val fullHeightDp = 84f
        val minHeightDp = 3f

        val fullHeight = dimensionConverter.dpToPx(fullHeightDp)
        val minHeight = dimensionConverter.dpToPx(minHeightDp)
        // Bar height scales so that 150 percent fills the full 84dp: 75 maps to 42dp and 150 maps
        // to 84dp. Small values such as 0 or 5 are raised to the 3dp floor.
        val height = Math.max((percentage / 150f * fullHeight).roundToInt(), minHeight)

        // The animation starts from measuredHeight, which is 0 for a view not yet measured, so a
        // new bar grows from nothing. When shouldAnimate is false the duration is 0, and the bar
        // jumps straight to the target height.
        ValueAnimator.ofInt(progress.measuredHeight, height).apply {
            duration = if (shouldAnimate) 300 else 0.toLong()
            addUpdateListener {
                val params = progress.layoutParams
                params.height = it.animatedValue as Int
                // Reassigning layoutParams is what makes the new height take effect.
                progress.layoutParams = params
            }
            interpolator = DecelerateInterpolator()
        }.start()
    }

    companion object
}
