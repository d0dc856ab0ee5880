package velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.presenter

import android.content.Intent
import android.net.Uri
import rx.subscriptions.CompositeSubscription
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

    interface View {
        fun setEmergencyContact(emergencyContact: String)
        fun showNoEmergencyContact()
        fun clearEmergencyContact()
        fun setEmergencyContactPhone(emergencyContactPhone: String)
        fun showNoEmergencyPhone()
        fun showChronicDiseases(text: String)
        fun showChronicDescription(chronicDiseasesNote: String?, isCoach: Boolean)
        fun clearChronicDiseases()
        fun showInjuries(text: String)
        fun showInjuriesDescription(injuriesNote: String?, isCoach: Boolean)
        fun clearInjuries()
        fun onReady()
        fun hideProgress()
        fun finish()
    }

    @Inject lateinit var model: MedicalInfoModel
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var factory: MedicalInfoFactory
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()
    private var emergencyPhone: String? = null

    /** The viewer is the client's coach unless the client looks at their own answers. */
    private val isCoach: Boolean
        get() = CoachClientRepository.getClientUserId() != VelratoAppBase.prefs.userId

    /** Loads every answer of the medical card and shows it; a type without answers shows its empty state. */
    fun loadMainGoal() {
        load(MedicalInfoType.EMERGENCY_CONTACT) { answers ->
            val contact = answers.firstOrNull()?.value
            if (contact.isNullOrEmpty()) view.showNoEmergencyContact() else view.setEmergencyContact(contact)
        }
        load(MedicalInfoType.EMERGENCY_PHONE) { answers ->
            emergencyPhone = answers.firstOrNull()?.value
            val phone = emergencyPhone
            if (phone.isNullOrEmpty()) view.showNoEmergencyPhone() else view.setEmergencyContactPhone(phone)
        }
        load(MedicalInfoType.CHRONIC_DISEASE) { answers ->
            view.clearChronicDiseases()
            if (answers.isNotEmpty()) view.showChronicDiseases(answers.joinToString(",") { it.value })
            view.showChronicDescription(null, isCoach)
        }
        load(MedicalInfoType.INJURY) { answers ->
            view.clearInjuries()
            if (answers.isNotEmpty()) view.showInjuries(answers.joinToString(",") { it.value })
            view.showInjuriesDescription(null, isCoach)
        }
    }

    private fun load(type: MedicalInfoType, show: (List<MedicalInfo>) -> Unit) {
        val query = model.medicalInfoRepository.selectByType(type).build()
        subscriptions.add(model.medicalInfoRepository.find(query).applySchedulers().subscribe({ show(it) }, OnErrorLogException()))
    }

    fun onEditClicked() {
        navigator.startActivity(Intent().setClassName(navigator.activity, EDIT_MEDICAL_INFO))
    }

    fun onEmergencyPhoneClicked() {
        val phone = emergencyPhone ?: return
        navigator.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    companion object {
        const val EDIT_MEDICAL_INFO = "velrato.android.virtuagym.presentation.screen.coach.client.coaching.medical.view.EditMedicalInfoActivity"
    }
}
