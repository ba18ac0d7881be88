/*
 * A note card that inflates its layout into itself and gets its accent colour and presenter
 * injected. On bind it fills the title and note, and for an editable card it forwards every text
 * change to the presenter, which calls back into onNoteChanged.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.inflateView
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.ActivityNoteCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A card with a title (in the accent colour) and a note; an editable card reports the typed
 * note to [onNoteChanged] once typing pauses.
 */
class ActivityNoteCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var presenter: ActivityNoteCardPresenter

    var onNoteChanged: ((String) -> Unit)? = null

    private val noteText: EditText

    init {
        inflateView(R.layout.widget_activity_note_card, attachToRoot = true)
        noteText = findViewById(R.id.note_text)
        // The layout editor has no injector, so injection and the accent colour are skipped there
        // and only the inflated layout is shown.
        if (!isInEditMode) {
            InjectorActivityUI.getInjector(this).inject(this)
            findViewById<TextView>(R.id.note_title).setTextColor(accentColor.getColor())
        }
    }

    fun bind(title: String, note: String?, editable: Boolean) {
        findViewById<TextView>(R.id.note_title).text = title
        // The text is set before the watcher is added below, so filling in the stored note does
        // not count as an edit.
        noteText.setText(note)
        noteText.isEnabled = editable
        if (editable) {
            noteText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // The presenter gets the text and a callback and decides when to call it. The
                    // callback reads onNoteChanged at that moment, so a listener set after bind is
                    // still used.
                    presenter.onNoteTextChanged(s.toString()) { onNoteChanged?.invoke(it) }
                }
            })
        }
    }
}
