/*
 * Each instance performs one small UI or camera action chosen by kind when it runs: toggling
 * camera control, releasing a codec, animating a title, or syncing a select-all checkbox with its
 * label.
 */
package ui.callbacks

import android.media.MediaCodec
import android.widget.TextView

import androidx.camera.camera2.interop.Camera2CameraControl

import app.activity.TrainingDetailsCheckChangeListener
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity
import velrato.android.aldeno.pro.teamwave.R

// kind selects which deferred action runs on the target
class DeferredAction(val target: Any, val checked: Boolean, val kind: Int) :
    Runnable {

  /**
   * Same fields with the first two arguments swapped, so callers can pass the flag first.
   */
  constructor(checked: Boolean, target: Any, kind: Int) : this(target, checked, kind)

  override fun run() {
    when (kind) {
      0 -> (target as Camera2CameraControl).setActive(this.checked)
      // The target may be null; nothing is released when the flag is false or the target is null.
      1 -> if (this.checked) (target as MediaCodec?)?.release()
      2 -> {
        val activity = target as ActivityPlayerActivity
        val scale = if (this.checked) 1.0f else null
        // Checked gives a scale of 1.0 and unchecked falls back to 1.12, so the title shrinks back
        // to normal or grows slightly over 200 ms.
        val titleScale = scale ?: 1.12f
        activity.findViewById<TextView>(R.id.activity_title).animate().translationY(0.0f).scaleX(titleScale)
            .scaleY(titleScale).setStartDelay(0L).setDuration(200L).start()
      }
      else -> {
        val activity = target as TrainingDetailsActivity
        // The listener is detached before isChecked is set and reattached afterwards, so this
        // programmatic change does not fire the listener.
        activity.findViewById<BrandAwareCheckBox>(R.id.select_all_checkbox)
            .setOnCheckedChangeListener(null)
        activity.findViewById<BrandAwareCheckBox>(R.id.select_all_checkbox).isChecked = this.checked
        activity.findViewById<BrandAwareCheckBox>(R.id.select_all_checkbox)
            .setOnCheckedChangeListener(TrainingDetailsCheckChangeListener(activity, 7))
        if (this.checked) {
          activity.findViewById<TextView>(R.id.select_all_label).text =
              activity.getString(R.string.deselect_all)
        } else {
          activity.findViewById<TextView>(R.id.select_all_label).text =
              activity.getString(R.string.select_all)
        }
      }
    }
  }
}
