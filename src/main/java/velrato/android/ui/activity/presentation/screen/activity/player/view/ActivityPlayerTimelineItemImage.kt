/*
 * Timeline entry showing one activity's image, which switches between a current style and an
 * inactive, clickable style. init inflates the image layout into this view first, so the style
 * methods can find the ImageView. Inactive items pass their ActivityInfo to the shared
 * ItemListener when clicked. The current item has its click listener removed.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.setOnClickListenerWithDelay
import velrato.android.common.extensions.setSelectableBackground
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ActivityPlayerTimelineItemImage(
    context: Context,
    val activityInfo: ActivityInfo,
    private val itemListener: ActivityPlayerTimelineView.ItemListener,
) : LinearLayout(context) {

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        View.inflate(context, R.layout.view_activity_player_timeline_image, this)
        InjectorActivityUI.getComponent(this).inject(this)
    }

    fun setCurrentStyle() {
        val image: ImageView = findViewById(R.id.activity_image) as ImageView
        image.setAlpha(1f)
        // Resource 0 clears the background, which removes the selectable background that
        // setInactiveStyle adds.
        setBackgroundResource(0)
        setOnClickListener(null)
    }

    fun setInactiveStyle() {
        val image: ImageView = findViewById(R.id.activity_image) as ImageView
        image.setAlpha(0.4f)
        setSelectableBackground()
        setOnClickListenerWithDelay({ itemListener.onItemClick(activityInfo)}, 1000)
    }

}
