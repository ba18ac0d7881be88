/*
 * Screen for editing an activity note passed in through EXTRA_ACTIVITY_NOTE. It titles itself add
 * or edit depending on whether a note arrived, and shows the text with the cursor at the end. On
 * finish it writes the edited text back into the launching intent as a RESULT_OK result, so any
 * path that calls finish returns the current text.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view

import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.pro.teamwave.R

class ActivityPlayerEditNoteActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_edit_note_view)
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))
        val note = intent.getStringExtra(EXTRA_ACTIVITY_NOTE)
        // A null or empty extra counts as no note and selects the add-note title.
        if (note.isNullOrEmpty()) {
            supportActionBar?.title = resources.getString(R.string.add_note)
        } else {
            supportActionBar?.title = resources.getString(R.string.edit_note)
        }
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        val rootView = findViewById<RelativeLayout>(R.id.root_view)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, rootView)
        val text = intent.getStringExtra(EXTRA_ACTIVITY_NOTE)
        findViewById<EditText>(R.id.activity_note).setText(text)
        // Puts the cursor after the last character, for example at 5 for a five-character note.
        findViewById<EditText>(R.id.activity_note).setSelection(findViewById<EditText>(R.id.activity_note).text.length)
    }

    override fun finish() {
        // Reuses the launching intent as the result, overwriting the incoming extra with whatever
        // the field holds now.
        intent.putExtra(EXTRA_ACTIVITY_NOTE, findViewById<EditText>(R.id.activity_note).text.toString())
        setResult(RESULT_OK, intent)
        super.finish()
    }

    companion object {
        const val EXTRA_ACTIVITY_NOTE = "extra_activity_note"
    }
}
