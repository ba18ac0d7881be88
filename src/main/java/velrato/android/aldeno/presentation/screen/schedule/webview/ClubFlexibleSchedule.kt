/*
 * Shows the admin schedule page in a web view, either as a bottom-navigation tab or, with
 * showToolbar set, as a full screen with its own up-navigation toolbar. getAutologinUrl passes a
 * fixed schedule path through the autologin generator. onCreate injects the dependencies and
 * subscribes to back-stack-popped events, and onDestroy clears that subscription. onViewCreated
 * binds the toolbar before setupToolbar runs. hideTitle and refreshIcon set visibleToUser and
 * notifyChanged clears it, and trackScreenView reads that flag together with showToolbar.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.CallbackDispatcher
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

internal class ClubFlexibleSchedule : WebViewFragment(), BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    lateinit var toolbar: BrandAwareToolbar
    /**
     * Only gates screen tracking; it starts false, so nothing is tracked until hideTitle or
     * refreshIcon runs.
     */
    var visibleToUser = false
    /**
     * Must be set before onViewCreated to change the toolbar; FlexibleScheduleWebviewActivity sets
     * it to true in createFragment.
     */
    var showToolbar: Boolean = false
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private val layoutResId: Int
        get() = R.layout.flexible_schedule_webview

    override fun clearSelection() {}

    override fun getAutologinUrl(): String {
        // The path is fixed: unlike ClubWebSchedule, no club, week or event type is added before
        // the generator builds the URL.
        return autologinUrlGenerator.generate("/web-view/schedule/admin")
    }

    override fun hideTitle() {
        visibleToUser = true
        // Reloads the page already shown instead of building a new URL.
        webView.reload()
    }

    fun isBottomNavEnabled() = false

    override fun refreshIcon() {
        visibleToUser = true
        // setupToolbar reads the lateinit toolbar when showToolbar is true, so this must not run
        // before onViewCreated has assigned it.
        setupToolbar()
        trackScreenView()
    }

    override fun resetState() {}

    override fun setTitle(title: String) {
        // Requires an AppCompatActivity host; if it has no support action bar, the title is left
        // unchanged.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = title
    }

    fun setupToolbar() {
        // When false, the toolbar keeps the visibility given in the layout and the activity's
        // action bar is left alone.
        if (showToolbar) {
            toolbar.visibility = View.VISIBLE
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            val actionBar = (activity as AppCompatActivity).supportActionBar
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 15))
            setHasOptionsMenu(true)
        }
    }

    fun trackScreenView() {
        // With showToolbar true this never tracks, so the full-screen case relies on the hosting
        // activity's own tracking.
        if (!showToolbar && visibleToUser) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    override fun notifyChanged() {
        visibleToUser = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because the lateinit bus is used on the next line.
        Injector.fromFragment(this).inject(this)

        // Kept in subscriptions so that onDestroy can release it.
        subscriptions.add(fragmentBackStackHandlerBus.subscribeToBackStackPopped(CallbackDispatcher(this, 0)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment's web view goes under the toolbar of this tab's layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(layoutResId, container, false)
        // Index 0 makes the web view the container's first child, so any other children of the
        // container are drawn above it.
        layout.findViewById<FrameLayout>(R.id.web_view_container).addView(webView, 0)
        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes the back-stack subscription; after clear the composite can still accept new
        // ones.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before setupToolbar, which reads it when showToolbar is true.
        toolbar = view.findViewById<View>(R.id.toolbar) as BrandAwareToolbar

        setupToolbar()
    }

    companion object {

        /**
         * JvmField makes this a plain static field for Java callers.
         */
        @JvmField
        val defaultIntValue = 0
    }
}
