/*
 * Shows a diary day header as the local short weekday over the day of the month, tinting both with
 * the injected accent color when the day is today. Collapsed headers start invisible, and two
 * DiaryDayHeaderAnimator runnables are posted to the item view so they run after the current
 * layout pass. A tap on the header reports the bound item to the listener. Each holder injects its
 * own accent color.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.view.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryHeaderItem
import velrato.android.aldeno.pro.teamwave.R
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * Day header of the diary: the short day of the week above the day of the month. Today is shown
 * in the accent color. A collapsed header fades in with [DiaryDayHeaderAnimator].
 */
class DiaryDayHeaderDelegateAdapter(
    private val listener: DiaryAdapter.Listener,
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(parent.inflateView(R.layout.view_holder_diary_day_header, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as ViewHolder
        viewHolder.item = item as DiaryHeaderItem

        val dayOfWeek = viewHolder.itemView.findViewById<TextView>(R.id.day_of_week)
        val numberOfMonth = viewHolder.itemView.findViewById<TextView>(R.id.number_of_month)
        val date = item.timestamp.toDate()
        // New formatters are built on each bind, using the device locale, so the texts follow the
        // user's language; "EEE" gives a short name such as "Mon" and "d" gives "5".
        dayOfWeek.text = SimpleDateFormat("EEE", Locale.getDefault()).format(date)
        numberOfMonth.text = SimpleDateFormat("d", Locale.getDefault()).format(date)
        // Only today is tinted; no color is set for other days here.
        if (item.timestamp.isToday()) {
            dayOfWeek.setTextColor(viewHolder.accentColor.getColor())
            numberOfMonth.setTextColor(viewHolder.accentColor.getColor())
        }

        // The alpha is set on every bind, so a recycled view never keeps a value from an earlier
        // item.
        if (item.isCollapsed) {
            dayOfWeek.alpha = 0f
            numberOfMonth.alpha = 0f
            // Posted rather than run at once so the animators start after the view is attached and
            // laid out; the two runnables get 0 and 1.
            viewHolder.itemView.post(DiaryDayHeaderAnimator(viewHolder, 0))
            viewHolder.itemView.post(DiaryDayHeaderAnimator(viewHolder, 1))
        } else {
            dayOfWeek.alpha = 1f
            numberOfMonth.alpha = 1f
        }
        // The listener reads the holder's item when tapped, so it follows rebinds.
        viewHolder.itemView.setOnClickListener { listener.onItemClicked(viewHolder.item) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @Inject
        lateinit var accentColor: AccentColor

        lateinit var item: DiaryHeaderItem

        init {
            Injector.component(itemView).injectDiaryDayHeaderViewHolder(this)
        }
    }
}
