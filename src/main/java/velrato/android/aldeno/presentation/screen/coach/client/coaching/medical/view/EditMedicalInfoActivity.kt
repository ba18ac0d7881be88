/*
 * Edits a client's medical information: injuries, chronic diseases, a free-text note for each, and
 * an emergency contact, all through a MedicalInfoPresenter. onCreate fills two multi-select
 * spinners from the Injury and ChronicDisease enums and wires every input so the presenter's
 * fields follow the screen. It then attaches itself as the presenter's view and asks it to load,
 * and the presenter pushes stored values back through the View callbacks. The save menu item turns
 * the presenter's fields into one Single per kind of info, combines them with ZipSinglesAction and
 * closes the screen on success. presenter.subscriptions is shared state: save adds to it and
 * onPause clears it.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.coaching.domain.model.medicalinfo.ChronicDisease
import velrato.android.coaching.domain.model.medicalinfo.Injury
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.aldeno.presentation.widget.spinner.MultiSelectSpinner
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_edit_medical_info.*
import rx.Single

class EditMedicalInfoActivity : BaseActivity(), MedicalInfoPresenter.View {

    @Inject lateinit var presenter: MedicalInfoPresenter

    /**
     * Display names in enum declaration order, so a spinner position is also an index into
     * Injury.values(); diseaseOptions follows the same rule for ChronicDisease.
     */
    private val injuryOptions = ArrayList<String>()
    /**
     * Display strings gathered one at a time by showInjuryText and re-applied as the whole spinner
     * selection; showLoading empties it.
     */
    private val selectedInjuries : ArrayList<String> = ArrayList()
    private val diseaseOptions = ArrayList<String>()
    /**
     * Disease counterpart, filled by showDiseaseText and emptied by hideLoading.
     */
    private val selectedDiseases : ArrayList<String> = ArrayList()

    override fun showDiseaseText(information: String) {
        // Each call appends and re-sends the full list, so two loaded diseases a and b give the
        // spinner [a] and then [a, b].
        selectedDiseases.add(information)
        chronic_disease_spinner.setSelection(selectedDiseases)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_medical_info)
        // Injection must come before any use of presenter below, because reading the lateinit
        // field earlier throws.
        Injector.activityComponent(this).inject(this)
        setSupportActionBar(toolbar)
        displayCancel(toolbar)
        toolbar.setTitle(R.string.card_medical_title)
        scroll_view.bindNestedScrollListener(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)

        Injury.values().forEach { injuryOptions.add(resources.getString(it.nameResId)) }
        injuries_spinner.setItems(injuryOptions)
        injuries_spinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {

            override fun onItemsSelected(selectedItemPositions: List<Int>) {
                // A fresh list on each callback, separate from the field of the same name: it
                // holds technicalValue strings for the presenter, not display names. Positions [0,
                // 2] keep the first and third Injury constants.
                var selectedInjuries = ArrayList<String>()
                Injury.values().filterIndexed { index, _ -> selectedItemPositions.contains(index) }.forEach {
                    selectedInjuries.add(it.technicalValue)
                }
                presenter.injuryList = selectedInjuries
            }

            override fun onStringsSelected(strings: List<String>) {}

            override fun onSelectionCleared() {
                // Only a non-null, empty injuryList triggers this. Once onCreate has set
                // presenter.view to this activity, the call ends in showEmergencyContactDialog
                // below, which sets an empty selection on the injuries spinner.
                if (presenter.injuryList?.isEmpty() == true) {
                    presenter.view.showEmergencyContactDialog()
                }
            }
        })
        injuries_spinner.setEmptyText(resources.getString(R.string.no_injuries))

        ChronicDisease.values().forEach { diseaseOptions.add(resources.getString(it.nameResId)) }
        chronic_disease_spinner.setItems(diseaseOptions)
        chronic_disease_spinner.setListener(object : MultiSelectSpinner.OnMultipleItemsSelectedListener {

            override fun onItemsSelected(selectedItemPositions: List<Int>) {
                var selectedDiseases = ArrayList<String>()
                ChronicDisease.values().filterIndexed { index, _ -> selectedItemPositions.contains(index) }.forEach {
                    selectedDiseases.add(it.technicalValue)
                }
                presenter.diseaseList = selectedDiseases
            }

            override fun onStringsSelected(strings: List<String>) {}

            override fun onSelectionCleared() {
                // Same pattern as the injuries listener, routed to showDiseaseDialog, which
                // empties the disease spinner's selection.
                if (presenter.diseaseList?.isEmpty() == true) {
                    presenter.view.showDiseaseDialog()
                }
            }
        })
        chronic_disease_spinner.setEmptyText(resources.getString(R.string.no_chronic_diseases))

        // Each watcher copies the full text into the presenter after every change, so save reads
        // the current text. Text set by the show and set callbacks also passes through these
        // watchers.
        edit_injuries_description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.injuryText = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

        edit_disease_description.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.diseaseText = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

        edit_emergency_contact.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.emergencyContactNameText = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

        edit_emergency_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                presenter.emergencyContactPhoneText = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        })

        // The view must be set before loading, because load results arrive through this activity's
        // View methods.
        presenter.view = this
        presenter.loadMedicalInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Items are inflated into the toolbar rather than the passed menu; returning true keeps
        // the menu shown.
        toolbar.inflateMenu(R.menu.menu_edit_data)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Holds six singles in this order: injuries, injury note, diseases, disease note,
            // emergency phone, emergency name.
            val medicalInfoList: ArrayList<Single<*>> = ArrayList()

            // Without a selection there is nothing to save, so a finished single stands in
            val injurySave = if (presenter.injuryList != null) {
                val medicalInfoFactory = presenter.factory
                val injuryList = presenter.injuryList!!
                val clubId = VelratoAppBase.prefs.getPrimaryClubId()
                // Passes deleteByType the INJURY type and one factory-made item per selected
                // technical value, each tagged with the primary club id read from prefs at save
                // time. An empty selection yields an empty item list, not the finished single.
                presenter.model.deleteByType(MedicalInfoType.INJURY, injuryList.map { medicalInfoFactory.create(MedicalInfoType.INJURY, it, clubId) })
            } else {
                Single.just(0)
            }
            medicalInfoList.add(injurySave)

            // saveMedicalInfo gets the type, the current text kept by the watcher, and the stored
            // injuryInfo.
            medicalInfoList.add(presenter.saveMedicalInfo(MedicalInfoType.INJURY_EXTRA_INFO, presenter.injuryText, presenter.injuryInfo))

            val diseaseSave = if (presenter.diseaseList != null) {
                val medicalInfoFactory = presenter.factory
                val diseaseList = presenter.diseaseList!!
                val clubId = VelratoAppBase.prefs.getPrimaryClubId()
                presenter.model.deleteByType(MedicalInfoType.DISEASE, diseaseList.map { medicalInfoFactory.create(MedicalInfoType.DISEASE, it, clubId) })
            } else {
                Single.just(0)
            }
            medicalInfoList.add(diseaseSave)

            medicalInfoList.add(presenter.saveMedicalInfo(MedicalInfoType.DISEASE_EXTRA_INFO, presenter.diseaseText, presenter.diseaseInfo))

            medicalInfoList.add(presenter.saveMedicalInfo(MedicalInfoType.EMERGENCY_PHONE_NUMBER, presenter.emergencyContactPhoneText, presenter.emergencyContactPhoneInfo))
            medicalInfoList.add(presenter.saveMedicalInfo(MedicalInfoType.EMERGENCY_CONTACT_NAME, presenter.emergencyContactNameText, presenter.emergencyContactNameInfo))

            // finish runs only from the success callback, so the screen stays open when the
            // combined single fails and the error goes to OnErrorLogException. The subscription
            // joins presenter.subscriptions, which onPause clears.
            presenter.subscriptions.add(Single.create(ZipSinglesAction(medicalInfoList)).subscribe({ presenter.view.finish() }, OnErrorLogException()))
            return true
        } else if (item.itemId == android.R.id.home) {
            // Back navigation then falls through to super, whose result is returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        // This also covers the save subscription added in onOptionsItemSelected.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Both calls ask for the options menu to be rebuilt, which runs onCreateOptionsMenu again.
        invalidateOptionsMenu()
        supportInvalidateOptionsMenu()

        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_MEDICAL_INFO)
    }

    override fun showInjuryText(string: String) {
        selectedInjuries.add(string)
        injuries_spinner.setSelection(selectedInjuries)
    }

    override fun showLoading() {
        // Later showInjuryText calls therefore start from an empty list instead of appending to
        // earlier strings.
        selectedInjuries.clear()
    }

    override fun hideLoading() {
        // Resets the disease accumulator in the same way for later showDiseaseText calls.
        selectedDiseases.clear()
    }

    override fun finish() {
        super.finish()
    }

    override fun setEmergencyContact(emergencyContact: String) {
        // setText fires the watcher added in onCreate, so the loaded name is also copied into
        // presenter.emergencyContactNameText.
        edit_emergency_contact.setText(emergencyContact)
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        edit_emergency_phone.setText(emergencyContactPhone)
    }

    override fun showDiseaseDialog() {
        // An empty selection list unchecks every disease in the spinner.
        chronic_disease_spinner.setSelection(ArrayList())
    }

    override fun showEmergencyContactDialog() {
        injuries_spinner.setSelection(ArrayList())
    }

    override fun showDiseaseValue(diseaseValue: String?, editMode: Boolean) {
        edit_disease_description.setText(diseaseValue)
    }

    override fun showInjuryDialog() {
    }

    override fun showInjuryList() {
    }

    override fun showDiseaseList() {
    }

    /**
     * As with the disease value, this text flows back into presenter.injuryText through its
     * watcher.
     */
    override fun showInjuryValue(injuryValue: String?, editMode: Boolean) {
        edit_injuries_description.setText(injuryValue)
    }

    companion object
}
