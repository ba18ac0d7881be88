/*
 * Shows a coach's notes on a client: a spinner filters by note type, a swipe-to-refresh list shows
 * the notes, and a header shows their count. The fragment wires its widgets in onViewCreated,
 * registers itself as the presenter's view, and forwards every user action to the presenter. The
 * presenter calls back through the view methods to toggle the list and empty state, submit items
 * and offer edit options. Its subscriptions are cleared on pause and it is started again on each
 * resume.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverViewNoteItem
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.presenter.NoteOverviewPresenter
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_coach_client_notes.*

class NoteOverviewFragment : Fragment(), NoteOverviewView, NoteOverviewAdapter.OnNoteOverviewItemClickedListener {
    companion object {
        /**
         * Spinner position of the "all" entry; type positions are shifted by one because of it.
         */
        const val ALL_CATEGORY_POSITION = 0
    }

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var presenter: NoteOverviewPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var accentColor: AccentColor
    private lateinit var listAdapter: NoteOverviewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_coach_client_notes, container, false)

    override fun onPause() {
        super.onPause()

        // Drops the presenter's subscriptions while the fragment is not visible; start() in
        // onResume sets up the work again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        presenter.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before anything reads the @Inject fields, since reading an unset lateinit
        // property throws.
        Injector.obtain(this).inject(this)

        listAdapter = NoteOverviewAdapter(this)

        swipe_refresh.setOnRefreshListener { presenter.reloadNotes() }

        // Adds the navigation bar height to the existing bottom padding so the last items can
        // scroll clear of the bar.
        scroll_view.setPadding(
                scroll_view.paddingLeft,
                scroll_view.paddingTop,
                scroll_view.paddingRight,
                scroll_view.paddingBottom + getNavigationBarHeight(context!!)
        )

        write_note.setOnClickListener { presenter.userClickedAddNote() }
        notes_header.setOnClickListener { presenter.userClickedNoteAmount() }

        no_content.setContent(R.drawable.ic_no_notes, R.string.no_notes)

        // Builds the spinner entries as "all" followed by one label per type, so entry k+1 is
        // values()[k] and the list has size + 1 entries.
        val categories = MemberNoteType.values()
        val spinnerItems = ArrayList<String>(categories.size)
        spinnerItems.add(getString(R.string.all))
        categories.forEach {
            spinnerItems.add(getString(it.nameResId))
        }
        val adapter = ArrayAdapter<String>(context!!, R.layout.view_holder_spinner_item_right, spinnerItems)
        adapter.setDropDownViewResource(R.layout.view_holder_spinner_item_right)
        category.adapter = adapter
        // Tints the spinner background with the accent colour; SRC_ATOP keeps the drawable's own
        // shape.
        category.background.setColorFilter(
            accentColor.getColor(),
            PorterDuff.Mode.SRC_ATOP
        )

        category.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the position back to a type. Position 0 clears the filter, and position 2
                // gives values()[1]. Every selection reloads the notes.
                presenter.category = if (position == ALL_CATEGORY_POSITION) {
                    null
                } else {
                    MemberNoteType.values()[position - 1]
                }
                presenter.reloadNotes()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        notes_list.layoutManager = LinearLayoutManager(activity)
        // Lets the list scroll along with the enclosing scroll_view instead of on its own.
        notes_list.isNestedScrollingEnabled = false
        notes_list.adapter = listAdapter

        presenter.view = this

        // Shows the presenter's current filter in the spinner, with a null category showing "all".
        selectCategory(presenter.category)

        val avatarUrl = presenter.userDetails.avatarUrl
        presenter.view.loadMemberPicture(avatarUrl)
    }

    override fun loadMemberPicture(url: String) {
        imageLoader
            .loadThumbnail(url, ImageQualityPath.NOTE_THUMB_220_220)
            .centerCrop()
            .into(member_picture)
    }

    override fun showNotesList() {
        notes_list.visible()
    }

    override fun hideNotesList() {
        notes_list.gone()
    }

    override fun showNoContent() {
        no_content.visibility = View.VISIBLE
    }

    override fun hideNoContent() {
        no_content.visibility = View.GONE
    }

    override fun showNoteAmount(amount: Int) {
        this.amount.text = getString(R.string.notes, amount)
    }

    override fun setNoteItems(items: List<NoteOverViewNoteItem>) {
        // Defers the update to the view's message queue, so the list is swapped after any pending
        // layout pass.
        notes_list.post {
            listAdapter.submitList(items)
        }
    }

    override fun hideRefreshing() {
         swipe_refresh.isRefreshing = false
    }

    override fun onNoteItemClicked(item: NoteOverViewNoteItem) {
        // Offers edit options only for notes written by the signed-in profile user. Taps on other
        // users' notes do nothing.
        if (item.authorId == presenter.userDetails.profileUserId) {
            presenter.view.showEditOptions(item)
        }
    }

    override fun showEditOptions(item: NoteOverViewNoteItem) {
        val options = listOf(*resources.getStringArray(R.array.edit_note_options))
        // Index 0 edits the note and index 1 deletes it. Any other option index does nothing.
        dialogFactory.createListDialog(options, { _, index ->
            when (index) {
                0 -> presenter.userClickedEditNote(item)
                1 -> {
                presenter.userClickedDeleteNote(item)
                }
            }
        }, null).show()
    }

    override fun showTipCard() {
        val listener = object : TipCard.Listener {
            override fun onDismissed() {
                // Requires the presenter's tab tip interactor to be injected.
                presenter.tabTipPrefsInteractor
                // Dismissing the card stores false under this key.
                VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_notes_enabled", false)
            }
        }
        coach_tip_card.setContent(
                resources.getString(R.string.notes_tab_tip_title),
                resources.getString(R.string.notes_tab_tip_explanation),
                listener
        )

        coach_tip_card.setPosition(3, 5)
    }

    // Finds the spinner position by comparing technicalValue. For example, a match at index 2
    // selects position 3. If no type matches, the selection is left unchanged.
    override fun selectCategory(type: MemberNoteType?) {
        if (type != null) {
            val categories = MemberNoteType.values()
            categories.forEachIndexed { index, it ->
                if (it.technicalValue == type.technicalValue) {
                    // The spinner's first item is "all", so categories start at position 1.
                    category.setSelection(index + 1)
                }
            }
            return
        }
        category.setSelection(ALL_CATEGORY_POSITION)
    }
}
