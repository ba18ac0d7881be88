/*
 * Runs the cardio activity editor form. It inflates its layout, receives collaborators by
 * injection, and gives each field a focus or click listener that holds this view and a numeric
 * index. Callers write hours, minutes and seconds and call updateDuration, which normalises them
 * and reports a Duration through the Listener. The select methods move focus to a field after a
 * short delay, inside the injected lifecycle's coroutine scope. The listener must be assigned
 * before updateDuration or any callback runs.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.cardio_editor_view.view.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CardioEditorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    /**
     * Must be set by the owner before updateDuration runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: Listener

    /**
     * How long, in milliseconds, each select method waits before posting its focus request; 200 by
     * default.
     */
    var focusDelayMillis: Long = 200

    /**
     * Raw duration parts written by callers; updateDuration carries and clamps them in place
     * before reporting.
     */
    var seconds: Int = DEFAULT_VALUE
    var minutes: Int = DEFAULT_VALUE
    var hours: Int = DEFAULT_VALUE

    lateinit var data: ActivityEditableData

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        // Inflation comes first so that the synthetic view references below resolve; injection
        // then fills the @Inject fields, which stay unset until it returns.
        inflate(context, R.layout.cardio_editor_view, this)
        Injector.viewComponent(this).inject(this)

        // The second argument tells the shared listener which field it handles.
        distance_input_text.setOnFocusChangeListener(
            CardioEditorFocusListener(
                this,
                5,
            ),
        )
        speed_input_text.setOnFocusChangeListener(
            CardioEditorFocusListener(this, 4),
        )
        calories_input_text.setOnFocusChangeListener(
            CardioEditorFocusListener(
                this,
                0,
            ),
        )

        // Each tappable background gets its own click listener, indexed 0 to 6 from hours down to
        // rest.
        hours_input_background.setOnClickListener(CardioEditorClickListener(this, 0))
        minutes_input_background.setOnClickListener(CardioEditorClickListener(this, 1))
        seconds_input_background.setOnClickListener(CardioEditorClickListener(this, 2))
        distance_input_background.setOnClickListener(CardioEditorClickListener(this, 3))
        speed_input_background.setOnClickListener(CardioEditorClickListener(this, 4))
        calories_input_background.setOnClickListener(CardioEditorClickListener(this, 5))
        rest_value_input_background.setOnClickListener(CardioEditorClickListener(this, 6))

        hours_text.setOnFocusChangeListener(CardioEditorFocusListener(this, 1))
        minutes_text.setOnFocusChangeListener(CardioEditorFocusListener(this, 2))
        seconds_text.setOnFocusChangeListener(CardioEditorFocusListener(this, 3))
    }

    interface Listener {
        fun onDurationEditStarted()
        fun onDistanceChanged(distanceInKm: Float)
        fun onSpeedChanged(speedInKmh: Float)
        fun onDurationChanged(duration: Duration)
        fun onCaloriesChanged(calories: Int)
        fun onRestClicked()
    }

    /**
     * Applies one carry step per unit. All zeros becomes 0:00:01. 1:05:60 becomes 1:06:00, and
     * 22:60:00 becomes 23:00:00. At the top, 23:59:60 ends as 23:59:59 because seconds are pinned
     * before minutes carry and hours are capped at 23.
     */
    fun updateDuration() {
        if (hours == 0 && minutes == 0 && seconds == 0) {
            seconds = 1
        }

        if (seconds > 59) {
            minutes++
            if (hours == 23 && minutes > 59) {
                seconds = 59
            } else {
                seconds -= 60
            }
        }

        if (minutes > 59) {
            hours++
            if (hours > 23) {
                minutes = 59
            } else {
                minutes -= 60
            }
        }

        if (hours > 23) hours = 23

        // Reported on every call, even when no part was changed.
        listener.onDurationChanged(Duration(hours, minutes, seconds, 0))
    }

    fun selectDistance() {
        // The coroutine is bound to the injected lifecycle, so a request still waiting when that
        // lifecycle is destroyed is cancelled; post then queues the focus runnable on the target
        // view.
        lifecycle.coroutineScope.launch {
            delay(focusDelayMillis)
            distance_input_text.post(CardioEditorRequestFocusRunnable(this@CardioEditorView, 3))
        }
    }

    fun selectSpeed() {
        lifecycle.coroutineScope.launch {
            delay(focusDelayMillis)
            speed_input_text.post(CardioEditorRequestFocusRunnable(this@CardioEditorView, 1))
        }
    }

    fun selectHours() {
        lifecycle.coroutineScope.launch {
            delay(focusDelayMillis)
            hours_text.post(CardioEditorRequestFocusRunnable(this@CardioEditorView, 0))
        }
    }

    fun selectMinutes() {
        lifecycle.coroutineScope.launch {
            delay(focusDelayMillis)
            minutes_text.post(CardioEditorRequestFocusRunnable(this@CardioEditorView, 2))
        }
    }
}
