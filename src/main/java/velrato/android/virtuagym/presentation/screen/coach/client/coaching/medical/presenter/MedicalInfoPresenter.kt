/*
 * Loads and saves a client's medical answers, each stored as MedicalInfo rows of one
 * MedicalInfoType. The card calls loadMedicalInfo and the editor calls initViews; both run one
 * query per type and hand the rows to the View, whose methods mostly have empty defaults so each
 * screen overrides only what it shows. The editor writes its changes into the public fields, and
 * save replaces the stored rows of each non-null field in turn. All queries and saves share one
 * CompositeSubscription.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter

import android.content.Intent
import android.net.Uri
import rx.Observable
import rx.subscriptions.CompositeSubscription
import velrato.android.coaching.domain.model.medicalinfo.ChronicDisease
import velrato.android.coaching.domain.model.medicalinfo.Injury
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.model.MedicalInfoModel
import javax.inject.Inject

/**
 * The medical info of the selected client: the emergency contact and phone, chronic diseases and
 * injuries, each the client's answers of its type.
 */
class MedicalInfoPresenter @Inject constructor() : ScreenPresenter() {

    /** The card shows the answers; the editor (EditMedicalInfoActivity) fills its fields and spinners. */
    interface View {
        fun setEmergencyContact(emergencyContact: String)
        /**
         * Only setEmergencyContact, setEmergencyContactPhone and finish lack a default body, so
         * every View must implement those three.
         */
        fun showNoEmergencyContact() {}
        fun clearEmergencyContact() {}
        fun setEmergencyContactPhone(emergencyContactPhone: String)
        fun showNoEmergencyPhone() {}
        fun showChronicDiseases(text: String) {}
        fun showChronicDescription(chronicDiseasesNote: String?, isCoach: Boolean) {}
        fun clearChronicDiseases() {}
        fun showInjuries(text: String) {}
        fun showInjuriesDescription(injuriesNote: String?, isCoach: Boolean) {}
        fun clearInjuries() {}
        fun onReady() {}
        fun hideProgress() {}
        fun finish()
        fun showLoading() {}
        fun hideLoading() {}
        fun onDataReset() {}
        fun clearInjurySelection() {}
        fun clearDiseaseSelection() {}
        fun setInjuriesDescription(injuriesDescription: String?, signalChange: Boolean) {}
        fun setDiseaseDescription(diseaseDescription: String?, signalChange: Boolean) {}
        fun addInjury(string: String) {}
        fun clearSelectedInjuries() {}
        fun addDisease(information: String) {}
        fun clearSelectedDiseases() {}
    }

    @Inject lateinit var model: MedicalInfoModel
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var factory: MedicalInfoFactory
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    /**
     * Set only by the card's phone load; onEmergencyPhoneClicked dials it and does nothing while
     * it is null.
     */
    private var emergencyPhone: String? = null

    // The editor's state; null leaves that answer as it is stored.
    var selectedInjuries: ArrayList<Injury>? = null
    var selectedDiseases: ArrayList<ChronicDisease>? = null
    var injuriesDescription: String? = null
    var diseaseDescription: String? = null
    var contactName: String? = null
    var contactPhone: String? = null
    val eventBus = EventBus()

    /** The editor's loads and saves in flight; the editor drops them when it pauses. */
    inner class EventBus {
        // clear() cancels every pending query and save of this presenter, card loads included,
        // while the subscription stays usable for later loads.
        fun unregister() = subscriptions.clear()
    }

    /** The viewer is the client's coach unless the client looks at their own answers. */
    private val isCoach: Boolean
        get() = CoachClientRepository.getClientUserId() != VelratoAppBase.prefs.userId

    /** Loads every answer of the medical card and shows it; a type without answers shows its empty state. */
    fun loadMedicalInfo() {
        // Each type runs its own query and callback, so the parts of the card fill in as their
        // results arrive.
        load(MedicalInfoType.EMERGENCY_CONTACT) { answers ->
            val contact = answers.firstOrNull()?.value
            // Only the first row of a single-valued type is shown; null or empty text shows the
            // empty state.
            if (contact.isNullOrEmpty()) view.showNoEmergencyContact() else view.setEmergencyContact(contact)
        }
        load(MedicalInfoType.EMERGENCY_PHONE) { answers ->
            emergencyPhone = answers.firstOrNull()?.value
            val phone = emergencyPhone
            if (phone.isNullOrEmpty()) view.showNoEmergencyPhone() else view.setEmergencyContactPhone(phone)
        }
        load(MedicalInfoType.CHRONIC_DISEASE) { answers ->
            view.clearChronicDiseases()
            // The view is cleared before each result, so an empty result only clears it; names are
            // joined with bare commas.
            if (answers.isNotEmpty()) view.showChronicDiseases(answers.joinToString(",") { diseaseName(it.value) })
        }
        load(MedicalInfoType.CHRONIC_DISEASE_DESCRIPTION) { answers ->
            view.showChronicDescription(answers.firstOrNull()?.value, isCoach)
        }
        load(MedicalInfoType.INJURY) { answers ->
            view.clearInjuries()
            if (answers.isNotEmpty()) view.showInjuries(answers.joinToString(",") { injuryName(it.value) })
        }
        load(MedicalInfoType.INJURY_DESCRIPTION) { answers ->
            view.showInjuriesDescription(answers.firstOrNull()?.value, isCoach)
        }
    }

