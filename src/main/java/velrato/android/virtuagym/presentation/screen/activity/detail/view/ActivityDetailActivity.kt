/*
 * Shows the details of one exercise activity and acts as the passive view for
 * ActivityDetailPresenter, which decides what to show and calls back into the show/hide methods
 * here. The activity id, definition id and flow config come from intent extras written by
 * newIntent. onCreate wires the layout and click handlers and attaches the presenter last.
 * onResume restarts the presenter and the video subscription, and onPause stops the video. Closing
 * is routed through the presenter: finish() asks it, and it answers with closeWithTransition or
 * returnEditedData. Results from the editor screen come back through onActivityResult and are
 * handed to the presenter.
 */
package velrato.android.virtuagym.presentation.screen.activity.detail.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.addToolbarScrollBehavior
import velrato.android.common.extensions.applyStatusBarInset
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.showIn
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityActivityDetailBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Every injected lateinit field below is filled by the Injector call in onCreate, so none of them
 * may be read before that call.
 */
class ActivityDetailActivity : BaseActivity(), ActivityDetailPresenter.View {

    @Inject
    lateinit var presenter: ActivityDetailPresenter

    @Inject
    lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Read by onPrepareOptionsMenu to decide whether the instructions menu item is shown. The
     * presenter flips it through showInstructionsMenu and hideInstructionsMenu.
     */
    private var instructionsVisible: Boolean = false
    /**
     * The binding is created lazily without synchronization, so it must only be touched from the
     * main thread. It is first forced by setContentView in onCreate.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityActivityDetailBinding.inflate(layoutInflater) }
    /**
     * Defaults to -1 when the extra is absent. closeWithTransition only plays its slide animation
     * for values above 0.
     */
    override val activityLocalId: Long by lazy { intent.getLongExtra("extra_activity_local_id", -1L) }
    override val activityDefinitionRemoteId: Long by lazy {
        intent.getLongExtra("extra_activity_definition_remote_id", -1L)
    }
    override val flowConfig: ActivityFlowConfig by lazy {
        // A non-null cast, so the screen requires this extra; newIntent always puts it.
        intent.getSerializableExtra("extra_activity_flow_config") as ActivityFlowConfig
    }

