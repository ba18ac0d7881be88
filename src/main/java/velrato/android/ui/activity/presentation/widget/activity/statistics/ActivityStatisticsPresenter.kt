/*
 * Adds up calories, minutes and distance over diary day items. The results go into a map keyed
 * "kcal", "time" and "distance", and an empty list leaves all three at zero.
 */
package velrato.android.ui.activity.presentation.widget.activity.statistics

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem

import javax.inject.Inject

class ActivityStatisticsPresenter @Inject constructor() : Presenter() {

    /**
     * Each item's activity must be non-null, or the !! throws.
     */
    fun summarize(dataSet: List<ActivityDiaryDayItem>): HashMap<String, Float> {
        val summary: HashMap<String, Float> = hashMapOf(KEY_CALORIES to 0f, KEY_TIME to 0f, KEY_DISTANCE to 0f)

        dataSet.forEach { activityDiaryDayItem ->
            val sets = activityDiaryDayItem.activity!!.sets
            var reps = 0
            var time = 0
            var totalAmountOfSets = 0

            summary[KEY_CALORIES] = summary[KEY_CALORIES]!! + activityDiaryDayItem.activity!!.kcal

            // An activity without sets counts its duration instead, with a negative duration
            // counted as 0.
            if (sets.isEmpty()) {
                time += when {
                    activityDiaryDayItem.activity!!.duration.getTotalSeconds() >= 0 -> activityDiaryDayItem.activity!!.duration.getTotalSeconds()
                    else -> 0
                }
            } else {
                // Rep sets add to reps and second sets add to time; every set, of any type, also
                // adds its order to totalAmountOfSets.
                sets.forEach { set ->
                    when {
                        set.type == SetType.REPS -> reps += set.amount
                        set.type == SetType.SECONDS -> time += set.amount
                    }
                    totalAmountOfSets += set.order
                }
            }
            // Each item is rounded to whole minutes. For example, 10 reps, 30 s and orders 1+2
            // give (40+30+3)/60 = 1.22, and adding 0.5 gives 1.72, which truncates to 1.
            summary[KEY_TIME] = summary[KEY_TIME]!! + (((reps * REPAMOUNTINSECONDS + time + totalAmountOfSets) / 60.toFloat()) + 0.5f).toInt()

            summary[KEY_DISTANCE] = summary[KEY_DISTANCE]!! + activityDiaryDayItem.activity!!.distance.value
        }

        return summary
    }

    interface View

    companion object {

        /**
         * Seconds credited for each repetition when estimating time.
         */
        private val REPAMOUNTINSECONDS = 4
        private val KEY_CALORIES = "kcal"
        private val KEY_TIME = "time"
        private val KEY_DISTANCE = "distance"
    }

}