    /** Fills the editor with the stored answers. */
    fun initViews() {
        load(MedicalInfoType.EMERGENCY_CONTACT) { answers -> answers.firstOrNull()?.let { view.setEmergencyContact(it.value) } }
        load(MedicalInfoType.EMERGENCY_PHONE) { answers -> answers.firstOrNull()?.let { view.setEmergencyContactPhone(it.value) } }
        load(MedicalInfoType.INJURY) { answers ->
            view.clearSelectedInjuries()
            // A stored value with no matching Injury is left out, so a later save writes back only
            // the matched injuries; setting the field here also means save rewrites this type even
            // if the user changes nothing.
            selectedInjuries = answers.mapNotNull { Injury.fromTechnicalValue(it.value) }.toCollection(arrayListOf())
            selectedInjuries?.forEach { view.addInjury(resourceRetriever.getString(it.nameResId)) }
        }
        load(MedicalInfoType.CHRONIC_DISEASE) { answers ->
            view.clearSelectedDiseases()
            selectedDiseases = answers.mapNotNull { ChronicDisease.fromTechnicalValue(it.value) }.toCollection(arrayListOf())
            selectedDiseases?.forEach { view.addDisease(resourceRetriever.getString(it.nameResId)) }
        }
        load(MedicalInfoType.INJURY_DESCRIPTION) { answers -> answers.firstOrNull()?.let { view.setInjuriesDescription(it.value, false) } }
        load(MedicalInfoType.CHRONIC_DISEASE_DESCRIPTION) { answers -> answers.firstOrNull()?.let { view.setDiseaseDescription(it.value, false) } }
    }

    /** Replaces the stored answers of each part the editor holds, one after the other, then closes the editor. */
    fun save() {
        // Each non-null field adds one replace; with all six null the list is empty, toList still
        // emits an empty list and the editor closes at once.
        val saves = listOfNotNull(
            contactName?.let { replace(MedicalInfoType.EMERGENCY_CONTACT, listOf(it)) },
            contactPhone?.let { replace(MedicalInfoType.EMERGENCY_PHONE, listOf(it)) },
            selectedInjuries?.let { replace(MedicalInfoType.INJURY, it.map { injury -> injury.technicalValue }) },
            selectedDiseases?.let { replace(MedicalInfoType.CHRONIC_DISEASE, it.map { disease -> disease.technicalValue }) },
            injuriesDescription?.let { replace(MedicalInfoType.INJURY_DESCRIPTION, listOf(it)) },
            diseaseDescription?.let { replace(MedicalInfoType.CHRONIC_DISEASE_DESCRIPTION, listOf(it)) }
        )
        // concatMap subscribes to each save only after the previous one completes, and toList
        // waits for all of them, so finish runs once. If one fails, the later saves never start,
        // the error is logged and the editor stays open.
        subscriptions.add(Observable.from(saves).concatMap { it }.toList().subscribe({ view.finish() }, OnErrorLogException()))
    }

    /** An empty text leaves no answer of its type. */
    private fun replace(type: MedicalInfoType, values: List<String>): Observable<Unit> {
        val answers = values.filter { it.isNotEmpty() }.map { factory.create(type, it, VelratoAppBase.prefs.userId) }
        // Deletes every stored row of the type and inserts the new ones; whatever that emits
        // becomes Unit, so every entry of save's list has one type.
        return model.deleteTypeAndInsertMedicalInfo(type, ArrayList(answers)).toObservable().map { }
    }

    /**
     * Shows the localized name of a known technical value and falls back to the raw value
     * otherwise.
     */
    private fun injuryName(value: String) = Injury.fromTechnicalValue(value)?.let { resourceRetriever.getString(it.nameResId) } ?: value

    private fun diseaseName(value: String) = ChronicDisease.fromTechnicalValue(value)?.let { resourceRetriever.getString(it.nameResId) } ?: value

    private fun load(type: MedicalInfoType, show: (List<MedicalInfo>) -> Unit) {
        // Every answer of the type is selected, not just the newest; callers that show one value
        // take the first row.
        val query = model.medicalInfoRepository.selectByType(type).build()
        // Errors are only logged, so a failed type leaves its part of the screen as it was.
        subscriptions.add(model.medicalInfoRepository.find(query).applySchedulers().subscribe({ show(it) }, OnErrorLogException()))
    }

    fun onEditClicked() {
        // The editor is started by class name, through the navigator's activity as context.
        navigator.startActivity(Intent().setClassName(navigator.activity, EDIT_MEDICAL_INFO))
    }

    fun onEmergencyPhoneClicked() {
        val phone = emergencyPhone ?: return
        // The stored number goes unchanged into a tel: URI; ACTION_DIAL opens the dialer with it
        // filled in and places no call.
        navigator.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    companion object {
        const val EDIT_MEDICAL_INFO = "velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity"
    }
}
