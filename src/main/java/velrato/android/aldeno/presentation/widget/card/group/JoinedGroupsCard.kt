/*
 * Builds a card that shows a horizontally scrolling list of group cards, with a title and a
 * show-all button that opens the groups screen. injectDependencies fills mNavigator and
 * mAccentColor through the Injector. initView inflates the layout, sets up the list and creates
 * the adapter that callers later fill through the adapter property. The show-all action reads
 * mNavigator only when the button is pressed.
 */
package velrato.android.aldeno.presentation.widget.card.group

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardItemAdapter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class JoinedGroupsCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs) {
  companion object {
    const val INITIAL_INDEX = 0
  }

  @Inject
  lateinit var mNavigator: Navigator
  @Inject
  lateinit var mAccentColor: AccentColor
  /**
   * Assigned a new GroupCardItemAdapter on each initView call; reading it before the first call
   * throws UninitializedPropertyAccessException.
   */
  lateinit var adapter: GroupCardItemAdapter

  override fun injectDependencies() {
    Injector.obtain(this).inject(this)
  }

  override fun initView() {
    val content = View.inflate(context, R.layout.widget_collection_view, null)
    setContentView(content)

    // Horizontal and not reversed, so group cards scroll sideways from the start.
    findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    // Only add the spacing decoration once
    if (findViewById<RecyclerView>(R.id.list).itemDecorationCount <= 0) {
      // The spacing dimension is resolved to whole pixels and passed to the decoration as the gap
      // between items.
      val decoration = resources.getDimensionPixelSize(R.dimen.content_spacing)
      findViewById<RecyclerView>(R.id.list).addItemDecoration(HorizontalSpaceItemDecoration(decoration))
    }
    adapter = GroupCardItemAdapter()
    findViewById<RecyclerView>(R.id.list).adapter = adapter
    // The lambda is stored, so navigation runs at click time rather than during setup.
    setActionButton(R.string.show_all) { mNavigator.navigateToGroups() }
    title = resources.getString(R.string.card_group_title)
  }

  fun onContentReady() {}

  fun isHeaderVisible(): Boolean = true
}
