/*
 * Holds the header row view of the workout detail list and receives its resource retriever and
 * accent colour through injection as soon as it is built.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.injection.InjectorActivityUI

import javax.inject.Inject

class WorkoutDetailHeaderItemViewHolder constructor(
    view: View
) : RecyclerView.ViewHolder(view) {
    // Options applied when the header is bound.
    class DetailHeaderBuilder {
        var isEnabled = false
        var isVisible = true
    }

    @Inject internal lateinit var resourceRetriever: ResourceRetriever
    @Inject internal lateinit var accentColor: AccentColor

    /**
     * Stays null unless the secondary constructor or a later assignment sets it; the header
     * delegate adapter requires it to be non-null when binding.
     */
    var builder: DetailHeaderBuilder? = null

    init {
        InjectorActivityUI.getInjector(view).inject(this)
    }

    /**
     * The primary constructor, including the injecting init block, runs before the builder is
     * stored.
     */
    constructor(builder: DetailHeaderBuilder, view: View) : this(view) {
        this.builder = builder
    }

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
