/*
 * Shows the club's classes schedule in a web view as a tab with its own toolbar and a date-picker
 * menu. getAutologinUrl builds the URL from classesLink, an optional week path and an optional
 * event type, then passes it through the autologin generator. classesLink, weekDate, selectedDate,
 * eventType, clubId and domain are written in onSaveInstanceState and read back in onCreateView.
 * On a fresh start, onCreateView instead builds the default classes link from clubId. Choosing a
 * date in the month calendar sets weekDate and reloads the page. On class pages, onPageLoaded runs
 * a script that passes the class name back through window.INTERFACE.
 */
package velrato.android.aldeno.presentation.screen.schedule.webview

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler.FragmentBackStackHandlerBus
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.CallbackDispatcher
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.aldeno.pro.teamwave.R
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

internal class ClubWebSchedule : WebViewFragment(), BottomNavigationItem.BottomNavItemView {

    @Inject
    lateinit var fragmentBackStackHandlerBus: FragmentBackStackHandlerBus
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator
    /**
     * Path fragment of the form "/week/yyyy-MM-dd", set from the date picker and inserted into the
     * URL by getAutologinUrl.
     */
    var weekDate: String? = null
    var selectedDate: Timestamp? = null
    var eventType: String? = null

    var classesLink: String? = null
    /**
     * 0 means not preset; a fresh onCreateView then replaces it with the user's selected club.
     */
    var clubId: Long = 0
    lateinit var toolbar: BrandAwareToolbar
    var domain: String? = null

    /**
     * Read only by setupToolbar, which skips the up-navigation setup when it is false.
     */
    var showHomeUp = false
    var useBigTitle = false
    var visibleToUser = false
    /**
     * Picks the staff title and turns off screen tracking.
     */
    var isStaffSchedule = false
    private val subscriptions: CompositeSubscription = CompositeSubscription()

    private val layoutResId: Int
        get() = R.layout.schedule_webview

    override fun clearSelection() {}

    override fun getAutologinUrl(): String {
        // With no link, the message is logged with the primary club id and an empty string is
        // returned without calling the generator.
        if (classesLink.isNullOrEmpty()) {
            Logger.recordMessage("Empty classes link for club : ${VelratoAppBase.getPrefs().getPrimaryClubId()}")
            return ""
        }
        // Cannot be null here because the empty check above has already returned.
        var url = classesLink!!
        if (!weekDate.isNullOrEmpty()) {
            // The week path goes before the query string, if there is one
            val indexOfQuestionMark = url.indexOf('?')
            // Example: classesLink "/classes?in_app=1&pref_club=42&single_club=1" with weekDate
            // "/week/X" gives "/classes/week/X?in_app=1&pref_club=42&single_club=1".
            url = if (indexOfQuestionMark != -1) {
                url.substring(0, indexOfQuestionMark) + weekDate + url.substring(indexOfQuestionMark)
            } else {
                url + weekDate
            }
        }
        if (!TextUtils.isEmpty(eventType)) {
            // Appended at the very end, so with the default link the result ends in
            // "&single_club=1&event_type=E".
            url += String.format("&event_type=%s", eventType)
        }

        return autologinUrlGenerator.generate(url)
    }

    override fun hideTitle() {
        visibleToUser = true
        // Reloads the current page, so a week chosen earlier stays in place.
        webView.reload()
    }

    override fun onPageLoaded(view: WebView, url: String) {
        // Only class detail pages, recognised by "classes/class" in the URL, get the script that
        // reads the value attribute of the class_name element.
        if (url.contains("classes/class")) {
            view.loadUrl("javascript:window.INTERFACE." +
                    "getClassName(document.getElementById('class_name').getAttribute('value'));")
        }
    }

    override fun refreshIcon() {
        visibleToUser = true
        // Requires the toolbar to be assigned, so this must not run before onViewCreated.
        setupToolbar()
        trackScreenView()
    }

    override fun resetState() {}

    override fun setTitle(title: String) {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = title
    }

