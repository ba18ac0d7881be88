/*
 * Builds one row describing a heart-rate zone. The constructor tints the indicator with the zone
 * colour, shows the zone name and a BPM range derived from maxHeartRate, and passes the zone to
 * the pulse view. stopPulse later halts that pulse view.
 */
package velrato.android.features.heartrate.presentation.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import velrato.android.features.heartrate.domain.model.HeartRateZone
import velrato.android.aldeno.pro.teamwave.R

import java.util.Locale

/**
 * The only constructor needs a zone and maxHeartRate, so this view is created in code and cannot
 * be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class HeartRateZoneInfoItem(context: Context, val zone: HeartRateZone, val maxHeartRate: Int) : FrameLayout(context) {

    init {
        // The layout attaches to this FrameLayout, which is what lets the findViewById calls below
        // resolve.
        inflate(context, R.layout.fragment_heart_rate_zone_info_item, this)

        val zoneColor =  ContextCompat.getColor(context, zone.colorResId)
        // Set item to color
        findViewById<AppCompatImageView>(R.id.zone_indicator).backgroundTintList = ColorStateList.valueOf(zoneColor)
        findViewById<AppCompatTextView>(R.id.zone_name).text = context.getString(zone.nameResId)
        val bpm = context.getString(R.string.bpm_acronym)
        // EASY shows only an upper bound, so an end of 120 gives "< 120" plus the bpm label. Other
        // zones show "start - end" plus the label. Locale.ENGLISH keeps the digit formatting
        // fixed.
        findViewById<AppCompatTextView>(R.id.zone_range).text = if (zone == HeartRateZone.EASY) {
            String.format(
                Locale.ENGLISH,
                "< %d %s",
                zone.getRangeEndBPM(maxHeartRate),
                bpm
            )
        } else {
            String.format(
                Locale.ENGLISH,
                "%d - %d %s",
                zone.getRangeStartBPM(maxHeartRate),
                zone.getRangeEndBPM(maxHeartRate),
                bpm
            )
        }
        findViewById<HeartRatePulseView>(R.id.pulse).setZone(zone)
    }

    fun stopPulse() {
        with(findViewById<HeartRatePulseView>(R.id.pulse)) {
            // The running check makes repeat calls do nothing. A null pulseJob just skips the
            // cancel.
            if (running) {
                running = false
                pulseJob?.cancel()
            }
        }
    }
}
