package velrato.android.aldeno.presentation.widget.headerimageview

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.header_image_view_layout.*
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

abstract class HeaderImageViewActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userDetails: UserDetails

    private var scrollOffset = 0F

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.header_image_view_layout)

        Injector.get(this).injectHeaderImageView(this)

        swipe_refresh.isEnabled = false

        onPreInit()
        initToolbar()
        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // Passes back the layout's own start and end offsets, with scale off.
        swipe_refresh.setProgressViewOffset(
                false,
                swipe_refresh.progressViewStartOffset,
                swipe_refresh.progressViewEndOffset
        )
        swipe_refresh.setOnRefreshListener(HeaderScrollRefreshListener(this))
        setupViews()

        // Both the nested scroll view and the list feed scroll deltas into the same running
        // offset.
        scroll_view.setOnScrollChangeListener(HeaderScrollRefreshListener(this))
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateTitleAlpha(dy)
            }
        })

        // The cover keeps its height from the enum's ratio string, so subclasses only choose a
        // DimensionRatio.
        val params = cover_image.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = dimensionRatio.ratio
        cover_image.layoutParams = params
        // Posted so it runs after the first layout; it starts the offset below zero, so the title
        // fade begins only once the action bar height, less two keylines, has been scrolled.
        cover_image.post(Runnable {
            scrollOffset -= resources.getDimension(R.dimen.abc_action_bar_default_height_material)
            scrollOffset += 2 * resources.getDimension(R.dimen.keyline_1)
        })

        initContent()
    }

    abstract fun initContent()

    abstract val dimensionRatio: DimensionRatio

    //Called when the activity finished initialising before the default initialisation is done in onCreate.
    open fun onPreInit() {}

    //Called during onCreate(), after the swipe refresh layout has been set up.
    abstract fun setupViews()

    open fun onRefreshRequested() {
        //Nothing, feel free to override
    }

    private fun initToolbar() {
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar, true)
        toolbar.setToolbarTopPadding()
    }

    /**
     * Loads a 1280x720 thumbnail, center-cropped, and hides the overlay that stays over the cover
     * until an image is set.
     */
    fun showCoverImage(imageId: String, placeholder: Int?) {
        imageLoader.loadThumbnail(imageId, ImageQualityPath.IMAGE_1280_720)
                .centerCrop()
                .apply {
                    if (placeholder != null) {
                        placeholder(placeholder)
                    }
                }
                .into(cover_image)

        picture_overlay.setGone()
    }

    fun setCoverImageResource(resourceId: Int) {
        cover_image.setImageResource(resourceId)
        picture_overlay.setGone()
    }

    fun setImageTitle(title: String) {
        image_title.text = title
    }

    fun getRecyclerView(): RecyclerView {
        // A screen that shows a list takes it in place of the scroll view's content.
        scroll_view.setGone()
        return list
    }

    fun setToolbarTitle(title: String) {
        toolbar_title.text = title
    }

    fun inflateButton(buttonResourceId: Int) {
        button_stub.layoutResource = buttonResourceId
        button_stub.inflate()
    }

    fun updateTitleAlpha(dY: Int) {
        // scrollOffset is a running sum of deltas, not an absolute position, so every scroll
        // source must report signed deltas.
        scrollOffset += dY
        if (scrollOffset > 0) {
            // Fade the header out when we scroll. It might be an actual piece of text, or just
            // the background image.
            val imageTitle = image_title.text
            // With no image title, the toolbar title fades in over the full cover height. For
            // example, 300 px scrolled over a 600 px cover gives alpha 0.5.
            if (imageTitle.isNullOrBlank()) {
                // The image doesn't have a title, so we should use the image height.
                toolbar_title.alpha = min(1F, scrollOffset / cover_image.height)
            } else {
                // There is a image title. Fade the toolbar title in and the image title out.
                toolbar_title.alpha = min(1F, scrollOffset / image_title.height)
                // The image title fades out at the rate the toolbar title fades in; clamping keeps
                // both alphas within 0..1.
                image_title.alpha = max(0F, 1 - scrollOffset / image_title.height)
            }
        } else {
            // At or above the start point the header resets fully, whatever the earlier alphas
            // were.
            image_title.alpha = 1F
            toolbar_title.alpha = 0F
        }
    }

    fun showConfirmation(message: String) {
        confirmation_view.setTitle(message)
        confirmation_view.show()
    }

    fun hideRefreshIndicator() {
        swipe_refresh.isRefreshing = false
    }
}
