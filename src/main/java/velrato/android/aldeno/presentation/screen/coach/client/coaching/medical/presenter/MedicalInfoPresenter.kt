/*
 * Presenter for a client's medical info card. loadMedicalInfo starts three separate repository
 * queries, for injury, disease and emergency contact name. Each callback stores the record it gets
 * in a field, along with that record's value, and pushes the value to the view. saveMedicalInfo
 * then takes such a record and decides whether to update, create, delete or do nothing. The screen
 * must assign view before loadMedicalInfo runs, and the callbacks can arrive in any order.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter

import android.content.Intent
import android.text.TextUtils
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class MedicalInfoPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var model: MedicalInfoModel

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var factory: MedicalInfoFactory

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * This is lateinit, so reading it before the screen assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * Null means no record of that type was found on the last load, which saveMedicalInfo treats
     * as "create new".
     */
    var injuryInfo: MedicalInfo? = null
    var diseaseInfo: MedicalInfo? = null

    var injuryList: ArrayList<String>? = null
    var diseaseList: ArrayList<String>? = null

    var injuryText: String? = null
    var diseaseText: String? = null

    var emergencyContactNameInfo: MedicalInfo? = null
    var emergencyContactPhoneInfo: MedicalInfo? = null

    var emergencyContactNameText: String? = null
    /**
     * This is read only by onEmergencyContactPhoneClicked, which opens the dialer only when it is
     * not null.
     */
    var emergencyContactPhoneText: String? = null

    val subscriptions = CompositeSubscription()

    fun loadMedicalInfo() {

        // Both sections are initialised first, so the query results below have somewhere to
        // appear.
        view.showInjuryList()
        view.showDiseaseList()

        // Only the first record of the list is kept. An empty list leaves both the record and the
        // text null, and the view still gets showInjuryValue(null, false).
        val injuryAction = Action1<List<MedicalInfo>> { medicalInfos ->
            injuryInfo = medicalInfos.firstOrNull()
            injuryText = injuryInfo?.value
            view.showInjuryValue(injuryText, false)
        }
        // No scheduler operators are applied to this query, so it emits wherever queryList's
        // Single emits, unlike the disease query below.
        model.medicalInfoRepository.queryList(model
                .medicalInfoRepository
                .createTypeQuery(MedicalInfoType.INJURY)
                .build())
                .subscribe(injuryAction, OnErrorLogException())

        val diseaseAction = Action1<List<MedicalInfo>> { medicalInfos ->
            diseaseInfo = medicalInfos.firstOrNull()
            diseaseText = diseaseInfo?.value
            view.showDiseaseValue(diseaseText, false)
        }
        // The query runs on a new thread and its result is observed on the Android main thread, so
        // showDiseaseValue runs on the UI thread.
        model.medicalInfoRepository.queryList(model
                .medicalInfoRepository
                .createTypeQuery(MedicalInfoType.DISEASE)
                .build())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diseaseAction, OnErrorLogException())

        val emergencyContactAction = Action1<MedicalInfo> { medicalInfo ->
            emergencyContactNameInfo = medicalInfo
            emergencyContactNameText = medicalInfo.value
            // setEmergencyContact is called only when the stored value is not null, but the record
            // itself is always cached.
            emergencyContactNameText?.let {
                view.setEmergencyContact(it)
            }
        }
        val emergencyContactSqlQueryBuilder = model
                .medicalInfoRepository
                .createTypeQuery(MedicalInfoType.EMERGENCY_CONTACT_NAME);
        // The query is capped at one row to match querySingle's single result.
        emergencyContactSqlQueryBuilder.limit(1)
        model.medicalInfoRepository
                .querySingle(emergencyContactSqlQueryBuilder.build())
                .subscribe(emergencyContactAction, OnErrorLogException())
    }

    /**
     * For example, "Asthma" with an existing record overwrites its value and replaces it. "Asthma"
     * with null creates a record for currentUserId and replaces that. An empty or null value with
     * a record deletes the record. An empty value with no record emits 0 without touching storage.
     */
    fun saveMedicalInfo(type: MedicalInfoType,
                        value: String?,
                        medicalInfo: MedicalInfo?): Single<Int> {

        // The parameter is shadowed by a local var so it can be reassigned to a newly created
        // record.
        var medicalInfo = medicalInfo
        return if (!TextUtils.isEmpty(value)) {

            if (medicalInfo != null) {
                // This mutates the caller's object in place, so a cached field passed in, such as
                // injuryInfo, sees the new value too. The !! holds because isEmpty returned false,
                // which rules out null.
                medicalInfo.value = value!!
            } else {
                medicalInfo = factory.create(type,
                        value!!,
                        model.currentUserId)
            }

            // Both branches above assign medicalInfo, so it is non-null here.
            model.dataMapper.replace(medicalInfo!!)

        } else if (medicalInfo != null) {
            model.dataMapper.delete(medicalInfo)
        } else {
            Single.just(0)
        }

    }

    /**
     * The medical card's edit action opens the medical info editor.
     */
    fun onEditClicked() {
        // The Intent uses the navigator's current activity as its context.
        navigator.startActivity(Intent(navigator.getActivity(), EditMedicalInfoActivity::class.java))
    }

    /**
     * A tap on the emergency contact's number opens the dialer with it.
     */
    fun onEmergencyContactPhoneClicked() {
        emergencyContactPhoneText?.let { externalActionHandler.openDialer(it) }
    }

    /**
     * Contract the screen implements; loadMedicalInfo calls showInjuryList, showDiseaseList,
     * showInjuryValue, showDiseaseValue and setEmergencyContact on it.
     */
    interface View {

        // Initialize the injury section
        fun showInjuryList()

        // Initialize the disease section
        fun showDiseaseList()

        // Shows the injury text
        fun showInjuryText(value: String)

        // Shows the disease text
        fun showDiseaseText(value: String)

        // Shows the injury list dialog
        fun showInjuryDialog()

        // Shows the disease list dialog
        fun showDiseaseDialog()

        // Shows the emergency contact dialog
        fun showEmergencyContactDialog()

        // Initialize the emergency contact
        fun setEmergencyContact(name: String)

        // Initialize the emergency contact phone
        fun setEmergencyContactPhone(phoneNumber: String)

        // Shows the section value when any options is selected
        fun showInjuryValue(value: String?, disabledListSelection: Boolean)

        // Shows the section value when any options is selected
        fun showDiseaseValue(value: String?, disabledListSelection: Boolean )

        // Finishes the current screen
        fun finish()

        // Shows a loading view
        fun showLoading()

        // Hides the loading view
        fun hideLoading()
    }
}
