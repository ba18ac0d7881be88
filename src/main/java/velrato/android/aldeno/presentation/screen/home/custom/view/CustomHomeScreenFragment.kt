/*
 * Shows the customizable home screen as a grid of tiles and sends each tile tap to analytics and
 * to a destination picked from the tile's link. The presenter is injected in onCreate, bound to
 * this view at the end of onViewCreated, resumed in onResume, and has its subscriptions cleared in
 * onPause. It then calls back through the View methods to set the items, background, overlay and
 * column count. The column count lives in spanCount, which the span lookup reads at layout time,
 * so setItemsPerRow changes column widths and each tile's enabled flag together. screenShown is
 * set by refreshIcon and cleared by notifyChanged.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view

import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenTileItem
import velrato.android.aldeno.presentation.screen.home.custom.presenter.CustomHomeScreenPresenter
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.fragment_custom_home_screen.*
import javax.inject.Inject

class CustomHomeScreenFragment : Fragment(), CustomHomeScreenPresenter.View, BottomNavigationItem.BottomNavItemView {

    @Inject lateinit var presenter: CustomHomeScreenPresenter

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var autologinUrlGenerator: AutologinUrlGenerator

    lateinit var adapter: CustomHomeScreenAdapter

    /**
     * Read by isScreenShown; it is set true in refreshIcon and false in notifyChanged.
     */
    var screenShown: Boolean = false

    /**
     * Column count of the grid. The span lookup reads this field on every call, so after
     * setItemsPerRow the full-width rows take the new count.
     */
    var spanCount = 2

    /**
     * The JVM name stops the generated setter from clashing with the setItems(List) override
     * below, which has the same JVM signature.
     */
    @set:JvmName("assignItems")
    var items: List<ListItem> = mutableListOf()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before any injected field is read. refreshIcon checks presenter with
        // isInitialized for calls that arrive earlier.
        Injector.getComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_custom_home_screen, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Subscriptions are dropped while the fragment is paused and restarted through
        // presenter.onResume when it resumes.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Push the club switch button below the status bar
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, and then the button keeps its
        // layout margin.
        if (resId > 0) {
            val constraintLayoutParams = switch_club.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.topMargin = resources.getDimensionPixelSize(resId)
            switch_club.layoutParams = constraintLayoutParams
        }

        val layoutManager = GridLayoutManager(activity, spanCount)

        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // adapter is lateinit and is assigned further down. This lookup only runs during
                // layout, after list.adapter has been set.
                val viewType = adapter.getItemViewType(position)
                // View types Int.MAX_VALUE and 2147483645 span the whole row, while 2147483646 and
                // all other types take one cell. With spanCount 3, a row holds three one-cell
                // items.
                return when (viewType) {
                    Int.MAX_VALUE -> spanCount
                    2147483646 -> 1
                    2147483645 -> spanCount
                    else -> 1
                }
            }
        }

        list.layoutManager = layoutManager

        adapter = CustomHomeScreenAdapter(object: CustomHomeScreenItemTileDelegateAdapter.Listener {
            override fun onTileClicked(item: CustomHomeScreenTileItem) {
                val builder = AnalyticsParameterBuilder()

                builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, item.title)
                builder.addParameter(AnalyticsParameterEvent.TARGET_LINK, item.link)
                presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_CHS_TILE_CLICK, builder)

                // This webshop check must stay ahead of the generic aldeno.com branch below, or
                // webshop links would go to openWithTitle instead of the autologin URL.
                if (item.link.contains("/webshop") && item.link.startsWith("http") && item.link.contains("aldeno.com")){
                    // strip away host and protocol of link and use the rest of it
                    val hostStrippedUrl = item.link.split("/webshop")[1]
                    val webshopPath = "/webshop$hostStrippedUrl"
                    presenter.analyticsInteractor.trackWebPage(webshopPath)
                    presenter.view.openAutologinUrl(webshopPath)
                } else if (item.link.startsWith("http") && item.link.contains("mindvibe.net")){
                    presenter.navigator.openBrowser(item.link)
                } else if (!TextUtils.isEmpty(item.webLinkAuthenticationMethod) || (item.link.startsWith("http") && item.link.contains("aldeno.com"))) {
                    // A tile with a non-empty authentication method lands here even if its link
                    // does not start with http, unless an earlier branch has matched.
                    presenter.navigator.openGenericWebPageInApp(item.link, item.title, true)
                } else if (item.link.startsWith("http")) {
                    presenter.deeplinkHandler.handleWebUrl(item.link, item.title)
                } else {
                    // Links without an http prefix are parsed as URIs and passed to the deep link
                    // handler.
                    presenter.deeplinkHandler.handleDeepLink(Uri.parse(item.link), null)
                }
            }
        })
        list.adapter = adapter

        switch_club.setOnClickListener(DispatchingClickListener(this, 6))

        // Binding comes last so that list, adapter and the layout manager exist before the
        // presenter can call setItems or setItemsPerRow.
        presenter.onCreate(this)
    }

    override fun showContent() {
        switch_club.setVisible()
    }

    override fun hideLoading() {
        switch_club.setGone()
    }

    override fun setTitle(title: String) {
    }

    override fun setItems(it: List<ListItem>) {
        items = it
        // items keeps the list for setItemsPerRow, which walks it to update the tiles' enabled
        // flags.
        adapter.setItems(it)
    }

    override fun openAutologinUrl(it: String) {
        // The generator expands the relative path into a full URL before the external handler
        // opens it.
        externalActionHandler.handleUrl(autologinUrlGenerator.generateUrl(it))
    }

    override fun hideTitle() {
        // This only scrolls the grid back to the first item, and the ?. skips it when list is
        // null.
        list?.scrollToPosition(0)
    }

    override fun isScreenShown(): Boolean {
        return screenShown
    }

    override fun notifyChanged() {
        screenShown = false
    }

    override fun clearSelection() {
    }

    override fun refreshIcon() {
        // Marks the screen as shown, switches the activity to a transparent status and navigation
        // bar, and then tracks the screen and reloads the tiles.
        screenShown = true
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // presenter is injected in onCreate, so this call can arrive before it exists, and then
        // tracking and loading are skipped.
        if (this::presenter.isInitialized) {
            presenter.trackScreen()
            presenter.loadTiles()
        }
    }

    override fun setBackgroundImage(it: String) {
        screen_bg_image.setVisible()
        // The image is fetched at the 1280x1280 thumbnail quality and center-cropped to fill the
        // view.
        imageLoader.loadThumbnail(it, ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280).centerCrop().into(screen_bg_image)
    }

    override fun hideBackgroundImage() {
        screen_bg_image.setGone()
    }

    override fun showDefaultBackground() {
        screen_bg_image.setVisible()
        screen_bg_image.setImageResource(R.drawable.chs_default_background)
    }

    override fun setBackgroundColor(it: Int) {
        screen_container.setBackgroundColor(it)
    }

    override fun setBackgroundOverlay(it: Int, transparency: Float) {
        bg_overlay.setVisible()
        bg_overlay.setBackgroundColor(it)
        // transparency sets the overlay view's alpha, from 0 for fully transparent to 1 for
        // opaque, applied on top of the color's own alpha.
        bg_overlay.alpha = transparency
    }

    override fun hideBackgroundOverlay() {
        bg_overlay.setGone()
    }

    override fun setItemsPerRow(it: Int) {
        // Before the view exists, list is null and nothing is applied, not even the new spanCount.
        if (list != null) {
            spanCount = it
            (list.layoutManager as GridLayoutManager).spanCount = spanCount
            list.invalidate()

            items.forEachIndexed { index, item ->
                if (item.getViewType() == 2147483646) {
                    // A tile is enabled unless its index is a multiple of the row count. With it =
                    // 3, tiles at indices 0, 3 and 6 are disabled and the rest are enabled. The
                    // index counts every item, not only tiles.
                    val shouldBeEnabled = index % it != 0

                    with(item as CustomHomeScreenTileItem) {
                        if (enabled != shouldBeEnabled) {
                            enabled = shouldBeEnabled
                            // Only tiles whose flag actually changes are rebound, so unchanged
                            // cells are not redrawn.
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun resetState() {
    }

    companion object
}
