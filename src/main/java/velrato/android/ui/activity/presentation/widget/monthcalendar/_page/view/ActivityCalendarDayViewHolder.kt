/*
 * Holds the views of one day cell in the month calendar and applies its styling. Construction
 * injects dependencies through the injector found from itemView, so context and accentColor are
 * set before any method runs. The caller must assign day, month and monthSetup before calling
 * highlightToday or resetDayStyle, because both methods read them. resetDayStyle returns the cell
 * to its base look and greys out days outside the setup's range. highlightToday applies the white,
 * bold, circled style, and addIcon appends icons to the cell's flexbox, with at most one per
 * resource id.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.view

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.toPx
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ActivityCalendarDayViewHolder(val itemView: View) {

    @Inject lateinit var bus: ActivityCalendarPageBus
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var context: Context
    @Inject lateinit var accentColor: AccentColor

    lateinit var day: Timestamp
    lateinit var month: Timestamp
    lateinit var monthSetup: MonthCalendarSetup

    /**
     * Keyed by drawable resource id so that each icon is added at most once; insertion order
     * matches the order in which the views were added to the container.
     */
    var iconViews = LinkedHashMap<Int, ImageView>()

    /**
     * Set by highlightToday and cleared by resetDayStyle.
     */
    var isToday = false

    init {
        InjectorActivityUI.getInjector(itemView).inject(this)
    }

    fun addIcon(iconResId: Int) {
        if (iconViews.containsKey(iconResId)) {
            return
        }

        val imageView = ImageView(context)
        imageView.setImageResource(iconResId)
        // Adds 2 units of horizontal padding on each side, converted by toPx.
        imageView.setPadding(2.toPx(context), 0, 2.toPx(context), 0)
        iconViews[iconResId] = imageView

        itemView.findViewById<FlexboxLayout>(R.id.icon_container).addView(imageView)
    }

    fun highlightToday() {
        // Days whose month differs from month are left unchanged.
        if (day.isSameMonth(month)) {
            isToday = true
            itemView.findViewById<TextView>(R.id.date).setTextColor(ResourcesCompat.getColor(itemView.resources, R.color.white, null))
            itemView.findViewById<TextView>(R.id.date).setTypeface(itemView.findViewById<TextView>(R.id.date).typeface, Typeface.BOLD)
            itemView.findViewById<BrandAwareImageView>(R.id.circle).makeVisible()
        }
    }

    fun resetDayStyle() {
        isToday = false

        itemView.findViewById<BrandAwareImageView>(R.id.circle).makeInvisible()

        var textColor = ContextCompat.getColor(itemView.context, R.color.fg_text_primary)

        // Today always takes the accent colour, because the range check sits in the else branch.
        // For example, if minDate is after today, today is still accent-coloured and its
        // clickability is not changed here.
        if (day.isToday()) {
            textColor = accentColor.getColor()
        } else if (
            (monthSetup.minDate?.let {
                day.isBefore(
                    it
                )
            } == true) ||
            (monthSetup.maxDate?.let {
                day.isAfter(
                    it
                )
            } == true)
        ) {
            textColor = ContextCompat.getColor(itemView.context, R.color.fg_text_secondary)
            itemView.findViewById<ConstraintLayout>(R.id.day).isClickable = false
        }

        itemView.findViewById<TextView>(R.id.date).setTextColor(textColor)
        itemView.findViewById<TextView>(R.id.date).setTypeface(itemView.findViewById<TextView>(R.id.date).typeface, Typeface.NORMAL)
    }
}
