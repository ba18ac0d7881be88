/*
 * Shows one image full screen with pinch zoom. `onCreate` injects dependencies, inflates the
 * layout and sets up a transparent, untitled toolbar with a back arrow. It then asks the image
 * loader for the 1280 quality path of the id passed in the intent extra. The result goes to the
 * held ImageZoomActivityTarget, which puts the bitmap into `zoom_image` and hides the white-tinted
 * progress bar. `finish` plays a slide-out animation.
 */
package velrato.android.aldeno.presentation.screen.imagezoom

import android.graphics.Color
import android.os.Bundle
import velrato.android.common.extensions.applyTint
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_image_zoom.*

class ImageZoomActivity : BaseActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    // Picasso holds its target only weakly, so the activity keeps it until the image is shown.
    private val target = ImageZoomActivityTarget(this)

    override fun finish() {
        super.finish()
        // Calling this after `super.finish()` replaces the default exit transition with a slide to
        // the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.obtain(this).inject(this)
        // The synthetic `toolbar` and `progress_bar` used below come from this layout, so it must
        // be set first.
        setContentView(R.layout.activity_image_zoom)

        toolbar.title = ""
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        val secret = intent.getStringExtra(EXTRA_IMAGE_ID)
        // If the extra is missing, no load starts and the progress bar stays visible.
        secret?.let {
            imageLoader.loadThumbnail(it, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280).intoTarget(target)
        }

        val progressBarDrawable = progress_bar.indeterminateDrawable
        progressBarDrawable.applyTint(Color.WHITE)
    }



    companion object {

        /**
         * Intent extra key read in `onCreate` to get the image id.
         */
        private const val EXTRA_IMAGE_ID = "extra_image_id"
    }
}
