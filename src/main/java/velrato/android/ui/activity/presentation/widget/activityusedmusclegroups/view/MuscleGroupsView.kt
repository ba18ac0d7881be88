/*
 * Draws a front and a back body figure and tints muscle groups, named by string keys, by stacking
 * colour-filtered image views in two containers, one per side. The init block maps each key to one
 * or more drawables with their side and registers this view with the presenter. The presenter
 * drives highlightMuscleGroup and clearHighlights with fixed alphas. setMuscleGroupItems instead
 * sums weights over several exercises and scales each image's alpha against the heaviest regular
 * image. Each added highlight is a new child view, so callers clear first to avoid stacking.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.incrementCount
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.presenter.MuscleGroupsUsedPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.max

class MuscleGroupsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), MuscleGroupsUsedPresenter.View {

    @Inject lateinit var activity: Activity
    @Inject lateinit var presenter: MuscleGroupsUsedPresenter
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Side tags stored in each MuscleGroupImage; addHighlightImage routes FRONT to the front
     * container and BACK to the back container.
     */
    private val FRONT = 0
    private val BACK = 1

    /**
     * A key may map to images on both sides, and several keys share a drawable (chest_all,
     * chest_lower and chest_upper use one). setMuscleGroupItems merges such shared drawables by
     * resource id.
     */
    private val muscleGroupImages: HashMap<String, List<MuscleGroupImage>> = HashMap()

    /**
     * These three drawables do not stand for one muscle; isRegularImage leaves them out of the
     * maximum weight and the regular-image count.
     */
    private val frontFullBodyResId = R.drawable.man_front_full_body
    private val backFullBodyResId = R.drawable.man_back_full_body
    private val cardioResId = R.drawable.man_front_cardio

    init {
        // Injection runs first because presenter is a lateinit field read at the end of init.
        // Inflation must precede any findViewById on the containers.
        InjectorActivityUI.component(this).inject(this)
        View.inflate(context, R.layout.widget_used_muscle_groups, this)

        // Back

        muscleGroupImages["arms_forearms"] = listOf(
                MuscleGroupImage(R.drawable.man_front_arms_forearms, FRONT),
                MuscleGroupImage(R.drawable.man_back_arms_forearms, BACK)
        )
        muscleGroupImages["arms_triceps"] = listOf(MuscleGroupImage(R.drawable.man_back_arms_triceps, BACK))
        muscleGroupImages["back_lats"] = listOf(MuscleGroupImage(R.drawable.man_back_back_lats, BACK))
        muscleGroupImages["back_lower"] = listOf(MuscleGroupImage(R.drawable.man_back_back_lower, BACK))
        muscleGroupImages["back_upper"] = listOf(MuscleGroupImage(R.drawable.man_back_back_upper, BACK))
        muscleGroupImages["hands"] = listOf(
                MuscleGroupImage(R.drawable.man_front_hand, FRONT),
                MuscleGroupImage(R.drawable.man_back_hand, BACK)
        )
        muscleGroupImages["legs_abductor"] = listOf(
                MuscleGroupImage(R.drawable.man_front_legs_abductor, FRONT),
                MuscleGroupImage(R.drawable.man_back_legs_abductor, BACK)
        )
        muscleGroupImages["legs_calves"] = listOf(
                MuscleGroupImage(R.drawable.man_front_legs_calves, FRONT),
                MuscleGroupImage(R.drawable.man_back_legs_calves, BACK)
        )
        muscleGroupImages["legs_glutes"] = listOf(MuscleGroupImage(R.drawable.man_back_legs_glutes, BACK))
        muscleGroupImages["legs_hamstrings"] = listOf(MuscleGroupImage(R.drawable.man_back_legs_hamstrings, BACK))
        muscleGroupImages["neck_all"] = listOf(
                MuscleGroupImage(R.drawable.man_front_neck_, FRONT),
                MuscleGroupImage(R.drawable.man_back_neck_, BACK)
        )

        // Front

        muscleGroupImages["shoulders_deltoidsfront"] = listOf(MuscleGroupImage(R.drawable.man_front_shoulders_deltoids, FRONT))
        muscleGroupImages["shoulders_deltoidsback"] = listOf(MuscleGroupImage(R.drawable.man_back_shoulders_deltoids, BACK))
        muscleGroupImages["shoulders_deltoidsmiddle"] = listOf(
                MuscleGroupImage(R.drawable.man_front_shoulders_deltoids, FRONT),
                MuscleGroupImage(R.drawable.man_back_shoulders_deltoids, BACK)
        )
        muscleGroupImages["shoulders_all"] = listOf(
                MuscleGroupImage(R.drawable.man_front_shoulders_deltoids, FRONT),
                MuscleGroupImage(R.drawable.man_back_shoulders_deltoids, BACK)
        )
        muscleGroupImages["abs_straight"] = listOf(MuscleGroupImage(R.drawable.man_front_abs_straight, FRONT))
        muscleGroupImages["abs_obliques"] = listOf(MuscleGroupImage(R.drawable.man_front_abs_obliques, FRONT))
        muscleGroupImages["abs_all"] = listOf(
                MuscleGroupImage(R.drawable.man_front_abs_straight, FRONT),
                MuscleGroupImage(R.drawable.man_front_abs_obliques, FRONT)
        )
        muscleGroupImages["arms_biceps"] = listOf(MuscleGroupImage(R.drawable.man_front_arms_biceps, FRONT))
        muscleGroupImages["cardiovascular_all"] = listOf(MuscleGroupImage(cardioResId, FRONT))
        muscleGroupImages["chest_all"] = listOf(MuscleGroupImage(R.drawable.man_front_chest_, FRONT))
        muscleGroupImages["chest_lower"] = listOf(MuscleGroupImage(R.drawable.man_front_chest_, FRONT))
        muscleGroupImages["chest_upper"] = listOf(MuscleGroupImage(R.drawable.man_front_chest_, FRONT))
        muscleGroupImages["legs_adductor"] = listOf(MuscleGroupImage(R.drawable.man_front_legs_adductor, FRONT))
        muscleGroupImages["legs_quads"] = listOf(MuscleGroupImage(R.drawable.man_front_legs_quads, FRONT))
        muscleGroupImages["legs_shins"] = listOf(MuscleGroupImage(R.drawable.man_front_legs_shins, FRONT))

        // Head overs

        muscleGroupImages["back_all"] = listOf(
                MuscleGroupImage(R.drawable.man_back_back_upper, BACK),
                MuscleGroupImage(R.drawable.man_back_back_lats, BACK),
                MuscleGroupImage(R.drawable.man_back_back_lower, BACK)
        )
        muscleGroupImages["arms_all"] = listOf(
                MuscleGroupImage(R.drawable.man_front_arms_forearms, FRONT),
                MuscleGroupImage(R.drawable.man_front_arms_biceps, FRONT),
                MuscleGroupImage(R.drawable.man_back_arms_forearms, BACK),
                MuscleGroupImage(R.drawable.man_back_arms_triceps, BACK)
        )
        muscleGroupImages["legs_all"] = listOf(
                MuscleGroupImage(R.drawable.man_front_legs_abductor, FRONT),
                MuscleGroupImage(R.drawable.man_front_legs_adductor, FRONT),
                MuscleGroupImage(R.drawable.man_front_legs_calves, FRONT),
                MuscleGroupImage(R.drawable.man_front_legs_quads, FRONT),
                MuscleGroupImage(R.drawable.man_front_legs_shins, FRONT),
                MuscleGroupImage(R.drawable.man_back_legs_glutes, BACK),
                MuscleGroupImage(R.drawable.man_back_legs_abductor, BACK),
                MuscleGroupImage(R.drawable.man_back_legs_calves, BACK),
                MuscleGroupImage(R.drawable.man_back_legs_hamstrings, BACK)
        )

        muscleGroupImages["fullbody_all"] = listOf(
                MuscleGroupImage(backFullBodyResId, BACK),
                MuscleGroupImage(frontFullBodyResId, FRONT)

        )

        // Registered last, once the key map is complete, so presenter callbacks find every key.
        presenter.view = this
    }

    /**
     * Null until setColor is called; addHighlightImage then falls back to the injected primary
     * colour.
     */
    private var color: Int? = null

    /**
     * The colour is read when a highlight is added, so views already shown keep their old tint.
     */
    fun setColor(color: Int) {
        this.color = color
    }

    override fun highlightMuscleGroup(muscleGroup: String, alpha: Float) {
        // Keys missing from the map give null and add nothing.
        val muscleImages = muscleGroupImages[muscleGroup]
        muscleImages?.forEach { muscleGroupImage ->
            addHighlightImage(muscleGroupImage, alpha)
        }
    }

    override fun clearHighlights() {
        findViewById<FrameLayout>(R.id.highlight_front_container).removeAllViews()
        findViewById<FrameLayout>(R.id.highlight_back_container).removeAllViews()
    }

    /**
     * side is FRONT or BACK; any other value makes addHighlightImage add no view.
     */
    inner class MuscleGroupImage(val resId: Int, val side: Int)
    /**
     * Running weight for one drawable, raised in place as further keys share it.
     */
    private inner class MuscleGroupWeightedImage(val image: MuscleGroupImage, var weight: Int)

    fun addHighlightImage(muscleGroupImage: MuscleGroupImage, alpha: Float) {
        // Create mask.
        val mask = ImageView(activity)
        mask.alpha = alpha
        /**
         * SRC_ATOP paints the colour only over the drawable's opaque pixels, so the muscle shape
         * stays while its colour is replaced; alpha sets how strongly it shows.
         */
        mask.setColorFilter(color ?: primaryColor.get(), PorterDuff.Mode.SRC_ATOP)

        // Add image.
        mask.setImageResource(muscleGroupImage.resId)
        if (muscleGroupImage.side == FRONT) {
            findViewById<FrameLayout>(R.id.highlight_front_container).addView(mask)
        } else if (muscleGroupImage.side == BACK) {
            findViewById<FrameLayout>(R.id.highlight_back_container).addView(mask)
        }
    }

    /**
     * Clears first, then draws one weighted picture for all items together, replacing any
     * presenter-driven highlights.
     */
    fun setMuscleGroupItems(items: List<MuscleGroupItem>) {
        clearHighlights()
        val muscleGroupKeyToWeight = HashMap<String, Int>()

        // Primary keys are counted with three times the item's strength and secondary keys with
        // the strength itself, so a primary muscle weighs three times as much per item.
        items.forEach { item ->
            val exerciseStrength = item.strength
            item.primaryMuscleGroupKeys.forEach { key ->
                muscleGroupKeyToWeight.incrementCount(key, exerciseStrength * 3)
            }
            item.secondaryMuscleGroupKeys.forEach { key ->
                muscleGroupKeyToWeight.incrementCount(key, exerciseStrength)
            }
        }

        // Keyed by drawable so keys sharing one add into a single entry; chest_all at 6 and
        // chest_upper at 3 give one chest image weighing 9. Insertion order follows the iteration
        // of the key map and sets both the fold's starting candidate and the drawing order.
        val resIdToWeightedImage = LinkedHashMap<Int, MuscleGroupWeightedImage>()
        muscleGroupKeyToWeight.forEach { entry ->
            (muscleGroupImages[entry.key] ?: emptyList()).forEach { image ->
                resIdToWeightedImage.put(
                        image.resId,
                        resIdToWeightedImage[image.resId]?.let {
                            it.weight += entry.value
                            it
                        } ?: MuscleGroupWeightedImage(
                                image,
                                entry.value
                        )
                )
            }
        }

        val weightedImages = resIdToWeightedImage.values.toList()
        val maxImage = weightedImages.firstOrNull()
        // Finds the regular image with the highest weight, counting overlay images as 0. A single
        // image uses its own weight even if it is an overlay, and no images give 0. The fold
        // starts from the first image and only replaces it on a strictly larger weight, so ties
        // keep the earlier one. The final weight is the winner's real weight. If no regular image
        // beats 0, the first image's raw weight is used.
        val maxWeight = weightedImages.let {
            if (it.size <= 1) maxImage?.let { image -> Pair(image, image.weight) }
            else weightedImages.drop(1).fold(
                    Pair(
                            maxImage!!,
                            if (isRegularImage(maxImage.image)) maxImage.weight else 0
                    )) { result, image ->
                val weight = if (isRegularImage(image.image)) image.weight else 0
                if (result.second < weight)
                    Pair(image, weight)
                else
                    result
            }
        }?.first?.weight ?: 0

        // Some images don't correspond to a single muscle group.
        // These are treated as an image for rendering purposes,
        // but are basically an overlay for all the muscles.
        var nrOverlays = 0
        // nrOverlays holds the number of regular muscle images; it only drives the full-body fade
        // below.
        if (resIdToWeightedImage.isNotEmpty()) {
            nrOverlays = resIdToWeightedImage.values.count { isRegularImage(it.image) }
        }

        resIdToWeightedImage.values.forEach { weightedImage ->
            val image = weightedImage.image
            // Each image is scaled against the maximum, so weight 3 against a maximum of 9 gives
            // about 0.33.
            var intensity = weightedImage.weight / maxWeight.toFloat()
            // The full body overlay fades as more regular muscle images are shown.
            if (image.resId == frontFullBodyResId || image.resId == backFullBodyResId) {
                // With regular images present, the full-body alpha is 0.6 minus 0.1 per regular
                // image, floored at 0.2. One image gives 0.5, and four or more give 0.2. With no
                // regular images the full body shows at full strength.
                intensity = if (nrOverlays > 0) {
                    max(0.2f, 0.6f - nrOverlays * 0.1f)
                } else
                    1f
            }
            val alpha = intensity
            // Images below 0.2 are not drawn; weight 1 against a maximum of 9 (about 0.11) is
            // dropped. The floored full-body value always passes.
            if (alpha >= 0.2f) {
                addHighlightImage(image, alpha)
            }
        }
    }

    /**
     * True for every drawable except the two full-body figures and the cardio image.
     */
    private fun isRegularImage(image: MuscleGroupImage): Boolean {
        return image.resId.let {
            it != frontFullBodyResId && it != backFullBodyResId && it != cardioResId
        }
    }

    /**
     * One exercise for setMuscleGroupItems; strength scales how much its primary and secondary
     * keys add.
     */
    class MuscleGroupItem(
            val primaryMuscleGroupKeys: List<String>,
            val secondaryMuscleGroupKeys: List<String>,
            val strength: Int)

}
