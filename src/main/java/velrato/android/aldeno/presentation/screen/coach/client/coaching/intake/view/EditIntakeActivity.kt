/*
 * Edits a client's intake: a mandatory-questionnaire checkbox, a main-goal spinner and a free-text
 * goal description, all backed by the injected IntakePresenter. The activity registers itself as
 * the presenter's view in onCreate. The presenter fills the widgets through the View callbacks
 * when loadData runs in onResume, and onPause clears the presenter's subscriptions. Checkbox and
 * text edits are copied into presenter fields as they happen, while the spinner is read only at
 * save time. Save turns each change into a Single and zips them, calling presenter.onIntakeSaved
 * on success and logging any error.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter.IntakePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.Single

class EditIntakeActivity : BaseActivity(), IntakePresenter.View {

    @Inject
    lateinit var presenter: IntakePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_intake_info)
        // Injection must come before any use of the lateinit presenter below, or the first access
        // throws.
        Injector.obtain(this).inject(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        displayCancel(findViewById(R.id.toolbar))
        findViewById<BrandAwareToolbar>(R.id.toolbar).setTitle(R.string.intake)
        findViewById<NestedScrollView>(R.id.scroll_view).bindNestedScrollListener(
            findViewById<BrandAwareToolbar>(R.id.toolbar)
        )
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<LinearLayout>(R.id.root_view))
        // Each change copies the whole text into the presenter, so mainGoalDescription stays null
        // only until the field is first set, by the user or by setMainGoalDescription.
        findViewById<TextInputEditText>(R.id.edit_main_goal_description).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                // Not implemented.
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Not implemented.
            }

            override fun afterTextChanged(s: Editable) {
                presenter.mainGoalDescription = s.toString()
            }
        })
        // Registered before onResume's loadData so that the presenter's callbacks reach this
        // activity.
        presenter.view = this
        presenter.shouldTrackAnalytics = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        findViewById<BrandAwareToolbar>(R.id.toolbar).inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Every section below adds at least one Single, using Single.just(0) as a no-op when
            // nothing needs writing, so the zip always has entries.
            val singles = mutableListOf<Single<*>>()

            // Add Medical Question
            val singleForMandatory = when {
                // A mandatory-intake record is written only if the box is checked or a record
                // already exists. Unchecked with no record writes nothing, while unchecked with an
                // existing "1" record rewrites it as "0".
                presenter.questionnaireShown || presenter.mandatoryInfo != null -> {
                    val existing = presenter.mandatoryInfo
                    val valueString = if (presenter.questionnaireShown) "1" else "0"
                    if (existing != null) {
                        // An unchanged value skips the write.
                        if (existing.value == valueString) {
                            // No change.
                            Single.just(0)
                        } else {
                            existing.value = valueString
                            presenter.model.dataMapper.replace(existing)
                        }
                    } else {
                        val medicalInfo = presenter.factory.create(
                            MedicalInfoType.MANDATORY_INTAKE,
                            valueString,
                            presenter.model.clubId
                        )
                        presenter.model.dataMapper.replace(medicalInfo)
                    }
                }
                else -> Single.just(0)
            }
            singles.add(singleForMandatory)

            // Add MAIN GOAL
            val goalSingles = mutableListOf<Single<*>>()
            // The previously stored goal record is deleted even if the same goal is chosen again,
            // and a fresh one is inserted below.
            if (presenter.selectedGoal != null) {
                val deleteSingle =
                    presenter.model.dataMapper.delete(presenter.selectedGoal!!.medicalInfo)
                goalSingles.add(deleteSingle)
            }
            val goalPosition = presenter.view.getSelectedGoalPosition()
            // Position 0 is the "no goal" entry prepended in setGoalOptions, so goals are shifted
            // by one. Spinner position 3 maps to goalOptions[2], and position 0 leaves only the
            // delete, which clears the goal.
            if (goalPosition > 0) {
                // A null option at that index inserts nothing.
                presenter.goalOptions[goalPosition - 1]?.let {
                    val goalMedicalInfo: MedicalInfo =
                        presenter.factory.create(
                            MedicalInfoType.MAIN_GOAL,
                            it.technicalValue,
                            presenter.model.clubId
                        )
                    val insertGoalSingle =
                        InsertMedicalInfo(
                            listOf(goalMedicalInfo),
                            presenter.model.dataMapper.mapper
                        ).asSingle()

                    goalSingles.add(insertGoalSingle)
                }
            }
            singles.addAll(goalSingles.toList())

            // Add MAIN GOAL description
            val singleProcess = if (presenter.mainGoalDescription != null) {
                // An existing description record is mutated in place; otherwise a new
                // MAIN_GOAL_EXTRA_INFO record is created for the club.
                val goalTextMedicalInfo = presenter.mainGoal?.apply {
                    value = presenter.mainGoalDescription!!
                } ?: presenter.factory.create(
                        MedicalInfoType.MAIN_GOAL_EXTRA_INFO,
                        presenter.mainGoalDescription!!,
                        presenter.model.clubId
                    )
                presenter.model.dataMapper.replace(goalTextMedicalInfo)
            } else {
                Single.just(0)
            }
            singles.add(singleProcess)

            Single.create(ZipSinglesAction(singles)).subscribe({ presenter.onIntakeSaved() }, OnErrorLogException())

            return true
        } else if (item.itemId == android.R.id.home) {
            // Falls through to super, whose result is returned for the home item.
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // Stops presenter work while the screen is hidden; onResume reloads the data each time it
        // returns.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        presenter.loadData()
    }

    override fun setMainGoalText(text: String) {
    }

    override fun showQuestionnaire() {
        findViewById<BrandAwareCheckBox>(R.id.mandatory_intake_checkbox).visibility = View.VISIBLE
        findViewById<TextView>(R.id.mandatory_intake_questionnaire_text).visibility = View.VISIBLE
        // The listener is attached only here, so questionnaireShown follows the checkbox only
        // after the questionnaire has been shown.
        findViewById<BrandAwareCheckBox>(R.id.mandatory_intake_checkbox).setOnCheckedChangeListener { _, isChecked ->
            presenter.questionnaireShown = isChecked
        }
    }

    override fun hideQuestionnaire() {
    }

    override fun setGoalOptions(list: List<Goal>) {
        val listOfStrings = list
            .map { goal -> goal.name }
            .toMutableList()
        // The "no goal" entry at index 0 is why the save path reads goalOptions[goalPosition - 1].
        listOfStrings.add(0, getString(R.string.plan_goal_0_no_goal))
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            listOfStrings
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.main_goal_spinner).adapter = adapter
    }

    override fun setSelectedMainGoal(position: Int) {
        // Position counts the "no goal" entry at 0.
        findViewById<Spinner>(R.id.main_goal_spinner).setSelection(position)
    }

    override fun getSelectedGoalPosition(): Int =
        findViewById<Spinner>(R.id.main_goal_spinner).selectedItemPosition

    override fun setMainGoalDescription(description: String?) {
        // setText triggers the watcher from onCreate, so a null description leaves
        // presenter.mainGoalDescription as an empty string rather than null.
        findViewById<TextInputEditText>(R.id.edit_main_goal_description).setText(description)
    }

    override fun setMandatoryQuestionnaire(isSet: Boolean) {
        // If showQuestionnaire has already attached the listener, this also updates
        // presenter.questionnaireShown.
        findViewById<BrandAwareCheckBox>(R.id.mandatory_intake_checkbox).isChecked = isSet
        // Skips the checked-state animation
        findViewById<BrandAwareCheckBox>(R.id.mandatory_intake_checkbox).jumpDrawablesToCurrentState()
    }

    companion object {
    }
}
