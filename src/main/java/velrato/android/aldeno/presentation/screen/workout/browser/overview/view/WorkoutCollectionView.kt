/*
 * A content widget that shows a titled, horizontally scrolling list backed by a
 * CompactWorkoutAdapter, plus an optional show-all button and a clickable title. initView inflates
 * the layout, sets it as the content view, then sets up the list's layout manager, item spacing
 * and adapter. The remaining methods only change the title text, the title's click handling and
 * the button's text, listener and visibility. Callers feed the list through adapterCompact.
 */
package velrato.android.aldeno.presentation.screen.workout.browser.overview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.aldeno.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.aldeno.pro.teamwave.R

open class WorkoutCollectionView : ContentBaseWidget {

    /**
     * Assigned only in initView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterCompact: CompactWorkoutAdapter
    /**
     * Holds the last listener passed to setTitleClickListener and stays unset until that call.
     */
    lateinit var clickListener: View.OnClickListener

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun initView() {
        val root = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(root)
        // The content view must be set before the list is looked up, or the lookups find
        // nothing.

        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Item spacing comes from the keyline1 dimension, truncated to whole pixels by toInt().
        val spacing = resources.getDimension(R.dimen.keyline1).toInt()
        findViewById<RecyclerView>(R.id.list).addItemDecoration(HorizontalSpaceItemDecoration(spacing))

        // The same adapter instance is kept in the field and attached to the list, so updates made
        // through adapterCompact appear in the list.
        adapterCompact = CompactWorkoutAdapter(null)
        findViewById<RecyclerView>(R.id.list).adapter = adapterCompact
    }

    fun onShow() {
    }

    fun onHide() {
    }

    fun isExpandable(): Boolean {
        return true
    }

    fun setCollectionTitle(title: String) {
        setTitle(title)
    }

    /**
     * Shows the show-all button below the list; a tap runs the given listener.
     */
    fun showShowAllButton(textResId: Int, listener: View.OnClickListener) {
        val button = findViewById<TextView>(R.id.show_all_button)
        button.setText(textResId)
        button.setOnClickListener(listener)
        button.visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes up no layout space.
     */
    fun hideShowAllButton() {
        findViewById<TextView>(R.id.show_all_button).visibility = View.GONE
    }

    fun setTitleClickListener(clickListener: View.OnClickListener) {
        this.clickListener = clickListener
        findViewById<TextView>(R.id.content_widget_title).setOnClickListener(clickListener)
    }
}
