/*
 * Loads and saves a coach client's intake: the main goal chosen from a goal list, a free-text goal
 * description and a mandatory-questionnaire flag, all stored as medical info records. loadMainGoal
 * fills the shared fields from asynchronous queries and pushes the results to the View.
 * onSaveButtonPressed reads those same fields: where a record was loaded it is updated and
 * replaced, otherwise a new one is created for the current user. Because of this, save should
 * follow a completed load, and view must be assigned before either method runs.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.presenter

import android.content.Intent
import android.util.Pair
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.db.medical.operation.InsertMedicalInfo
import velrato.android.coaching.domain.db.medical.operation.ReplaceMedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.model.IntakeModel
import velrato.android.virtuagym.presentation.screen.coach.client.goal.CoachClientGoalInteractor
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class IntakePresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Must be assigned before loadMainGoal or onSaveButtonPressed; lateinit throws if it is read
     * unset.
     */
    lateinit var view: View

    /**
     * Holds the loadMainGoal queries; nothing in this class clears it.
     */
    val subscriptions = CompositeSubscription()
    /**
     * This field and the four below stay null, empty or false until the loadMainGoal callbacks set
     * them. Save uses them to decide between updating an existing record and creating a new one.
     */
    var clientGoal: CoachClientGoalInteractor.CoachClientGoal? = null
    var intakeMedicalInfo: MedicalInfo? = null
    var extraInfoMedicalInfo: MedicalInfo? = null
    var mainGoalDescription: String? = null
    var goals: ArrayList<Goal> = ArrayList()
    var mandatoryQuestionnaire = false

    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var model: IntakeModel
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var factory: MedicalInfoFactory
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var goalInteractor: GoalRetrieveInteractor
    @Inject lateinit var clientGoalInteractor: CoachClientGoalInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * When true, each loadMainGoal call logs the intake screen.
     */
    var shouldTrackScreen = false

    interface View {
        fun setSelectedMainGoal(selectedGoalPosition: Int)
        /**
         * Position 0 means no goal is selected; goal i in the list appears at position i + 1.
         */
        fun getSelectedGoalPosition(): Int
        fun setGoalOptions(goals: List<Goal>)
        fun setMainGoalText(mainGoalText: String)
        fun setMainGoalDescription(mainGoalDescription: String?)
        fun setMandatoryQuestionnaire(hasQuestionnaire: Boolean)
        fun showQuestionnaire()
        fun hideQuestionnaire()
    }

    /**
     * Builds between two and four Singles: one for the questionnaire flag, zero to two for goals,
     * and one for the description. They run zipped together, and navigation goes back only when
     * all succeed; a failure is just logged. The analytics event is logged right away, whatever
     * the outcome.
     */
    fun onSaveButtonPressed() {
        val saveOperations: MutableList<Single<Int>> = ArrayList()

        val mobileQuestionnaireOperation: Single<Int>
        // With the questionnaire off and no stored record, nothing is written. For example, if "1"
        // is stored and the flag is now false, the value becomes "0", differs, and is replaced.
        if (mandatoryQuestionnaire || intakeMedicalInfo != null) {
            var shouldBeMandatory = if (mandatoryQuestionnaire) "1" else "0"
            // Skip the write when the stored flag already has that value, so an unchanged intake
            // produces no replace operation.
            if (intakeMedicalInfo != null && intakeMedicalInfo!!.value == shouldBeMandatory) {
                mobileQuestionnaireOperation = Single.just(0)
            } else {
                // The loaded record is updated in place and reused; without one, a new
                // MANDATORY_INTAKE record is created for the current user.
                val mandatoryIntakeMedicalInfo = intakeMedicalInfo?.also { it.updateValue(shouldBeMandatory) } ?: factory.create(MedicalInfoType.MANDATORY_INTAKE, shouldBeMandatory, VelratoAppBase.prefs.userId)

                mobileQuestionnaireOperation = ReplaceMedicalInfo(listOf(mandatoryIntakeMedicalInfo), model.dataMapper.mapper).executeAsync()
            }
        } else {
            mobileQuestionnaireOperation = Single.just(0)
        }
        saveOperations.add(mobileQuestionnaireOperation)

        val goalOperations: MutableList<Single<Int>> = ArrayList()

        if (clientGoal != null) {
            goalOperations.add(model.dataMapper.update(clientGoal!!.medicalInfo))
        }

        val selectedCoachingGoal = view.getSelectedGoalPosition()
        // Shifts back by the reserved 0 slot: position 3 selects goals[2]. The choice is written
        // as a new MAIN_GOAL record holding the goal id as text, using an insert rather than a
        // replace.
        if (selectedCoachingGoal > 0) {
            val newCoachingGoalPosition = selectedCoachingGoal - 1
            val newCoachingGoal = goals[newCoachingGoalPosition]

            if (newCoachingGoal != null) {
                val mainGoalMedicalInfo = factory.create(MedicalInfoType.MAIN_GOAL, newCoachingGoal.id.toString(), VelratoAppBase.prefs.userId)
                goalOperations.add(InsertMedicalInfo(listOf(mainGoalMedicalInfo), model.dataMapper.mapper).executeAsync())
            }
        }

        saveOperations.addAll(goalOperations)

        val mainGoalDescription = this.mainGoalDescription

        val mainGoalOperation: Single<Int>
        // A description is written only when one exists, which in this class means one was loaded
        // into mainGoalDescription.
        mainGoalOperation = if (mainGoalDescription != null) {
            val mainGoalExtraInfoMedicalInfo = extraInfoMedicalInfo?.also { it.updateValue(mainGoalDescription) } ?: factory.create(MedicalInfoType.MAIN_GOAL_EXTRA_INFO, mainGoalDescription, VelratoAppBase.prefs.userId)
            val persist: Single<Int> = ReplaceMedicalInfo(listOf(mainGoalExtraInfoMedicalInfo), model.dataMapper.mapper).executeAsync()
            persist
        } else {
            Single.just(0)
        }
        saveOperations.add(mainGoalOperation)

        Single.create(ZipSinglesAction(saveOperations)).subscribe({ navigator.navigateBack() }, OnErrorLogException())

        analyticsInteractor.logEvent(AnalyticsEvent.ACTION_CLIENT_INTAKE_SAVE_CLICKED)
    }

    fun loadMainGoal() {
        // Load the goal list together with the client's current goal.
        subscriptions.add(Single.zip(goalInteractor.retrieveGoals(), clientGoalInteractor.retrieveClientGoal()) { first, clientGoal -> Pair(first, clientGoal) }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ pair ->
                    this@IntakePresenter.goals = pair.first as ArrayList<Goal>
                    this@IntakePresenter.clientGoal = pair.second as CoachClientGoalInteractor.CoachClientGoal?
                    view.setGoalOptions(goals)
                    val clientGoal = clientGoal
                    if (clientGoal != null && clientGoal.medicalInfo != null) {
                        val selectedCoachingGoalKey = clientGoal.medicalInfo.value
                        // Matches the stored value against each goal id as text. With stored "7"
                        // and goal ids [3, 7], the match is at i = 1, so position 2 is selected.
                        for (i in goals.indices) {
                            if (selectedCoachingGoalKey == goals[i].id.toString()) {
                                view.setSelectedMainGoal(i + 1)
                                break
                            }
                        }
                    }
                }, OnErrorLogException()))

        // Extra info.
        val criteria = model.medicalInfoRepository.selectByType(MedicalInfoType.MAIN_GOAL_EXTRA_INFO)
        // Only one record is read, and no ordering is set, unlike the questionnaire query below.
        criteria.limit(1)

        subscriptions.add(model.medicalInfoRepository.find(criteria.build()).applySchedulers().subscribe({ medicalInfoList: List<MedicalInfo?> ->
            if (!medicalInfoList.isEmpty()) {
                extraInfoMedicalInfo = medicalInfoList[0] as MedicalInfo

                if (extraInfoMedicalInfo != null) {
                    mainGoalDescription = extraInfoMedicalInfo!!.value
                    view.setMainGoalDescription(mainGoalDescription)
                }
            }
        }, OnErrorLogException()))

        // The setting defaults to false. While it is off, intakeMedicalInfo and
        // mandatoryQuestionnaire keep their current values, which start as null and false.
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "feature.enable_questionnaires", false)) {
            view.showQuestionnaire()

            val mandatoryQuestionnaireCriteria = model.medicalInfoRepository.selectByType(MedicalInfoType.MANDATORY_INTAKE)
            // Sorting by edit time descending with limit 1 picks the most recently edited flag
            // record.
            mandatoryQuestionnaireCriteria.orderBy("timestamp_edit DESC")
            mandatoryQuestionnaireCriteria.limit(1)

            subscriptions.add(model.medicalInfoRepository.find(mandatoryQuestionnaireCriteria.build()).applySchedulers().subscribe({ medicalInfoList: List<MedicalInfo?> ->
                if (!medicalInfoList.isEmpty()) {
                    intakeMedicalInfo = medicalInfoList[0] as MedicalInfo

                    if (intakeMedicalInfo != null) {
                        // Only "1" counts as mandatory; any other stored value reads as false.
                        mandatoryQuestionnaire = intakeMedicalInfo!!.value == "1"
                        view.setMandatoryQuestionnaire(mandatoryQuestionnaire)
                    }
                }
            }, OnErrorLogException()))
        }

        if (shouldTrackScreen) {
            analyticsInteractor.logScreen(AnalyticsScreen.CLIENT_INTAKE)
        }
    }

    /** Opens the intake form of the client to edit it. */
    fun onEditFormClicked() {
        // The activity is named by its fully qualified class string rather than a class reference.
        navigator.startActivity(Intent().setClassName(navigator.activity, "velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity"))
    }
}
