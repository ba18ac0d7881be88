/*
 * Shows one banner in a fragment: the item is read from a JSON argument, its image goes into
 * banner_img, its title into banner_title, and taps on the image go to the presenter. Injection in
 * onCreate must run before onViewCreated, which sets the presenter's view and item and then calls
 * back into this fragment through presenter.view.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.custom.model.ClubBannerItem
import velrato.android.aldeno.presentation.screen.home.custom.presenter.ClubBannerItemPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.view_holder_banner_item.*

class ClubBannerItemFragment : Fragment(), ClubBannerItemPresenter.View {
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: ClubBannerItemPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit imageLoader and presenter, which are first read in onViewCreated, so
        // this must run before the view is built.
        Injector.obtain(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_holder_banner_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener only forwards the tap; whether it can fire depends on the enabled state set
        // below.
        banner_img.setOnClickListener {
            presenter.onBannerClicked()
        }
        // Must be set before the presenter.view calls that follow, which all resolve back to this
        // fragment.
        presenter.view = this
        val item = getItem()
        presenter.item = item
        // The title is only shown when the banner has one
        if (item.title.isNotEmpty()) {
            presenter.view.showRetry()
        } else {
            presenter.view.hideBanner()
        }
        presenter.view.setTitle(presenter.item.title)
        presenter.view.openLink(item.image)
        // The banner is only clickable when it has a link
        if ((presenter.item.link.isNotEmpty())) {
            presenter.view.enableBanner()
        } else {
            presenter.view.dismiss()
        }
    }

    override fun openLink(imageId: String) {
        // Resizes the loaded image to the screen width in pixels by the banner_height dimension,
        // centered inside without cropping.
        imageLoader.loadThumbnail(imageId, ImageQualityPath.CLUB_BANNER_WIDGET_THUMB_640_300).centerInside().resize(resources.displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.banner_height)).into(banner_img)
    }

    override fun hideBanner() {
        banner_title.visibility = View.GONE
    }

    override fun showRetry() {
        banner_title.visibility = View.VISIBLE
    }

    override fun dismiss() {
        banner_img.isEnabled = false
    }

    override fun enableBanner() {
        banner_img.isEnabled = true
    }

    override fun getItem(): ClubBannerItem {
        // Each call parses the "extra_item_json" argument string again into a new ClubBannerItem.
        return Gson().fromJson(arguments?.getString("extra_item_json"), ClubBannerItem::class.java)
    }

    override fun setTitle(title: String) {
        banner_title.text = title
    }

    companion object
}
