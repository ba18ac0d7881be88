/*
 * Shows the first name and avatar thumbnail from the injected user details in a promotion card.
 * Both values are read once, while the view is being built.
 */
package velrato.android.features.heartrate.presentation.widget.fitzonepromotion

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class FitzonePromotionView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Order matters here: the layout is inflated and the fields are injected before userDetails
     * and imageLoader are read, because reading a lateinit field before injection throws. Since
     * name and picture are set only here, later changes to userDetails do not reach this view.
     */
    init {
        inflate(getContext(), R.layout.widget_fitzone_promotion, this)

        (CommonInjector.instance.viewComponentFactory().createViewComponent(HeartRateViewComponent::class, this) as HeartRateViewComponent)
            .injectFitzonePromotionView(this)

        findViewById<TextView>(R.id.user_name).text = userDetails.firstName

        // Requests the avatar at NOTIFICATION_THUMB_140_140 quality for the rounded image, showing
        // the gender-neutral drawable until the image arrives.
        imageLoader
            .loadThumbnail(userDetails.avatarUrl, ImageQualityPath.NOTIFICATION_THUMB_140_140)
            .placeholder(R.drawable.ic_gender_neutral)
            .into(findViewById<RoundedImageView>(R.id.user_picture))
    }

}
