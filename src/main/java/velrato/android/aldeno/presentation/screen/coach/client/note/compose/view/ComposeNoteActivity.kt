/*
 * Screen where a coach writes or edits a note: it shows the author's avatar and name, a note-type
 * spinner and a message field, and acts as the presenter's View. onCreate injects dependencies,
 * sets up the toolbar and insets, fills the spinner from MemberNoteType.values() with the intent's
 * type preselected, and only then attaches the presenter, which may load an existing note into the
 * message. The send menu item triggers saving, and pausing clears the presenter's subscriptions.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.compose.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter

import velrato.android.coaching.domain.model.note.MemberNoteType
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyBottomInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.ViewActionRunnable
import velrato.android.aldeno.presentation.screen.coach.client.note.compose.presenter.ComposeNotePresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_compose_note.*

class ComposeNoteActivity : BaseActivity(), ComposeNotePresenter.View {

    companion object {
        private const val EXTRA_TYPE = "extra_type"
        private const val EXTRA_NOTE_ID = "extra_local_note_id"

        /**
         * A null or zero localNoteId opens a blank note, because getLocalNoteId turns a missing or
         * zero extra into null; a null noteType leaves the first spinner entry selected.
         */
        fun newIntent(context: Context, localNoteId: Long?, noteType: MemberNoteType?): Intent {
            val intent = Intent(context, ComposeNoteActivity::class.java)
            intent.putExtra(EXTRA_TYPE, noteType)
            intent.putExtra(EXTRA_NOTE_ID, localNoteId)
            return intent
        }
    }

    @Inject
    lateinit var presenter: ComposeNotePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    override val text2: String
        get() = message.text.toString()

    override fun showUserImage(imageUrl: String) {
        imageLoader
            .loadThumbnail(imageUrl, ImageQualityPath.NOTE_THUMB_220_220)
            .centerCrop()
            .into(image)
    }

    override val selectedTypePosition: Int
        get() = to_spinner.selectedItemPosition

    override fun showUsername(username: String) {
        this.username.text = username
    }

    override fun showNote(note: String) {
        message.setText(note)
        message.setSelection(note.length) //place cursor at end of edittext
    }

    // Defaults to 0 when the extra is absent and maps 0 to null, so 0 can't name an existing note.
    override fun getLocalNoteId(): Long? {
        val localNoteId = intent.getLongExtra(EXTRA_NOTE_ID, 0)
        return if (localNoteId == 0L) null else localNoteId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose_note)
        // Injection has to precede any use of presenter or imageLoader below, including
        // attachView.
        Injector.get(this).inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        displayCancel(toolbar)
        toolbar.setTitle(R.string.write_a_note_title)

        scroll_view.bindNestedScrollListener(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)
        scroll_view.applyBottomInsets()

        // setup values for spinner
        val preselectedMemberNoteType = intent.getSerializableExtra(EXTRA_TYPE) as MemberNoteType?
        var preselectedLocation = 0
        // Finds the index whose technicalValue matches the preselected type; if that type is third
        // in values(), preselectedLocation ends as 2.
        val listValues = MemberNoteType.values().mapIndexed { index, item ->
            if (preselectedMemberNoteType != null && item.technicalValue == preselectedMemberNoteType.technicalValue) preselectedLocation = index
            return@mapIndexed getString(item.nameResId)
        }
        val toSpinnerAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            listValues)
        toSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        to_spinner.adapter = toSpinnerAdapter
        to_spinner.setSelection(preselectedLocation)
        // Attached last so selectedTypePosition and the views the presenter writes to are ready.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates into the toolbar instead of the menu passed in.
        toolbar.inflateMenu(R.menu.menu_compose)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.send -> {
                presenter.saveNote()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes any note load or save still in flight, so a save running when the screen
        // pauses won't close it; the composite stays usable for later subscriptions.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // presenter.view is this activity, set by attachView in onCreate, which runs before
        // onResume.
        presenter.view.focusMessage()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_NOTE_COMPOSE)
    }

    override fun focusMessage() {
        // Posted to the message view so the action runs later on the UI thread rather than
        // immediately.
        message.post(ViewActionRunnable(this, 1))
    }

    override fun close() {
        finish()
    }
}
