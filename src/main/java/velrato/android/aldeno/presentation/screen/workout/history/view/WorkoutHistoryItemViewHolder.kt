/*
 * Renders one workout history row. Each holder injects its dependencies from its view and builds a
 * greyscale filter once. bind fills the title, a start–end line worded for expired, upcoming or
 * current workouts, the thumbnail, and either a progress block or a completed block. Every visual
 * state is set both ways on each bind because RecyclerView reuses holders across items. Row taps
 * and the remove button get WorkoutHistoryItemClickListener instances that call back into this
 * holder's navigator and deleteClickListener.
 */
package velrato.android.aldeno.presentation.screen.workout.history.view

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.color.ColorFilterFactory
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.pro.teamwave.R
import java.util.Locale
import javax.inject.Inject

class WorkoutHistoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject internal lateinit var colorFilterFactory: ColorFilterFactory

    @Inject lateinit var navigator: Navigator

    var deleteClickListener: OnItemDeleteClickListener? = null

    /**
     * Built once per holder in init and reused on every bind.
     */
    var greyFilter: ColorMatrixColorFilter

    init {
        // Runs before anything reads the lateinit fields; without it bind would throw.
        Injector.component(view).inject(this)

        //  Prepare our greyscale color matrix.
        var blackAndWhite = floatArrayOf(1f, 0f, 0f, 0f, 10f, 0f, 1f, 0f, 0f, 10f, 0f, 0f, 1f, 0f, 10f, 0f, 0f, 0f, 1f, 0f)

        // setSaturation(0) turns the identity into a desaturating matrix, and postConcat applies
        // the array's matrix after that desaturation.
        val colorMatrix = ColorMatrix(blackAndWhite)
        val greyMatrix = ColorMatrix()
        greyMatrix.setSaturation(0f)
        greyMatrix.postConcat(colorMatrix)
        this.greyFilter = ColorMatrixColorFilter(greyMatrix)
    }

    fun bind(workoutHistoryItem: WorkoutHistoryItem, deleteClickListener: OnItemDeleteClickListener?) {
        this.deleteClickListener = deleteClickListener
        itemView.findViewById<TextView>(R.id.title).text = workoutHistoryItem.planName

        val dateLine = itemView.findViewById<View>(R.id.duration) as TextView
        val startRelative = formatRelativeDate(workoutHistoryItem.startDate)
        val endRelative = formatRelativeDate(workoutHistoryItem.endDate)
        // Future means the start day begins after today ends, so the workout starts tomorrow or
        // later. Expired means today began after the end day ended, so it ended yesterday or
        // earlier. Example, today the 10th: a start on the 11th is future, an end on the 9th is
        // expired, an end on the 10th is neither.
        val isFutureDate = Timestamp.Factory.now().endOfDay().isBefore(workoutHistoryItem.startDate.withTimeOfDay(0, 0, 0))
        val isExpired = Timestamp.Factory.now().withTimeOfDay(0, 0, 0).isAfter(workoutHistoryItem.endDate.endOfDay())

        var format: String
        // Expired is checked first, so it takes precedence if both flags are set.
        if (isExpired) {
            format = itemView.resources.getString(R.string.current_workout_start_end_expired)
        } else if (isFutureDate) {
            format = itemView.resources.getString(R.string.current_workout_start_end_future)
        } else {
            format = itemView.resources.getString(R.string.current_workout_start_end)
        }
        // The chosen pattern receives the start text first and the end text second.
        format = String.format(format, startRelative, endRelative)
        dateLine.text = format

        val thumbnail = itemView.findViewById<View>(R.id.image) as ImageView
        // A null or empty URL shows the bundled fallback image instead of loading.
        if (!TextUtils.isEmpty(workoutHistoryItem.thumbnailUrl)) {
            val builder : ImageLoaderBuilder = imageLoader.loadThumbnail(workoutHistoryItem.thumbnailUrl, ImageQualityPath.IMAGE_1280_720)
            builder.centerCrop()
            builder.into(thumbnail)
        } else {
            val drawable = resourceRetriever.getDrawable(R.drawable.workout_fallback_image)
            thumbnail.setImageDrawable(drawable)
        }

        //  Go greyscale for expired workouts.
        thumbnail.colorFilter = if (isExpired) greyFilter else null
        // Non-expired rows reset the filter and alpha, so a recycled row never keeps the grey
        // look.
        itemView.alpha = if (isExpired) 0.8f else 1f

        // Progress
        val doneActivitiesRatio = workoutHistoryItem.doneActivities.toDouble() / workoutHistoryItem.totalActivities.toDouble()
        // Example: 3 of 8 done gives 0.375, which rounds to 38. Only a rounded value of 100 or
        // more takes the completed branch.
        val doneActivitiesPercentage = Math.round(doneActivitiesRatio * 100).toInt()
        val doneString = String.format(resourceRetriever.getString(R.string.current_workout_exercises_done), workoutHistoryItem.doneActivities)

        // Each branch shows its own views and hides the other branch's, since the holder may last
        // have shown the other state.
        if (doneActivitiesPercentage < 100) {
            itemView.findViewById<ProgressBar>(R.id.progress).progress = doneActivitiesPercentage
            itemView.findViewById<TextView>(R.id.done_exercises).text = doneString

            val percentage = String.format(resourceRetriever.getString(R.string.percentage), doneActivitiesPercentage)
            itemView.findViewById<TextView>(R.id.done_percentage).text = percentage

            itemView.findViewById<ProgressBar>(R.id.progress).setVisible()
            itemView.findViewById<TextView>(R.id.done_exercises).setVisible()
            itemView.findViewById<TextView>(R.id.done_percentage).setVisible()

            itemView.findViewById<ImageView>(R.id.checkmark).setGone()
            itemView.findViewById<TextView>(R.id.completed_text).setGone()
        } else {
            // Reads as the completed label, a dash, then the same done-count text used in the
            // progress branch.
            val completedText = String.format("%s - %s",
                    resourceRetriever.getString(R.string.completed), doneString)
            itemView.findViewById<TextView>(R.id.completed_text).text = completedText

            itemView.findViewById<ProgressBar>(R.id.progress).setGone()
            itemView.findViewById<TextView>(R.id.done_exercises).setGone()
            itemView.findViewById<TextView>(R.id.done_percentage).setGone()

            itemView.findViewById<ImageView>(R.id.checkmark).setVisible()
            itemView.findViewById<TextView>(R.id.completed_text).setVisible()
        }

        // The delete variant is attached only when a listener exists, which keeps the !! in
        // WorkoutHistoryItemClickListener from throwing.
        if (this.deleteClickListener != null) {
            itemView.findViewById<View>(R.id.remove_button).setOnClickListener(WorkoutHistoryItemClickListener(this, workoutHistoryItem))
        } else {
            itemView.findViewById<View>(R.id.remove_button).setGone()
        }

        // A tap anywhere on the row opens the diary; WorkoutHistoryItemClickListener picks the
        // day.
        itemView.setOnClickListener(WorkoutHistoryItemClickListener(workoutHistoryItem, this))
    }

    /**
     * Both times are moved to midnight and compared at day resolution, so the text counts whole
     * days. It is lowercased in the default locale, e.g. "yesterday" or "in 2 days" in English.
     */
    fun formatRelativeDate(timestamp: Timestamp): String {
        return DateUtils.getRelativeTimeSpanString(timestamp.withTimeOfDay(0, 0, 0).toMillis(),
                Timestamp.Factory.now().withTimeOfDay(0, 0, 0).toMillis(), DateUtils.DAY_IN_MILLIS).toString().toLowerCase(Locale.getDefault())
    }

    /**
     * Implemented in the activity's onCreate and handed to each holder through the adapter.
     */
    interface OnItemDeleteClickListener {
        //  Callback for when the user tapped the delete icon on a workout history item.
        fun onDeleteClicked(item: WorkoutHistoryItem)
    }

    companion object {

        val DEFAULT_INT = 0
    }
}
