/*
 * Drives the custom home screen by pushing background, tiles and column count to the view. It uses
 * the club's tile setup when the club's custom home screen feature is on, and the default setup
 * otherwise. onCreate must run first because it assigns the view. loadTiles then runs on create,
 * on resume while the screen is shown, and after each finished sync through a listener registered
 * on the sync bus. Tile retrieval runs on the IO scheduler with results delivered on the main
 * thread, and each of these subscriptions is kept in one shared CompositeSubscription.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter

import androidx.annotation.ColorInt
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenClubInteractor
import velrato.android.aldeno.presentation.screen.home.custom.model.CustomHomeScreenDefaultInteractor

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

class CustomHomeScreenPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var clubChsInteractor: CustomHomeScreenClubInteractor
    @Inject lateinit var defaultChsInteractor: CustomHomeScreenDefaultInteractor

    lateinit var view: View
    /**
     * Holds the sync listeners and tile loads so they are released together when it is cleared.
     */
    @JvmField var subscriptions: CompositeSubscription = CompositeSubscription()

    companion object {
        // Column counts for the default screen: 2 for freemium coaching clubs, 3 otherwise.
        private const val ITEM_PER_ROW_DEFAULT = 3
        private const val ITEM_PER_ROW_FREEMIUM = 2
        private const val PRIMARY_CLUB_HOME_SCREEN_ITEMS_PER_ROW = "primary_club.items_per_row"
        // The default interactor supplies only the overlay colour, so the default screen uses this
        // fixed opacity.
        private const val BACKGROUND_OVERLAY_OPACITY = 0.8f
    }

    /**
     * Binds the view, reloads the tiles after every sync and loads them now.
     */
    fun onCreate(view: View) {
        this.view = view
        // Registering before the first load means a sync that finishes afterwards reloads the
        // tiles again.
        subscribeToSync()
        loadTiles()
        // Called straight after the load starts, before any tiles arrive, because loading is
        // asynchronous.
        view.showContent()
    }

    /**
     * The fragment clears the subscriptions when paused, so the sync listener is added again here.
     */
    fun onResume() {
        // This relies on the pause having cleared the earlier listener. Without that, each resume
        // adds one more, and a single sync reloads the tiles once per listener.
        subscribeToSync()
        if (view.isScreenShown()) {
            loadTiles()
        }
    }

    private fun subscribeToSync() {
        // Each call registers a new listener that holds this presenter and calls loadTiles when a
        // sync finishes.
        subscriptions.add(syncBus.subscribe(CustomHomeScreenPresenterSyncFinishedAction(this)))
    }

    /**
     * Screen views are tracked only while the screen is shown.
     */
    fun trackScreen() {
        if (view.isScreenShown()) {
            analyticsInteractor.trackScreen(AnalyticsScreen.HOME_CHS)
        }
    }

    fun loadTiles() {
        if (clubFeatures.isCustomHomeScreenEnabled) {
            clubChsInteractor.run {
                view.setBackgroundColor(getBackgroundColor())

                // Without a background image, the image and the overlay are both hidden, so in
                // this branch the overlay is shown only on top of an image.
                if (hasBackgroundImage()) {
                    view.setBackgroundImage(getBackgroundImage())
                    view.setBackgroundOverlay(getBackgroundOverlayColor(), getBackgroundOverlayOpacity())
                } else {
                    view.hideBackgroundImage()
                    view.hideBackgroundOverlay()
                }

                // Only a success callback is given, so on failure this code leaves the view
                // untouched.
                subscriptions.add(
                    RxJavaExtensionsUtils.subscribeOnSuccess(
                        RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                            retrieveTiles()
                        )
                    ) {
                        view.setItems(it)
                        // The column count comes from preferences and falls back to 2 when the key
                        // is missing.
                        view.setItemsPerRow(
                            VelratoAppBase.prefs.getInt(PRIMARY_CLUB_HOME_SCREEN_ITEMS_PER_ROW, 2)
                        )
                    }
                )
            }
        } else {
            defaultChsInteractor.run {
                view.setBackgroundColor(getBackgroundColor())
                // Unlike the club branch, the default background and its overlay are always shown
                // here.
                view.showDefaultBackground()
                view.setBackgroundOverlay(getBackgroundOverlayColor(), BACKGROUND_OVERLAY_OPACITY)

                subscriptions.add(
                    RxJavaExtensionsUtils.subscribeOnSuccess(
                        RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                            retrieveTiles()
                        )
                    ) {
                        view.setItems(it)
                        // For example, a freemium coaching club gets 2 columns and any other club
                        // gets 3.
                        view.setItemsPerRow(
                            if (clubFeatures.isFreemiumCoaching) {
                                ITEM_PER_ROW_FREEMIUM
                            } else {
                                ITEM_PER_ROW_DEFAULT
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * isScreenShown gates both resume reloads and screen tracking.
     */
    interface View {

        fun isScreenShown(): Boolean
        fun openAutologinUrl(path: String)

        fun setTitle(title: String)
        fun setItems(items: List<ListItem>)
        fun setItemsPerRow(itemsPerRow: Int)
        fun setBackgroundColor(@ColorInt color: Int)
        fun setBackgroundImage(imageUrl: String)
        fun setBackgroundOverlay(
            @ColorInt color: Int,
            opacity: Float
        )
        fun hideBackgroundImage()
        fun hideBackgroundOverlay()
        fun showDefaultBackground()
        fun hideLoading()
        fun showContent()
    }
}
