/*
 * A FrameLayout that inflates a heart-rate card and switches it between initial, connecting,
 * connected, reconnecting and active looks by toggling child visibility, sizes, colors, click
 * listeners and card backgrounds. Each state method first calls beginCardTransition so the changes
 * that follow animate, then sets the card height and an outlined or filled style. showHeartRate
 * turns a BPM value into a HeartRateZone using maxHeartRate, tints the icon and text, and
 * refreshes the zone indicators; a value at or below DEFAULT_VALUE instead starts a dash-cycling
 * placeholder coroutine. isDarkMode picks light or dark drawables through BackgroundOption at the
 * moment a style method runs. startTestMode drives the active look with random demo values and a
 * ticking timer.
 */
package velrato.android.features.heartrate.presentation.widget.heartratebox

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.postButtonLayout
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnClickListenerWithDelay
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.dpToPxRounded
import velrato.android.common.extensions.toJpegBytes
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

class HeartRateBoxView : FrameLayout {

    companion object {
        /**
         * showHeartRate treats any value at or below this as no reading and shows the placeholder
         * instead of a number.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Passed to HeartRateZone.zoneOf and used as the upper clamp for demo values; it stays 200
     * until setMaxHeartRate is called.
     */
    private var maxHeartRate = 200
    /**
     * Read by resolveBackground, by setFilledCardStyle for elevation and by showHeartRate for the
     * text color. Changing it does not restyle the card by itself.
     */
    var isDarkMode = false
    /**
     * Only updateRecordButton reads this flag.
     */
    private var recordButtonActive = false
    /**
     * True while the placeholder coroutine in showHeartRate runs. That loop checks it each tick,
     * so clearing it ends the loop.
     */
    private var isActivating = false

    /**
     * Both constructors inflate the same layout into this view, and every findViewById in the
     * class depends on the ids from that layout.
     */
    constructor(context: Context) : super(context) {
        inflate(getContext(), R.layout.widget_heartrate_box, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(getContext(), R.layout.widget_heartrate_box, this)
    }

    /**
     * Lazy because it needs the view's resources.
     */
    private val disabledColor by lazy { resolveColor(R.color.grey_neutral_300) }

    /**
     * updateZoneIndicators indexes this list by each zone's position in HeartRateZone.values(), so
     * it needs one view per zone in the same order.
     */
    private val heartRateZoneViews by lazy {
        listOf(
            findViewById<AppCompatImageView>(R.id.heart_rate_indicator_easy),
            findViewById<AppCompatImageView>(R.id.heart_rate_indicator_light),
            findViewById<AppCompatImageView>(R.id.heart_rate_indicator_moderate),
            findViewById<AppCompatImageView>(R.id.heart_rate_indicator_high),
            findViewById<AppCompatImageView>(R.id.heart_rate_indicator_max),
        )
    }
    /**
     * Holds the demo loop from startTestMode; nothing in this class cancels it.
     */
    private var animationJob: Job? = null
    private var activatingJob: Job? = null

    /**
     * Does nothing while the indicator row is hidden. Otherwise it colors every zone whose
     * rangeStart is at or below the current zone's rangeStart, so the indicators fill up like a
     * bar. For example, if the current zone is the third one, the first three views get their zone
     * colors and the rest get disabledColor. A null zone greys them all.
     */
    fun updateZoneIndicators(heartRateZone: HeartRateZone?) {
        if (findViewById<ConstraintLayout>(R.id.heart_rate_indicators).isVisible) {
            HeartRateZone.values().forEachIndexed { index, zone ->
                val zoneColor = when {
                    heartRateZone != null && zone.rangeStart <= heartRateZone.rangeStart -> {
                        ContextCompat.getColor(context, zone.colorResId)
                    }
                    else -> disabledColor
                }
                // SRC_ATOP tints the indicator image with the chosen color.
                heartRateZoneViews[index].setColorFilter(zoneColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Only stores the value; the next showHeartRate or demo tick uses it.
     */
    fun setMaxHeartRate(maxHeartRate: Int) {
        this.maxHeartRate = maxHeartRate
    }

    /**
     * The placeholder coroutine runs on its own Main scope, not the view's lifecycle, so it is
     * cancelled here. Resetting isActivating lets the next no-reading call start a fresh loop.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activatingJob?.cancel()
        activatingJob = null
        isActivating = false
    }

    /**
     * Stores the flag and restyles the record button right away.
     */
    fun setRecordEnabled(enabled: Boolean) {
        recordButtonActive = enabled
        updateRecordButton()
    }

    /**
     * A compact card uses the standard 72dp minimum height and otherwise 48dp. The record button
     * is hidden, so a tap anywhere on the outlined card calls onRecordClicked instead.
     */
    fun showInitialState(accentColor: AccentColor, compact: Boolean, onRecordClicked: () -> Unit) {
        setRecordEnabled(false)
        beginCardTransition()
        if (compact) {
            setStandardCardHeight()
        } else {
            findViewById<ConstraintLayout>(R.id.card_content).minHeight = 48.dpToPxRounded(context)
        }
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setVisible()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heartrate))
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)

        findViewById<BrandAwareTextView>(R.id.heart_rate_text_track).setVisible()
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setGone()

        findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).setGone()
        findViewById<ConstraintLayout>(R.id.heart_rate_indicators).setGone()
        findViewById<BrandAwareLoader>(R.id.heart_rate_connection_loader).setGone()
        findViewById<TextView>(R.id.heart_rate_device_name).setGone()
        findViewById<TextView>(R.id.timer_text_value).setGone()

        setHeartRateIconSize(20)

        setOutlinedCardStyle { onRecordClicked() }
    }

    fun showConnectedState(withDelay: Boolean = true, onRecordClicked: () -> Unit = {}) {
        // Returns early when the box is hidden or the record button is already shown, so repeated
        // calls don't restart the transition or rebind the button.
        if (!this.isVisible || findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).isVisible) {
            return
        }

        beginCardTransition()
        setStandardCardHeight()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setColorFilter(resolveColor(R.color.fg_text_secondary), PorterDuff.Mode.SRC_ATOP)
        findViewById<AppCompatImageView>(R.id.heart_rate_icon)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heartrate_filled))
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setTextColor(resolveColor(R.color.fg_text_secondary))