    fun setupToolbar() {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        if (isStaffSchedule) {
            actionBar?.setTitle(R.string.staff_schedule)
        } else {
            actionBar?.setTitle(R.string.schedule)
        }
        if (showHomeUp) {
            actionBar?.setHomeButtonEnabled(true)
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setDisplayShowHomeEnabled(true)
            // Navigation clicks are handled only when showHomeUp is true.
            toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 16))
        }
        // Always enabled, so onCreateOptionsMenu runs and puts the date-picker menu on the
        // toolbar.
        setHasOptionsMenu(true)
    }

    fun trackScreenView() {
        // The staff schedule is never tracked, and the regular one is tracked only while marked
        // visible.
        if (!isStaffSchedule && visibleToUser) {
            analyticsInteractor.trackScreen(AnalyticsScreen.SCHEDULE_WEB)
        }
    }

    override fun notifyChanged() {
        visibleToUser = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fromFragment(this).inject(this)

        subscriptions.add(fragmentBackStackHandlerBus.subscribeToBackStackPopped(CallbackDispatcher(this, 1)))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates into the toolbar itself, not into the menu argument.
        toolbar.inflateMenu(R.menu.menu_club_events)
        if (useBigTitle) {
            toolbar.setTitleTextAppearance(getActivity(), R.style.Widget_Aldeno_Toolbar_Title_Big)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restoring from the bundle keeps the saved classesLink and clubId and does not rebuild
        // the link.
        if (savedInstanceState != null) {
            classesLink = savedInstanceState.getString("extra_classes_link")
            weekDate = savedInstanceState.getString("extra_specific_date")
            // Evaluates to null when nothing was saved, so the date picker then opens on today.
            selectedDate = savedInstanceState.getSerializable("extra_selected_date") as Timestamp?
            eventType = savedInstanceState.getString("extra_event_type")
            // getLong yields 0 if the key is missing, which is the same as "not preset".
            clubId = savedInstanceState.getLong("extra_club_id")
            domain = savedInstanceState.getString("extra_domain")
        } else {
            if (clubId == 0L) {
                clubId = userDetails.selectedClubId
            }
            // Overwrites any classesLink set before this point; for clubId 42 it gives
            // "/classes?in_app=1&pref_club=42&single_club=1".
            classesLink = "/classes?in_app=1&pref_club=$clubId&single_club=1"
        }
        // The base fragment's web view goes under the toolbar of this tab's layout.
        super.onCreateView(inflater, container, savedInstanceState)
        val layout = inflater.inflate(layoutResId, container, false)
        layout.findViewById<FrameLayout>(R.id.web_view_container).addView(webView, 0)
        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemPosition = item.itemId
        if (itemPosition == R.id.datepicker) {
            // The picker opens on the last chosen date, or on today if no date has been chosen
            // yet.
            val monthCalendarBottomSheetFragment = MonthCalendarBottomSheetFragment.newInstanceForDate(selectedDate ?: Timestamp.now()) { date: Timestamp ->
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
                weekDate = "/week/" + sdf.format(date.toDate())

                // Stored so that the next time the picker opens, it starts on this date.
                selectedDate = date
                // Reload page with new date
                webView.loadUrl(getAutologinUrl())
            }
            showInBottomSheet(monthCalendarBottomSheetFragment, webView)

            // Returning true marks the datepicker item as handled, so the superclass does not see
            // it.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        trackScreenView()
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // The keys must match the ones read in onCreateView, or restored fields come back null or
        // 0.
        savedInstanceState.putString("extra_classes_link", classesLink)
        savedInstanceState.putString("extra_specific_date", weekDate)
        savedInstanceState.putSerializable("extra_selected_date", selectedDate)
        savedInstanceState.putString("extra_event_type", eventType)
        savedInstanceState.putString("extra_domain", domain)
        savedInstanceState.putLong("extra_club_id", clubId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before setupToolbar and before onCreateOptionsMenu, both of which use
        // it.
        toolbar = view.findViewById<View>(R.id.toolbar) as BrandAwareToolbar

        setupToolbar()
    }

    companion object {

        @JvmField
        val defaultIntValue = 0
    }
}
