/*
 * Presenter for a single activity page of the player. loadData reads the activity id, definition
 * id and flow config from the view and loads the activity in the presenter's coroutine scope. If
 * nothing loads it finishes the screen; otherwise it loads the history and pushes the definition,
 * difficulty, external origin, editable data, notes, history, RPE and equipment to the view.
 * activityEditableData and activityDefinition are set only by loadData. Methods that read them
 * must either run after a successful load or check isInitialized first, as the guarded entry
 * points do. view must be assigned before any method is called.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import kotlinx.coroutines.launch
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActivityPlayerPagePresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var proNavigator: IProNavigator

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var clubFeatures: ClubFeatures

    /**
     * Every method talks to the page through this reference, so it must be set before the first
     * call.
     */
    lateinit var view: View

    /**
     * Unset until loadData succeeds; reading it earlier without an isInitialized check throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityEditableData: ActivityEditableData
    lateinit var activityDefinition: ActivityDefinition

    @Inject
    lateinit var activityInteractor: ActivityDetailInteractor

    @Inject
    lateinit var activityHistoryInteractor: ActivityHistoryInteractor

    @Inject
    lateinit var userDetails: UserDetails
    /**
     * The definition's history activities; they stay empty until loadData runs, and showHistory
     * hides the history while the list is empty.
     */
    var activities: List<Activity> = emptyList()

    /**
     * Page operations the presenter uses, both to read its inputs (ids, flow config) and to show
     * or hide widgets; loadData and showInputField call the getters more than once.
     */
    interface View {

        fun getActivityId(): Long
        fun getDefinitionRemoteId(): Long
        fun getFlowConfig(): ActivityFlowConfig

        fun setWorkoutNote(note: String?)
        fun hideWorkoutNoteContainer()
        fun showWorkoutNoteContainer()

        fun setActivityInfo(activityInfo: ActivityInfo)
        fun setPersonalNote(note: String?)
        fun hidePersonalNoteContainer()

        fun hidePersonalNoteEdit()
        fun showWorkoutNoteEdit()
        fun showPersonalNoteEdit()

        fun hideWorkoutNoteEdit()
        fun hideAddNoteContainer()

        fun setDifficulty(difficulty: Difficulty)
        fun setEquipmentItems(items: List<ActivityDetailEquipmentItem>)
        fun hideEquipmentList()

        fun showRpe(activityRpe: ActivityRpe?)
        fun showError()
        fun restartVideo()
        fun showActivityDefinition(activityDefinition: ActivityDefinition)
        fun showDefinitionInfo()
        fun hideDefinitionInfo()
        fun prepareView()

        fun showActivityInfo(activityInfo: ActivityInfo)
        fun showEditableDataPreview(activityEditableData: ActivityEditableData)
        fun showEditableDataCard(activityEditableData: ActivityEditableData)
        fun showCompactEditor(activityEditableData: ActivityEditableData)

        fun showLoadedResult(result: ActivityDetailInteractor.Result)
        fun showPersonalNoteContainer()

        // showInputField passes roundIndex -1 here when the editor is not a card layout.
        fun openActivityEditor(
            inputFieldType: ActivityEditorPresenter.InputFieldType,
            roundIndex: Int,
            activityEditableData: ActivityEditableData,
        )
        fun showControls()
        fun showExternalOrigin(nameResId: Int, iconResId: Int)

        fun showHistory(activityEditableData: ActivityEditableData, activities: List<Activity>)
        fun hideHistory()
        fun showMessageDialog(messageResId: Int)

        fun hideLoader()
        fun showInfoButton()
        fun hideInfoButton()
        fun startPlayback()

        fun showAddNoteContainer()
        fun showProOnlyLabel()
        fun hideProOnlyLabel()
    }

    /** The activity of the page, once loaded; the player starts playback only on a loaded page. */
    val selectedActivity: Activity?
        get() = if (this::activityEditableData.isInitialized) activityEditableData.activity else null

    /** A page whose content the user may not access (pro content for a free user) does not play. */
    fun canStartPlayback(): Boolean = this::activityDefinition.isInitialized && canUserAccess()

    /** Whether the page offers the exercise's instructions: only a definition that has them does. */
    fun shouldShowActivityInfo(): Boolean = activityDefinition.instructions.isNotEmpty()

    /** Back to the page's resting state after a countdown or a page change. */
    fun resetState() {
        refreshView()
    }

    /** The done animation shows the activity's effort rating with it. */
    fun onDoneAnimationStarted() {
        // updateRpe reads activityEditableData without a check, so this guard stops a call made
        // before loading from throwing.
        if (this::activityEditableData.isInitialized) {
            updateRpe()
        }
    }

    fun onVideoClicked() {
        if (this::activityEditableData.isInitialized) {
            view.showEditableDataPreview(activityEditableData)
        }
    }

    fun showNoteEditor(type: ActivityEditorPresenter.InputFieldType) {
        if (this::activityEditableData.isInitialized) {
            // Round index 0 is passed whatever the editor layout is; showInputField passes -1 for
            // a non-card layout instead.
            view.openActivityEditor(type, 0, activityEditableData)
        }
    }

    fun loadData() {
        coroutineScope.launch {
            val activityId = view.getActivityId()
            val definitionRemoteId = view.getDefinitionRemoteId()
            val flowConfig = view.getFlowConfig()

            val result = activityInteractor.loadActivity(activityId, definitionRemoteId, flowConfig)
            // A null result finishes the screen before either lateinit field is assigned, so both
            // stay uninitialized.
            if (result == null) {
                navigator.finish()
                return@launch
            }
            // Both fields are assigned before any helper below runs, because showEditableData,
            // updateFields, showHistory and updateRpe read them without checks.
            activityEditableData = result.editableData
            activityDefinition = result.definition

            // Reads both ids from the view again instead of reusing the values read
            // above, so the history query follows whatever the view returns now.
            val activitiesLoaded = activityHistoryInteractor.getActivities(view.getDefinitionRemoteId(), view.getActivityId())
            activities = activitiesLoaded.toList()

            val activityInfo = ActivityInfo(null, activityDefinition)

            view.setActivityInfo(activityInfo)
            view.showActivityDefinition(activityDefinition)
            // Difficulty is optional; when it is null the view's difficulty is left untouched.
            activityDefinition.difficulty?.let { view.setDifficulty(it) }

            val externalOrigin = activityEditableData.activity.externalOrigin

            if (externalOrigin != null) {
                view.showExternalOrigin(ExternalOriginResources.nameResId(externalOrigin), ExternalOriginResources.iconResId(externalOrigin))
            }

            // The pro flag is used as the visibility itself: pro content shows the definition info
            // and other content hides it.
            setDefinitionVisible(activityDefinition.isProContent)

            showEditableData()
            updateFields()
            showHistory()
            // showHistory must run after activities is assigned above, or it would see the empty
            // default list and hide the history.
            updateRpe()

            view.setEquipmentItems(result.equipmentItems)
            view.showLoadedResult(result)
        }
    }

    fun updateRpe() {
        // The RPE is shown only when both the activity's own flag and the club feature are on;
        // otherwise the view is neither shown nor hidden here.
        val rpeValue = activityEditableData.rpe
        val isRpeSignupFeatureEnabled = clubFeatures.isActivityRpeEnabled

        if (activityEditableData.isRpeSignupEnabled && isRpeSignupFeatureEnabled) {
            view.showRpe(rpeValue)
        }
    }

    fun refreshView() {
        view.prepareView()
        // refreshView can run before loadData, so the pro-content visibility is set only once the
        // definition exists.
        if (this::activityDefinition.isInitialized) {
            setDefinitionVisible(activityDefinition!!.isProContent)
        }
        view.showControls()
    }

    fun showHistory() {
        // A locked flow always hides the history, even when history activities exist.
        if (!view.getFlowConfig().isLocked && activities.isNotEmpty()) {
            view.showHistory(activityEditableData, activities)
        } else {
            view.hideHistory()
        }
    }

    fun canUserAccess(): Boolean {
        // Example: pro content with a non-pro user gives false; pro content with a pro user, or
        // any non-pro content, gives true. This reads activityDefinition unguarded, so
        // canStartPlayback checks initialization first.
        if (activityDefinition.isProContent && !userDetails.isPro()) {
            return false
        }
        return true
    }

    fun showEditableData() {
        // The editor type's layout decides between the card view and the compact editor.
        if (activityEditableData!!.editorType.isCardLayout) {
            view.showEditableDataCard(activityEditableData)
        } else {
            view.showCompactEditor(activityEditableData)
        }
    }

    fun updateFields() {
        val flowConfig = activityEditableData!!.flowConfig
        // A locked flow hides both edit controls even when the sections exist.
        val isRestSectionVisible = flowConfig.hasRestSection && !flowConfig.isLocked
        val isDescriptionSectionVisible = flowConfig.hasDescSection && !flowConfig.isLocked
        val title = activityEditableData!!.title
        val description = activityEditableData!!.description

        // A null note and an empty note both count as missing.
        val hasTitle = !title.isNullOrEmpty()
        val hasDescription = !description.isNullOrEmpty()

        if (hasDescription) {
            view.showPersonalNoteContainer()

            view.setPersonalNote(description)

            if (isDescriptionSectionVisible) {
                view.showPersonalNoteEdit()
            } else {
                view.hidePersonalNoteEdit()
            }
        } else {
            view.hidePersonalNoteContainer()
        }

        if (hasTitle) {
            view.showWorkoutNoteContainer()
            view.setWorkoutNote(title)

            if (isRestSectionVisible) {
                view.showWorkoutNoteEdit()
            } else {
                view.hideWorkoutNoteEdit()
            }
        } else {
            view.hideWorkoutNoteContainer()
        }

        // The add-note container is hidden when a visible section has no content to show.
        // Otherwise only the equipment list is hidden.
        if ((!hasTitle && isRestSectionVisible) || (!hasDescription && isDescriptionSectionVisible)) {
            view.hideAddNoteContainer()
        } else {
            // Example: with a non-empty title and description, neither condition above holds, so
            // the equipment list is hidden and the add-note container is left as it is.
            view.hideEquipmentList()
        }
    }

    fun setDefinitionVisible(isVisible: Boolean) {
        if (isVisible) {
            view.showDefinitionInfo()
        } else {
            view.hideDefinitionInfo()
        }
    }

    /**
     * The default is read from the property at call time, so calling without the third argument
     * before loadData throws.
     */
    fun showInputField(type: ActivityEditorPresenter.InputFieldType, roundIndex: Int = 0, activityEditableData: ActivityEditableData = this.activityEditableData) {
        // A non-zero initialField is used as a message resource for a dialog, and no editor is
        // opened.
        if (view.getFlowConfig().initialField != 0) {
            view.showMessageDialog(view.getFlowConfig().initialField)
        } else {
            // The layout check uses the presenter's own data, not the parameter: a card layout
            // keeps roundIndex, otherwise -1 is passed.
            if (this.activityEditableData.editorType.isCardLayout) {
                view.openActivityEditor(type, roundIndex, activityEditableData)
            } else {
                view.openActivityEditor(type, -1, activityEditableData)
            }
        }
    }
}
