/*
 * Renders one challenge as a card with its name, thumbnail, a time-left or progress label, an
 * optional percentage and a progress bar. Until setData runs, the card stays hidden behind a
 * running shimmer placeholder. setData fills every field from a Challenge, then stops the shimmer
 * and reveals the card, so the view can be refilled when the list changes.
 */
package velrato.android.aldeno.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.shimmer.ShimmerFrameLayout
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedCornersImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.max

class ChallengeItemView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

//	region [Injected fields]

	@Inject
	lateinit var imageLoader: ImageLoader

//	endregion

	init {
		// Inflates the item layout into this view itself, so later findViewById calls find its
		// children.
		UIExtensionsUtils.inflateView(this, R.layout.view_holder_challenge_item, true)

//		region [Dependency Injection]
		// Inject ourself. This will perform injection on all @Inject-annotated fields in this view.
		Injector.viewComponent(this).inject(this)
//		endregion

		// Shimmer effect
		val shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.challenge_item_animated_layout)
		UIExtensionsUtils.setVisible(shimmerLayout)
		shimmerLayout.startShimmer()

		val card = findViewById<CardView>(R.id.card)
		UIExtensionsUtils.setGone(card)
	}

	private fun setBackGround(thumbnailUrl: String) {
		// Requests the 600x600 thumbnail variant and crops it to fill the rounded image view.
		val loadImage = imageLoader.loadThumbnail(
			thumbnailUrl,
			ImageQualityPath.CHALLENGE_THUMB_600_600
		)

		loadImage.centerCrop()
		loadImage.into(findViewById<RoundedCornersImageView>(R.id.background_picture))
	}

	private fun setTimeLeft(item: Challenge) {
		// Hours are rounded up and days are derived from them, also rounded up. Example: 90000 s
		// gives 25 hours, so "2 days"; 7200 s gives 2 hours; 3600 s or less gives 1, which falls
		// to the under-one-hour text.
		val value = ceil(item.getRemainingSeconds() / 3600f).toInt()
		val daysLeft = ceil(value / 24f).toLong()

		val timeLeftString = when {
			value > 24 -> {
				// The day count serves both to pick the plural form and as the format argument.
				resources.getQuantityString(R.plurals.x_days_left, daysLeft.toInt(), daysLeft)
			}
			value > 1 -> {
				resources.getQuantityString(R.plurals.x_hours_left, value, value)
			}
			else -> {
				resources.getString(R.string.less_than_one_hour_left)
			}
		}

		findViewById<TextView>(R.id.text_left).text = timeLeftString
	}

	fun setData(item: Challenge) {
		setName(item.name)
		setBackGround(item.thumb)

		// Both labels are cleared because a reused view would otherwise keep text from a previous
		// challenge, for example a percentage when the new one has no goal.
		findViewById<TextView>(R.id.text_left).text = ""
		findViewById<TextView>(R.id.text_right).text = ""

		// The time-left text replaces the progress label only for a timed challenge with time
		// remaining; expired or untimed ones show progress.
		if (item.isTimed() && item.getRemainingSeconds() > 0) {
			setTimeLeft(item)
		} else {
			setProgressValue(item.getProgressLabel())
		}

		if (item.hasGoal()) {
			setProgressPercentage(item.getProgressPercentString())
		}

		setProgressBar(item.progressPerc)

		val shimmerLayout = findViewById<ShimmerFrameLayout>(R.id.challenge_item_animated_layout)
		UIExtensionsUtils.setGone(shimmerLayout)
		shimmerLayout.stopShimmer()

		val challengeCard = findViewById<CardView>(R.id.card)
		UIExtensionsUtils.setVisible(challengeCard)
	}

	private fun setProgressPercentage(progressPercentage: String) {
		findViewById<TextView>(R.id.text_right).text = progressPercentage
	}

	private fun setProgressValue(progressValue: String) {
		findViewById<TextView>(R.id.text_left).text = progressValue
	}

	private fun setProgressBar(progress: Int) {
		val progressBar = findViewById<ProgressBar>(R.id.challenge_progress_bar)

		// Any positive progress is raised to at least 4 so a sliver stays visible. Example: 1
		// becomes 4, 50 stays 50, and 0 or a negative value gives 0.
		val finalProgress = if (progress > 0) max(progress, 4) else 0
		progressBar.progress = finalProgress
	}

	private fun setName(name: String) {
		findViewById<TextView>(R.id.challenge_name).text = name
	}
}
