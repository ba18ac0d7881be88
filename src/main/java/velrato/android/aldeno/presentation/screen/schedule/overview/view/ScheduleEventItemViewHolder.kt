/*
 * Binds one ScheduleEventItem into a class row and reports taps on the row to EventItemListener.
 * The constructor injects imageLoader and installs the tap handler, and bind records the item,
 * fills the texts and hides the optional lines that have nothing to show. RecyclerView reuses
 * holders, so bind sets every optional view both ways each time.
 */
package velrato.android.aldeno.presentation.screen.schedule.overview.view

import android.text.format.DateFormat
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.schedule.ScheduleEventState
import velrato.android.aldeno.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.view_holder_schedule_event_item.view.*

import javax.inject.Inject

/**
 * One class row: time, name, instructors, location, booking state and the first instructor's
 * picture.
 */
class ScheduleEventItemViewHolder(
    view: View,
    private val listener: EventItemListener
) : RecyclerView.ViewHolder(view) {

    /**
     * Set by the Injector call in init, before any bind needs it for instructor pictures.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The item last bound; null until the first bind.
     */
    private var item: ScheduleEventItem? = null

    init {
        Injector.obtain(view).injectScheduleEventItemViewHolder(this)
        // Reads item at tap time instead of capturing it, so a reused holder reports the data it
        // currently shows, and a tap before any bind does nothing.
        itemView.setOnDebouncedClickListener { item?.let { listener.onEventItemClicked(it) } }
    }

    fun bind(eventItem: ScheduleEventItem) {
        item = eventItem
        val event = eventItem.event
        val context = itemView.context
        // Follows the device's 12- or 24-hour setting, so an 18:30 start may show as 6:30 PM.
        val timeFormat = DateFormat.getTimeFormat(context)

        itemView.event_time.text = timeFormat.format(event.eventStart.toDate())
        itemView.event_end_time.text = timeFormat.format(event.eventEnd.toDate())
        // Falls back from activity name to service name to the generic class label, e.g. a null
        // activity name with service name "Cycle" shows "Cycle".
        itemView.event_title.text = event.activityName ?: event.serviceName ?: context.getString(R.string.schedule_class)

        val instructorNames = event.instructors.joinToString(", ") { it.name }
        itemView.event_instructor.text = instructorNames
        // With no instructors joinToString gives an empty string and the line is hidden; two
        // instructors show as "A, B".
        if (instructorNames.isEmpty()) itemView.event_instructor.gone() else itemView.event_instructor.visible()

        itemView.event_location.text = event.classLocation ?: ""
        // Null and empty locations both hide the line; the text is still set to empty so a reused
        // row keeps no old location.
        if (event.classLocation.isNullOrEmpty()) itemView.event_location.gone() else itemView.event_location.visible()

        // All four booked variants share one label, FULL has its own, and every other state hides
        // the status line.
        val statusRes = when (event.getEventState(event.hasEnded())) {
            ScheduleEventState.BOOKED,
            ScheduleEventState.BOOKED_LIMITED_CANCEL_TIME,
            ScheduleEventState.NOT_CANCELABLE,
            ScheduleEventState.TOO_LATE_TO_CANCEL -> R.string.schedule_event_status_booked
            ScheduleEventState.FULL -> R.string.schedule_event_status_full
            else -> null
        }
        if (statusRes != null) {
            itemView.event_status.setText(statusRes)
            itemView.event_status.visible()
        } else {
            itemView.event_status.gone()
        }

        val picture = event.instructors.firstOrNull()?.picture
        // Setting the placeholder directly replaces a picture left from an earlier bind when the
        // new first instructor has no picture or there are no instructors.
        if (picture.isNullOrEmpty()) {
            itemView.instructor_image.setImageResource(R.drawable.ic_user_avatar_placeholder)
        } else {
            imageLoader.load(picture).placeholder(R.drawable.ic_user_avatar_placeholder).centerCrop().into(itemView.instructor_image)
        }
    }

    interface EventItemListener {
        fun onEventItemClicked(eventItem: ScheduleEventItem)
    }
}
