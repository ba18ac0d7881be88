/*
 * Abstract base fragment that inflates one shared layout, with a scroll view, a content container
 * and a title and subtitle, and lets subclasses put their own view into the container. It sets
 * `resumed` in onResume and clears it in onPause, and isActive reports that flag. It also stores a
 * Listener for home and back clicks, which is passed in from outside through setListener. The
 * abstract hooks and the open defaults are left for subclasses and callers to invoke.
 */
package velrato.android.common.presentation.screen.breadcrumbfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.visible
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.fragment_bread_crumb.*

abstract class BreadCrumbFragment : Fragment() {

    // False until the first onResume, and false again after every onPause.
    private var resumed = false
    // Stays null until setListener is called, so callers of getListener must handle null.
    private var listener: BreadCrumbFragment.Listener? = null

    abstract fun loadContent()
    abstract fun setupViews()
    abstract fun getAnalyticsScreen(): AnalyticsScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bread_crumb, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scroll_view.applyEndInsets()
    }

    // Removes whatever content is there before adding the new layout, so each call replaces the
    // previous content rather than stacking it. The synthetic views come from the inflated layout,
    // so call this only after onCreateView.
    fun setContentView(layout: View) {
        content.removeAllViews()
        content.addView(layout)
    }

    // Fragment.resources throws if the fragment is not attached, and page_title only exists once
    // the view is created, so call this between onViewCreated and onDestroyView.
    fun setTitle(@StringRes title: Int) {
        val titleString = resources.getString(title)
        page_title.text = titleString
        page_title.visible()
    }

    fun setSubtitle(@StringRes subtitle: Int) {
        val subtitleString = resources.getString(subtitle)
        page_subtitle.text = subtitleString
        page_subtitle.visible()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    fun isActive(): Boolean {
        return resumed
    }

    // No-op by default; subclasses override it.
    open fun refresh() { }

    // Does nothing by default; called when the user skips the steps while this one is shown.
    open fun onSkipped() { }

    // The screen the steps report to; set by the screen that shows this step.
    open fun getListener(): BreadCrumbFragment.Listener? = listener

    fun setListener(listener: BreadCrumbFragment.Listener?) {
        this.listener = listener
    }

    // Defaults to true; subclasses override it to refuse going back.
    open fun allowsBackNavigation(): Boolean = true

    interface Listener {
        fun onHomeClicked()
        fun onBackClicked()
    }
}