    override fun updateActionButton() {
        // When the flow carries a timestamp, the button shows a date-based add label; otherwise it
        // falls back to the generic add text.
        val activityViewTitle = flowConfig.timestamp?.let { timestamp ->
            dateFormatter.formatAddLabel(this, timestamp, null)
        } ?: getString(R.string.add_activity)
        binding.actionButton.text = activityViewTitle
        binding.actionButton.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Injection must run before the adapter, userDetails and presenter are used a few lines
        // below, or the lateinit reads would throw.
        Injector.get(this).inject(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.applyStatusBarInset()
        binding.scrollView.addToolbarScrollBehavior(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.equipmentList.layoutManager = GridLayoutManager(this, 2)
        binding.equipmentList.adapter = equipmentAdapter

        binding.actionButton.setOnClickListener { presenter.onActionButtonClicked() }
        // The click listener stays attached, but a user who cannot add activities gets a disabled
        // button.
        if (!userDetails.canAddActivities()) {
            binding.actionButton.disable()
        }
        binding.fabButton.setOnClickListener { presenter.onFabClicked() }
        binding.addNoteContainer.setOnClickListener { presenter.onAddNoteClicked() }

        // Attached only after all views and listeners are wired, so the presenter's first view
        // calls find a complete screen.
        presenter.attach(this)
    }

    override fun showBackArrow() {
        displayBackArrow(binding.toolbar)
    }

    override fun showCancelButton() {
        displayCancel(binding.toolbar)
    }

    override fun showTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    override fun setDescription(description: String?) {
        binding.workoutNoteText.text = description
    }

    override fun showDatePicker() {
        // Without a timestamp in the flow config, the calendar opens on the current time. The
        // chosen date goes straight to the presenter.
        val timestamp = flowConfig.timestamp ?: Timestamp.Factory.getCurrentTimestamp()
        MonthCalendarBottomSheetFragment.newInstance(timestamp) { selectedTimestamp ->
            presenter.onDateChanged(selectedTimestamp)
        }.showIn(binding.screenContainer)
    }

    override fun showDifficulty(difficulty: Difficulty) {
        binding.levelValue.text = getText(difficulty.titleResId)
    }

    override fun showProOnlyLabel() {
        binding.proOnlyLabel.visible()
    }

    override fun hideProOnlyLabel() {
        binding.proOnlyLabel.gone()
    }

    override fun showEquipment(equipmentItems: List<ActivityDetailEquipmentItem>) {
        // The divider follows the emptiness of the list. The list is still submitted when it is
        // empty, so the adapter drops any earlier items.
        if (equipmentItems.isEmpty()) {
            binding.equipmentDivider.gone()
        } else {
            binding.equipmentDivider.visible()
        }

        equipmentAdapter.submitList(equipmentItems)
    }

    override fun showMuscleGroups(activityDefinition: ActivityDefinition) {
        val muscleGroupsPresenter = binding.musclesWidget.presenter
        // Clearing first means only this definition's muscles stay highlighted. Secondary muscles
        // are drawn at 0.4 alpha before primary ones at 1.0, so a muscle in both lists gets the
        // primary call last.
        muscleGroupsPresenter.view.clear()
        val secondaryMuscleGroupList = activityDefinition.secondaryMuscles
        if (!secondaryMuscleGroupList.isNullOrEmpty()) {
            for (muscleGroup in secondaryMuscleGroupList) {
                muscleGroupsPresenter.view.highlight(MUSCLE_ALPHA_SECONDARY, muscleGroup)
            }
        }
        val primaryMuscleGroupList = activityDefinition.primaryMuscles
        if (!primaryMuscleGroupList.isNullOrEmpty()) {
            for (muscleGroup in primaryMuscleGroupList) {
                muscleGroupsPresenter.view.highlight(MUSCLE_ALPHA_PRIMARY, muscleGroup)
            }
        }
        binding.primaryMuscleGroups.text = activityDefinition.primaryMuscleGroups
        val secondaryMuscleGroups = activityDefinition.secondaryMuscleGroups
        if (secondaryMuscleGroups.isNullOrEmpty()) {
            binding.secondaryMuscleTitle.gone()
            binding.secondaryMuscleGroups.gone()
            // If there are no secondary muscle groups, then the muscle groups title references the
            // muscle groups themselves, not the primary.
            binding.primaryMuscleTitle.text = resources.getString(R.string.muscle_groups_title)
        } else  {
            binding.secondaryMuscleGroups.text = secondaryMuscleGroups
        }
    }

    override fun showFabButton() {
        binding.fabButton.show()
    }

    override fun hideWorkoutNoteEdit() {
        binding.workoutNoteEdit.gone()
    }

    override fun showWorkoutNoteEdit() {
        binding.workoutNoteEdit.visible()
        // Tapping the note container only opens editing once the edit affordance is made visible
        // here.
        binding.workoutNoteContainer.setOnClickListener { presenter.onWorkoutNoteClicked() }
    }

    override fun hideWorkoutNote() {
        binding.workoutNoteContainer.gone()
    }

    override fun showWorkoutNoteContainer() {
        binding.workoutNoteContainer.visible()
    }

    override fun showActivityInfo(activityInfo: ActivityInfo) {
        binding.video.playActivityInfo(activityInfo, true, false)
    }

    override fun showExternalSource(imageResId: Int, stringResId: Int) {
        binding.externalSourceImage.setImageResource(imageResId)
        binding.externalSourceImage.visible()
        binding.externalSourceName.setText(stringResId)
        binding.externalSourceName.visible()
    }

    override fun showHistory(activityEditableData: ActivityEditableData, previousActivities: List<Activity>) {
        binding.historyDivider.visible()
        binding.historyWidget.visible()
        binding.historyWidget.showHistory(activityEditableData, previousActivities)
    }

    override fun hideHistory() {
        binding.historyDivider.gone()
        binding.historyWidget.gone()
    }

    override fun showPersonalNoteContainer() {
        binding.personalNoteContainer.visible()
    }

    override fun setPersonalNote(personalNote: String?) {
        binding.personalNoteText.text = personalNote
    }

    override fun hidePersonalNote() {
        binding.personalNoteContainer.gone()
    }

    override fun showPersonalNoteEdit() {
        binding.personalNoteEdit.visible()
        // Like the workout note, the personal note only becomes clickable when editing is enabled.
        binding.personalNoteContainer.setOnClickListener { presenter.onPersonalNoteClicked() }
    }

    override fun hidePersonalNoteEdit() {
        binding.personalNoteEdit.gone()
    }

    override fun updateCardioData(activityEditableData: ActivityEditableData) {
        binding.cardioDataCollection.visible()
        // The update is posted to the view's message queue, so it runs on a later main-thread pass
        // rather than inline in this call.
        binding.cardioDataCollection.post(ActivityDataUpdateRunnable(this, activityEditableData, 0))
    }

    override fun updateStrengthData(activityEditableData: ActivityEditableData) {
        binding.strengthDataCollection.visible()
        binding.strengthDataCollection.post(ActivityDataUpdateRunnable(this, activityEditableData, 1))
    }

    override fun showAddNote() {
        binding.addNoteContainer.visible()
    }

    override fun hideAddNote() {
        binding.addNoteContainer.gone()
    }

    override fun showBecomeProDialog() {
        // Tapping the pro message opens the become-pro screen with that message type's text
        // resource.
        val becomeProMessageListener = object : BecomeProController.Listener {
            override fun onMessageClicked(messageType: BecomeProController.BecomeProMessageType) {
                navigator.showBecomePro(messageType.messageResId)
            }
        }

        becomeProController.show(
            BecomeProController.BecomeProMessageType.ACTIVITY_INSTRUCTIONS,
            becomeProMessageListener
        )
    }

    override fun openActivityInstructions(activityDefinition: ActivityDefinition) {
        navigator.openInstructions(activityDefinition)
    }

    override fun showInstructionsMenu() {
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, which applies
        // the new flag.
        instructionsVisible = true
        invalidateOptionsMenu()
    }

    override fun hideInstructionsMenu() {
        instructionsVisible = false
        invalidateOptionsMenu()
    }

    override fun navigateToProUpgrade() {
        // Navigation is silently skipped when the user cannot upgrade.
        if(userDetails.canUpgradeToPro()) {
            navigator.openProUpgrade()
        }
    }

    override fun startEditor(type: ActivityEditorPresenter.InputFieldType, fieldIndex: Int, activityEditableData: ActivityEditableData) {
        val intent = ActivityEditorActivity.createIntent(this, type, fieldIndex, activityEditableData)
        // The request code is matched in onActivityResult, which passes the edited data back to
        // the presenter.
        startActivityForResult(intent, ACTIVITY_EDITOR_REQUEST_CODE)
    }

    /**
     * Any close request, including the back arrow, goes to the presenter instead of closing
     * directly. closeWithTransition calls super.finish, because calling finish there would loop
     * back into the presenter.
     */
    override fun finish() {
        presenter.onFinish()
    }

    override fun closeWithTransition() {
        super.finish()

        // The slide-out animation only plays when a positive local id was passed. With the default
        // -1, the platform's default exit transition is kept.
        if (activityLocalId > 0) {
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        binding.toolbar.inflateMenu(R.menu.menu_activity_detail)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The item's visibility mirrors instructionsVisible on every menu preparation.
        menu.findItem(R.id.menu_item_instructions).isVisible = instructionsVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            R.id.menu_item_instructions -> {
                presenter.onInstructionsClicked()
                true
            }
            else ->  super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped whenever the screen leaves the foreground. onResume re-subscribes to
        // the playlist end.
        binding.video.stop()
    }

    override fun onResume() {
        super.onResume()
        // The presenter is restarted on every resume, including the return from the editor or the
        // share screen, not only on first launch.
        presenter.start()
        binding.video.subscribeToPlaylistEnd(activityVideoListener)
    }

    override fun returnEditedData(activityEditableData: ActivityEditableData) {
        // The launching intent is reused as the result, so the caller gets its original extras
        // plus the edited data under the same key the editor result uses.
        intent.putExtra("extra_editable_data", activityEditableData)
        setResult(RESULT_OK, intent)
        closeWithTransition()
    }

    override fun showMessageDialog(type: Int) {
        dialogFactory.createMessageDialog(type).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTIVITY_EDITOR_REQUEST_CODE -> {
                // Cancelled or data-less editor results are ignored, leaving the presenter's data
                // unchanged.
                if (data != null && resultCode == RESULT_OK) {
                    val editableData = (data.getSerializableExtra("extra_editable_data") as ActivityEditableData)
                    presenter.updateEditableData(editableData)
                }
            }
            // For request code 14, the chosen users arrive as a serialized list and are forwarded
            // to the presenter.
            SHARE_RESULT_CODE -> {
                if (data != null && resultCode == RESULT_OK) {
                    @Suppress("UNCHECKED_CAST")
                    val selectedUsers = (data.getSerializableExtra("extra_selected_users") as List<UserWeight>)
                    presenter.updateShareResult(selectedUsers)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
         }
    }

    /**
     * The listener is built when the activity is constructed. It only reaches the presenter when
     * the callback fires, which happens after injection.
     */
    private val activityVideoListener = object : IActivityVideoView.Listener {
        override fun onBecomeProMessageComplete(messageType: BecomeProController.BecomeProMessageType) {
            presenter.proNavigator.showBecomePro(messageType.messageResId)
        }
    }

    companion object {
        /**
         * Logs the screen and both ids, then packs the three extras under the same keys the lazy
         * properties read back.
         */
        fun newIntent(activity: android.app.Activity, activityLocalId: Long, activityDefinitionRemoteId: Long,
                      activityFlowConfig: ActivityFlowConfig
        ): Intent {
            Logger.log("ActivityDetail", "Screen")
            Logger.log("" + activityLocalId, "ActivityLocalId")
            Logger.log("" + activityDefinitionRemoteId, "ActivityDefinitionRemoteId")

            val intent = Intent(activity, ActivityDetailActivity::class.java)
            intent.putExtra("extra_activity_local_id", activityLocalId)
            intent.putExtra("extra_activity_definition_remote_id", activityDefinitionRemoteId)
            intent.putExtra("extra_activity_flow_config", activityFlowConfig)

            return intent
        }

        /**
         * Highlight opacities for primary and secondary muscle groups in showMuscleGroups.
         */
        private const val MUSCLE_ALPHA_PRIMARY: Float = 1.0f
        private const val MUSCLE_ALPHA_SECONDARY: Float = 0.4f
        /**
         * Request codes used to tell apart the results handled in onActivityResult.
         */
        private const val SHARE_RESULT_CODE = 14
        private const val ACTIVITY_EDITOR_REQUEST_CODE = 29
    }
}
