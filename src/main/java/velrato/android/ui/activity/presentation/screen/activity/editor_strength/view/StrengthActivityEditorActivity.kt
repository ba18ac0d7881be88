/*
 * Screen for editing the sets of a strength activity. The ActivityInfo arrives in the intent and
 * goes to the presenter, which calls back through the View methods to build the rows, select one
 * and fill the texts. The activity keeps only the selected index. Rows are TextViews rebuilt by
 * showSets, and selection is shown by each row's selected state. finish writes the presenter's
 * info back into the intent as the result.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.view

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ClickDispatcher
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter.StrengthActivityEditorPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Edits the sets of a strength activity: one row a set, tapping a row selects it, the remove
 * button takes the selected set away. Finishing returns the edited activity info.
 */
class StrengthActivityEditorActivity : BaseActivity(), StrengthActivityEditorPresenter.View {

    /**
     * The injected fields are filled by the inject call in onCreate and must not be used before
     * it.
     */
    @Inject
    lateinit var presenter: StrengthActivityEditorPresenter

    @Inject
    lateinit var weightUnit: WeightUnit

    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    @Inject
    lateinit var adjustResizeKeyboardHelper: AdjustResizeKeyboardHelper

    /**
     * -1 means no set is selected; the remove button is disabled then.
     */
    private var selectedSetIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes first, because every findViewById below needs it.
        setContentView(R.layout.activity_strength_activity_editor)
        // Injection must precede attach and onViewCreated, which use the injected fields.
        InjectorActivityUI.getInjector(this).inject(this)
        adjustResizeKeyboardHelper.attach(this)
        findViewById<Button>(R.id.remove_set_button).setOnClickListener(ClickDispatcher(this, 2))
        // The extra is required: if it is missing, the cast of null to ActivityInfo throws.
        val activityInfo = intent.getSerializableExtra(EXTRA_ACTIVITY_INFO) as ActivityInfo
        presenter.onViewCreated(this, activityInfo)
    }

    override fun finish() {
        // Runs on every finish, so the result is always OK and carries the presenter's current
        // info, kcal included.
        setResult(Activity.RESULT_OK, intent.putExtra(EXTRA_ACTIVITY_INFO, presenter.activityInfo))
        super.finish()
    }

    override fun getSelectedSetIndex(): Int = selectedSetIndex

    override fun showSets(sets: List<StrengthSet>, setType: SetType) {
        val container = findViewById<LinearLayout>(R.id.strength_sets_container)
        // Rows are rebuilt from scratch, so row order and click indices always follow the given
        // list.
        container.removeAllViews()
        sets.forEachIndexed { index, set ->
            val row = layoutInflater.inflate(R.layout.view_holder_strength_editor_set, container, false) as TextView
            val value = set.amount
            // Rows are numbered from 1, e.g. the set at index 1 reads as set 2, followed by its
            // amount and the weight unit's name.
            row.text = getString(R.string.strength_editor_set_row, index + 1, value, weightUnit.name)
            // The index is captured per row and goes through selectSet, so the stored index and
            // the highlight change together.
            row.setOnClickListener { selectSet(index) }
            container.addView(row)
        }
    }

    override fun selectSet(position: Int) {
        selectedSetIndex = position
        val container = findViewById<LinearLayout>(R.id.strength_sets_container)
        // Exactly one row is marked, or none for -1 or any index past the last row.
        for (i in 0 until container.childCount) {
            container.getChildAt(i).isSelected = i == position
        }
        findViewById<Button>(R.id.remove_set_button).isEnabled = position >= 0
    }

    override fun showCalories(text: String) {
        findViewById<TextView>(R.id.calories).text = text
    }

    override fun showSetCount(text: String) {
        findViewById<TextView>(R.id.set_count).text = text
    }

    companion object {
        const val EXTRA_ACTIVITY_INFO = "extra_activity_info"
    }
}