        setOutlinedCardStyle(null)
        setHeartRateIconSize(20)

        findViewById<BrandAwareLoader>(R.id.heart_rate_connection_loader).setGone()
        findViewById<TextView>(R.id.heart_rate_device_name).setGone()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setVisible()
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setVisible()
        findViewById<ConstraintLayout>(R.id.heart_rate_indicators).setGone()
        findViewById<TextView>(R.id.timer_text_value).setGone()

        // With withDelay false the state is applied but the record button stays as it was. A later
        // call with true can still pass the guard above and show it.
        if (withDelay) {
            findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).setVisible()
            findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).setOnClickListenerWithDelay({ onRecordClicked() }, 2000)
        }
    }

    fun showConnectingState(connectingStateMessageRes: Int) {
        // A visible connection loader means this state is already on screen, so the transition and
        // text reset are skipped.
        if (findViewById<BrandAwareLoader>(R.id.heart_rate_connection_loader).isVisible) {
            return
        }

        beginCardTransition()
        setStandardCardHeight()
        findViewById<BrandAwareTextView>(R.id.heart_rate_text_track).setGone()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setGone()
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setGone()
        findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).setGone()
        findViewById<ConstraintLayout>(R.id.heart_rate_indicators).setGone()
        findViewById<TextView>(R.id.timer_text_value).setGone()
        setOutlinedCardStyle(null)

        findViewById<BrandAwareLoader>(R.id.heart_rate_connection_loader).setVisible()
        findViewById<TextView>(R.id.heart_rate_device_name).apply {
            setVisible()
            text = context.getString(connectingStateMessageRes)
        }

        setHeartRateIconSize(20)
        // Prefills "--" at h4 size in a 44dp slot. showActiveState later widens this to 62dp at
        // 30sp.
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).apply {
            text = "--"
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.text_h4).toFloat()
            )
            updateLayoutParams {
                width = 44.dpToPxRounded(context)
            }
        }

        // Makes the whole box visible; showConnectedState's isVisible guard depends on this.
        setVisible()
    }

    /**
     * Keeps the last value and timer on screen but greys them. It shows the reconnecting loader
     * where the icon was, greys the indicators, and applies the filled style with no click
     * listener.
     */
    fun showReconnectingState() {
        beginCardTransition()
        setStandardCardHeight()
        setFilledCardStyle(null)
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).apply {
            setTextColor(resolveColor(R.color.fg_text_secondary))
        }
        findViewById<TextView>(R.id.timer_text_value).apply {
            setTextColor(resolveColor(R.color.fg_text_secondary))
        }
        findViewById<BrandAwareLoader>(R.id.heart_rate_reconnecting_loader).setVisible()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).makeInvisible()
        updateZoneIndicators(null)
    }

    /**
     * A null onCardClicked leaves the card filled but not clickable. Both the indicator row and
     * the timer become visible, so later showHeartRate calls apply zone colors.
     */
    fun showActiveState(onCardClicked: ((View) -> Unit)?) {
        beginCardTransition()
        setStandardCardHeight()
        findViewById<AppCompatImageView>(R.id.heart_rate_icon)
            .setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heartrate_filled))
        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).apply {
            setVisible()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            updateLayoutParams {
                width = 62.dpToPxRounded(context)
            }
        }
        setHeartRateIconSize(26)

        setFilledCardStyle(onCardClicked)

        findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).setGone()
        findViewById<BrandAwareTextView>(R.id.heart_rate_text_track).setGone()

        findViewById<ConstraintLayout>(R.id.heart_rate_indicators).setVisible()
        findViewById<TextView>(R.id.timer_text_value).setVisible()
        findViewById<BrandAwareLoader>(R.id.heart_rate_reconnecting_loader).makeInvisible()
    }

    /**
     * Runs in the caller's scope, so that scope's dispatcher must allow view access. The loop
     * never ends on its own and only stops when the scope or animationJob is cancelled.
     */
    fun startTestMode(coroutineScope: CoroutineScope) {
        animationJob = coroutineScope.launch {
            showActiveState(null)
            keepShowingDemoValues(currentValue = 110, timeSinceTestStarted = 0)
        }
    }

    /**
     * Works out which BackgroundOption is on the card by drawing each candidate and the current
     * background into 100x100 bitmaps and comparing them. When switching to dark it compares
     * against light variants and installs the dark counterpart of a match, and the reverse for
     * light. If nothing matches, the background stays as it is. The parameter shadows the
     * isDarkMode field, which this method does not update.
     */
    fun updateCardBackground(isDarkMode: Boolean) {
        val currentBackground = findViewById<ConstraintLayout>(R.id.card_content).background

        var foundBackground: Drawable? = null

        BackgroundOption.values().forEach { backgroundOption ->
            val backgroundCompareDrawable = if (isDarkMode) {
                ContextCompat.getDrawable(context, backgroundOption.light)
            } else {
                ContextCompat.getDrawable(context, backgroundOption.dark)
            }!!

            // Both sides are drawn at the same fixed size so their bitmaps can be compared byte
            // for byte.
            val backgroundCompareDrawableBitmap = backgroundCompareDrawable.toBitmap(100, 100)
            val cardContentBackgroundBitmap = currentBackground.toBitmap(100, 100)

            if (backgroundCompareDrawableBitmap.isTheSameAs(cardContentBackgroundBitmap)) {
                foundBackground = if (isDarkMode) {
                    ContextCompat.getDrawable(context, backgroundOption.dark)
                } else {
                    ContextCompat.getDrawable(context, backgroundOption.light)
                }!!
            }
        }

        foundBackground?.let {
            findViewById<ConstraintLayout>(R.id.card_content).background = it
        }
    }

    /**
     * The zone is computed only for positive readings. Zero or negative values go to the
     * placeholder branch, which needs a null zone.
     */
    fun showHeartRate(heartRate: Int) {
        val heartRateZone = if (heartRate > DEFAULT_VALUE) {
            val zone = HeartRateZone.zoneOf(heartRate, maxHeartRate)
            Logger.logWithLoggerTag("BPM: $heartRate | ${zone.name}")

            zone
        } else {
            null
        }

        if (heartRateZone == null) {
            // This guard keeps it to one placeholder coroutine at a time.
            if (!isActivating) {
                isActivating = true
                // This coroutine is not tied to animationJob; it stops when isActivating is
                // cleared, the value text is no longer visible or the view is detached.
                activatingJob = CoroutineScope(Dispatchers.Main).launch {
                    val valueTextView = findViewById<AppCompatTextView>(R.id.heart_rate_text_value)
                    valueTextView.text = ""

                    // Cycles the text "", "-", "--", "" every 250ms. It stops once a real reading
                    // clears isActivating or the value text is hidden.
                    while (isActivating && valueTextView.isVisible) {
                        if (valueTextView.text.length >= 2) {
                            valueTextView.text = ""
                        } else {
                            valueTextView.text = "${valueTextView.text}-"
                        }
                        delay(250)
                    }
                }
            }
        } else {
            // The running placeholder loop sees this flag on its next check and exits, so it stops
            // overwriting the number.
            isActivating = false
            findViewById<AppCompatTextView>(R.id.heart_rate_text_value).apply {
                text = "$heartRate"
            }
        }

        // Zone colors apply only when the indicator row is visible (the active look) and a real
        // reading exists. Otherwise the icon and text fall back to secondary grey.
        val isHeartRateZoneHigh = findViewById<ConstraintLayout>(R.id.heart_rate_indicators).visibility == View.VISIBLE && heartRateZone != null

        val colorId = if (isHeartRateZoneHigh) {
            heartRateZone!!.colorResId
        } else {
            R.color.fg_text_secondary
        }

        // With a zone, the value and timer text use white in dark mode or primary text color in
        // light mode, while the icon takes the zone color.
        val highlightColorId = if (isHeartRateZoneHigh) {
            if (isDarkMode) {
                android.R.color.white
            } else {
                R.color.fg_text_primary
            }
        } else {
            R.color.fg_text_secondary
        }

        findViewById<AppCompatTextView>(R.id.heart_rate_text_value).setTextColor(resolveColor(highlightColorId))
        findViewById<TextView>(R.id.timer_text_value).setTextColor(resolveColor(highlightColorId))
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setColorFilter(resolveColor(colorId), PorterDuff.Mode.SRC_ATOP)
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).setVisible()
        updateZoneIndicators(heartRateZone)
    }

    /**
     * Sets a monospace span across the whole string so each digit takes the same width and the
     * timer text doesn't shift as it ticks.
     */
    fun setTimerText(durationFormatted: String) {
        val spannableString = SpannableString(durationFormatted)
        spannableString.setSpan(
            TypefaceSpan("monospace"),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        findViewById<TextView>(R.id.timer_text_value).text = spannableString
    }

    /**
     * Sets width and height to the same dp value, so the icon stays square.
     */
    private fun setHeartRateIconSize(sizeInDp: Int) {
        findViewById<AppCompatImageView>(R.id.heart_rate_icon).updateLayoutParams<ViewGroup.LayoutParams> {
            height = sizeInDp.dpToPxRounded(context)
            width = sizeInDp.dpToPxRounded(context)
        }
    }

    /**
     * beginDelayedTransition only animates layout changes made after it is called, which is why
     * every state method calls it first. ORDERING_TOGETHER runs the fade and bounds parts at the
     * same time.
     */
    fun beginCardTransition() {
        TransitionManager.beginDelayedTransition(
            findViewById<ConstraintLayout>(R.id.card_content),
            AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
            }
        )
    }

    /**
     * When active, the button's layout is refreshed. Otherwise it is restyled according to its
     * isOutlined flag.
     */
    fun updateRecordButton() {
        if (recordButtonActive) {
            findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).postButtonLayout()
        } else {
            when (findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).isOutlined) {
                true -> findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).applyOutlineStyle()
                else -> {
                    findViewById<BrandAwareRoundedButton>(R.id.heart_rate_record_button).applyAccentStyle()
                }
            }
        }
    }

    /**
     * A non-null listener gets the ripple background and a delayed click handler on the whole
     * card. Null removes any listener and uses the plain outline. Outlined cards always have zero
     * elevation.
     */
    fun setOutlinedCardStyle(onCardClicked: ((View) -> Unit)?) {
        val backgroundId = when {
            onCardClicked != null -> {
                findViewById<ConstraintLayout>(R.id.card_content).let { card -> card.setOnClickListenerWithDelay({ onCardClicked(card) }, 2000) }
                resolveBackground(BackgroundOption.OUTLINED_RIPPLE)
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.card_content).setOnClickListener(null)
                resolveBackground(BackgroundOption.OUTLINED)
            }
        }

        findViewById<ConstraintLayout>(R.id.card_content).background = ContextCompat.getDrawable(context, backgroundId)
        findViewById<ConstraintLayout>(R.id.card_content).elevation = 0f
    }

    /**
     * Same choice as the outlined style but with a debounced listener. Elevation is 4dp in light
     * mode and 0 in dark mode.
     */
    fun setFilledCardStyle(onCardClicked: ((View) -> Unit)?) {
        val backgroundId = when {
            onCardClicked != null -> {
                findViewById<ConstraintLayout>(R.id.card_content).setOnDebouncedClickListener(onCardClicked)
                resolveBackground(BackgroundOption.FILLED_RIPPLE)
            }
            else -> {
                findViewById<ConstraintLayout>(R.id.card_content).setOnClickListener(null)
                resolveBackground(BackgroundOption.FILLED)
            }
        }

        findViewById<ConstraintLayout>(R.id.card_content).background = ContextCompat.getDrawable(context, backgroundId)
        val elevation = if (isDarkMode) 0.dpToPxRounded(context) else 4.dpToPxRounded(context)
        findViewById<ConstraintLayout>(R.id.card_content).elevation = elevation.toFloat()
    }

    /**
     * Returns a drawable resource id, not a drawable; callers load it with ContextCompat.
     */
    fun resolveBackground(backgroundOption: BackgroundOption): Int = if (isDarkMode) {
        backgroundOption.dark
    } else {
        backgroundOption.light
    }

    /**
     * Passing a null theme resolves the color without theme attributes.
     */
    fun resolveColor(@ColorRes colorResId: Int): Int =
        ResourcesCompat.getColor(context.resources, colorResId, null)

    fun setStandardCardHeight() {
        findViewById<ConstraintLayout>(R.id.card_content).minHeight = 72.dpToPxRounded(context)
    }

    private fun ByteArray.isTheSameAs(anotherByteArray: ByteArray) = this.contentEquals(anotherByteArray)

    /**
     * Dimensions are compared first to skip encoding when they differ. Otherwise both bitmaps are
     * encoded to JPEG and the encoded bytes must match exactly.
     */
    private fun Bitmap.isTheSameAs(anotherBitmap: Bitmap) = this.width == anotherBitmap.width &&
        this.height == anotherBitmap.height &&
        this.toJpegBytes().isTheSameAs(anotherBitmap.toJpegBytes())

    /**
     * Pairs each card look with its light and dark drawables, used by resolveBackground and
     * updateCardBackground.
     */
    enum class BackgroundOption(
        @DrawableRes val light: Int,
        @DrawableRes val dark: Int
    ) {
        OUTLINED_RIPPLE(
            R.drawable.heart_rate_box_outlined_with_ripple,
            R.drawable.heart_rate_box_outlined_with_ripple_dark
        ),
        OUTLINED(
            R.drawable.heart_rate_box_outlined,
            R.drawable.heart_rate_box_outlined
        ),
        FILLED_RIPPLE(
            R.drawable.heart_rate_box_filled_with_ripple,
            R.drawable.heart_rate_box_filled_with_ripple_dark
        ),
        FILLED(
            R.drawable.heart_rate_box_filled,
            R.drawable.heart_rate_box_filled_dark
        )
    }

    /**
     * Each call shows one tick, waits a second and calls itself with the advanced state, so the
     * demo runs until its coroutine is cancelled.
     */
    suspend fun keepShowingDemoValues(currentValue: Int, timeSinceTestStarted: Int) {
        var timeSpentInAnimationSeconds = timeSinceTestStarted
        var nextValue = currentValue

        // The value changes only on odd seconds, by a random step in -5..5 clamped to
        // 59..maxHeartRate. For example, 110 at second 1 with a step of +3 becomes 113, then stays
        // 113 at second 2.
        if (timeSpentInAnimationSeconds % 2 != 0) {
            nextValue = min(
                maxHeartRate,
                max(
                    59,
                    nextValue + (-5..5).random()
                )
            )
        }

        // Format time as mm:ss
        // Setting a limit of 5999 seconds (99 minutes and 59 seconds)
        val demoDuration = min(5999, timeSpentInAnimationSeconds)
        val duration = Duration(demoDuration.toLong(), TimeUnit.SECONDS)
        val totalMinutes = duration.getTotalMinutes()
        val seconds = duration.seconds
        // Both fields are zero-padded to two digits, so 5 minutes and 7 seconds give "05:07".
        val timerText = "%02d:%02d".format(totalMinutes, seconds)

        setTimerText(timerText)
        showHeartRate(nextValue)

        delay(1000)
        // Advances the elapsed time the demo timer shows on the next tick.
        timeSpentInAnimationSeconds += 1

        keepShowingDemoValues(
            currentValue = nextValue,
            timeSinceTestStarted = timeSpentInAnimationSeconds
        )
    }
}
