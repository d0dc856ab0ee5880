/*
 * Hosts one page of the activity player: the presenter drives this fragment through its View
 * interface to fill in the video, muscles, notes, equipment, history, RPE and editable data cards.
 * onCreate injects the dependencies. onViewCreated then wires the listeners and the equipment
 * grid, sets itself as presenter.view and configures the video. Only after that does it call
 * loadData, so every presenter callback finds a ready view. The host must be
 * ActivityPlayerActivity, because several methods cast to it and call into its presenter. Edits
 * made in ActivityEditorActivity return under request code 29 and are pushed back into the
 * presenter to refresh the page.
 */
package velrato.android.virtuagym.presentation.screen.activity.player.view

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.observeScrollOf
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.circularprogressbar.ArgbUpdateListener
import velrato.android.common.presentation.widget.confirmation.view.DispatchingTouchListener
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.virtuagym.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentActivityPlayerPageBinding
import javax.inject.Inject

class ActivityPlayerPageFragment : Fragment(), ActivityPlayerPagePresenter.View {
    /**
     * Inflated once without locking, so it must only be touched on the main thread. It is public
     * so helper classes in this package, such as SparklesAnimatorListener, can reach the views.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentActivityPlayerPageBinding.inflate(layoutInflater) }

    /**
     * Filled in onCreate. It is public because CardioDataListener and StrengthDataListener read it
     * when a tap happens.
     */
    @Inject
    lateinit var presenter: ActivityPlayerPagePresenter

    /**
     * Read lazily, the first time it is used. requireArguments throws if the fragment has no
     * arguments bundle, and a missing key yields -1.
     */
    private val activityLocalId by lazy { requireArguments().getLong("extra_activity_local_id", -1L) }
    private val activityDefinitionRemoteId by lazy { requireArguments().getLong("extra_activity_definition_remote_id", -1L) }
    /**
     * Renames the JVM getter so it does not clash with the getFlowConfig() override below. A
     * missing extra makes the cast fail.
     */
    @get:JvmName("flowConfigArgument")
    private val flowConfig by lazy { requireArguments().getSerializable("extra_activity_flow_config") as ActivityFlowConfig }

    @Inject
    lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter

    @Inject
    lateinit var dialogFactory: DialogFactory

    var isVideoClickable = false

    /** Set by WorkoutCompleteActionRunnable once the page has loaded and settled. */
    var isPageReady = false

    /** While the player counts down, the page shows only its video: the rest does not scroll. */
    var isFullscreen = false
        set(value) {
            field = value
            binding.scrollView.isNestedScrollingEnabled = !value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so every @Inject field is set by the time the view is wired.
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun getFlowConfig() = flowConfig
    override fun getActivityId() = activityLocalId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollView.setOnTouchListener(DispatchingTouchListener(this, 7))

        binding.video.playing = true
        // Equipment items are laid out two per row.
        binding.equipmentList.layoutManager = GridLayoutManager(activity, 2)
        binding.equipmentList.adapter = equipmentAdapter

        // The same listener class is reused for the workout note (0) and personal note (1)
        // containers further down; only the int argument differs.
        binding.addNoteContainer.setOnClickListener(ActivityPlayerNoteClickListener(this, 2))
        // The pro button is forwarded to the host activity's presenter, so this cast throws if the
        // fragment sits in any other activity.
        binding.proOverlayLayout.proOnlyOverlayButton.onClick {
            (activity as ActivityPlayerActivity).presenter.onProOverlayButtonClicked()
        }

        binding.video.observeLifecycle(viewLifecycleOwner)

        // The `!!` throws if the host layout has no toolbar_holder view.
        binding.scrollView.observeScrollOf((activity as ActivityPlayerActivity).findViewById<View>(R.id.toolbar_holder)!!)

        // This order matters: the view must be attached before the video is configured and before
        // loadData, whose results call back into this fragment.
        presenter.view = this
        overrideVideoForPlayer()
        presenter.loadData()
    }

    /**
     * In compact mode, taps on the overlay reach the presenter and the video keeps its own
     * controls. Otherwise the video becomes passive, with no overlay, no clicks and no start/pause
     * button.
     */
    fun overrideVideoForPlayer() {
        if (getFlowConfig().showAsCompact) {
            // a tap on the video opens the preview of the editable data
            binding.videoClickOverlayOverride.onClick {
                presenter.onVideoClicked()
            }
        } else {
            binding.video.overlayEnabled = false
            binding.video.isClickable = false
            binding.video.hideStartPauseButton()
        }
    }

    override fun hideEquipmentList() {
        binding.equipmentDivider.hide()
        binding.equipmentList.hide()
    }

    /**
     * Definition info is shown and hidden purely as the pro-only label.
     */
    override fun showDefinitionInfo() = showProOnlyLabel()

    override fun hideDefinitionInfo() = hideProOnlyLabel()

    override fun hideLoader() = binding.video.hideLoader()

    /**
     * The "info button" is the video's start/pause button, so showControls and showError also
     * change it.
     */
    override fun showInfoButton() = binding.video.showStartPauseButton()

    override fun hideInfoButton() = binding.video.hideStartPauseButton()

    override fun startPlayback() = binding.video.play()

    override fun setWorkoutNote(note: String?) {
        binding.workoutNoteText.text = note
    }

    override fun setDifficulty(difficulty: Difficulty) {
        binding.levelValue.text = resources.getText(difficulty.titleResId)
    }

    override fun setPersonalNote(note: String?) {
        binding.personalNoteText.text = note
    }

    /**
     * Secondary muscles get 0.4f and primary muscles get 1f after them. A muscle listed in both
     * therefore receives the 1f call last, after the widget has been cleared.
     */
    override fun showActivityDefinition(activityDefinition: ActivityDefinition) {
        // Clear the muscle group colors
        val musclesPresenter = binding.musclesWidget.presenter
        musclesPresenter.view.clear()
        val secondaryMuscles = activityDefinition.secondaryMuscles
        if (!secondaryMuscles.isNullOrEmpty()) {
            secondaryMuscles.forEach { musclesPresenter.view.applyColor(0.4f, it) }
        }
        val primaryMuscles = activityDefinition.primaryMuscles
        if (!primaryMuscles.isNullOrEmpty()) {
            primaryMuscles.forEach { musclesPresenter.view.applyColor(1f, it) }
        }

        binding.primaryMuscleGroups.text = activityDefinition.primaryMuscleGroups

        val muscleGroups = activityDefinition.secondaryMuscleGroups
        // With no secondary groups, the secondary title and text are hidden and the primary title
        // is renamed to the general muscle groups title.
        if (muscleGroups.isNullOrEmpty()) {
            binding.secondaryMuscleTitle.hide()
            binding.secondaryMuscleGroups.hide()
            binding.primaryMuscleTitle.text = resources.getString(R.string.muscle_groups_title)
        } else {
            binding.secondaryMuscleGroups.text = muscleGroups
        }
    }

    override fun showActivityInfo(activityInfo: ActivityInfo) {
        // Makes the same video call as setActivityInfo, but without logging.
        binding.video.presenter.prepareActivityInfo(activityInfo, false, true, false)
    }

    override fun showWorkoutNoteContainer() {
        binding.workoutNoteContainer.show()
    }

    override fun hideWorkoutNoteContainer() {
        binding.workoutNoteContainer.hide()
    }

    override fun showWorkoutNoteEdit() {
        binding.workoutNoteEdit.show()
        // In edit mode the whole workout note container becomes clickable, using listener mode 0.
        binding.workoutNoteContainer.setOnClickListener(ActivityPlayerNoteClickListener(this, 0))
    }

    override fun hideWorkoutNoteEdit() {
        binding.workoutNoteEdit.hide()
    }

    override fun showPersonalNoteContainer() {
        binding.personalNoteContainer.show()
    }

    override fun hidePersonalNoteContainer() {
        binding.personalNoteContainer.hide()
    }

    override fun showPersonalNoteEdit() {
        binding.personalNoteEdit.show()
        // The personal note uses listener mode 1 on its container.
        binding.personalNoteContainer.setOnClickListener(ActivityPlayerNoteClickListener(this, 1))
    }

    override fun hidePersonalNoteEdit() {
        binding.personalNoteEdit.hide()
    }

    override fun showAddNoteContainer() {
        binding.addNoteContainer.show()
    }

    override fun hideAddNoteContainer() {
        binding.addNoteContainer.hide()
    }

    override fun showProOnlyLabel() {
        binding.proOnlyLabel.show()
    }

    override fun hideProOnlyLabel() {
        binding.proOnlyLabel.hide()
    }

    override fun showCompactEditor(activityEditableData: ActivityEditableData) {
        binding.cardioDataCollection.show()
        // post queues the runnable to run after the current frame, once the view just shown has
        // been laid out. The cardio card gets mode 0 and the strength card gets mode 1.
        binding.cardioDataCollection.post(ActivityPlayerDataRunnable(this, activityEditableData, 0))
    }

    override fun showEditableDataCard(activityEditableData: ActivityEditableData) {
        binding.strengthDataCollection.show()
        binding.strengthDataCollection.post(ActivityPlayerDataRunnable(this, activityEditableData, 1))
    }

    override fun getDefinitionRemoteId(): Long = activityDefinitionRemoteId

    override fun showHistory(activityEditableData: ActivityEditableData, historyActivities: List<Activity>) {
        binding.historyDivider.show()
        binding.historyWidget.show()
        binding.historyWidget.showHistory(activityEditableData, historyActivities)
    }

    override fun hideHistory() {
        binding.historyDivider.hide()
        binding.historyWidget.hide()
    }

    override fun showExternalOrigin(@StringRes name: Int, @DrawableRes drawable: Int) {
        binding.externalSourceImage.setImageResource(drawable)
        binding.externalSourceImage.show()

        binding.externalSourceName.setText(name)
        binding.externalSourceName.show()
    }

    override fun showMessageDialog(messageResId: Int) {
        dialogFactory.createMessageDialog(messageResId).show()
    }

    override fun showEditableDataPreview(editableData: ActivityEditableData) {
        val activity = activity as ActivityPlayerActivity
        // The preview is opened by the host's controls presenter. It needs a local id: `!!` throws
        // when the activity has none.
        activity.presenter.controlsPresenter.showActivityPreview(editableData.activity.localId!!)
    }

    override fun openActivityEditor(
        selectedInputFieldType: ActivityEditorPresenter.InputFieldType,
        index: Int,
        data: ActivityEditableData
    ) {
        val activity = activity as ActivityPlayerActivity
        // The editor is started on the host activity, so its result reaches that activity.
        // onActivityResult below handles code 29 when the result is passed on to it.
        activity.startActivityForResult(
            ActivityEditorActivity.createIntent(activity, selectedInputFieldType, index, data),
            29
        )
    }

    override fun prepareView() {
        // Fades the pro overlay in over 200 ms. showError fades it out again.
        binding.proOnlyOverlay.fadeIn(200)
    }

    override fun showRpe(activityRpe: ActivityRpe?) {
        if (activityRpe != null) {
            binding.rpeImage.setImageResource(activityRpe.selectedDrawableResId)
            binding.rpeImage.show()
        } else {
            binding.rpeImage.hide()
        }
    }

    override fun showError() {
        // An error removes the start/pause button and fades the pro overlay out, undoing
        // prepareView.
        binding.video.hideStartPauseButton()
        binding.proOnlyOverlay.fadeOut(200)
    }

    override fun showControls() {
        binding.video.showStartPauseButton()
        binding.video.presenter.enableButtons(true)
    }

    override fun setEquipmentItems(equipmentItems: List<ActivityDetailEquipmentItem>) {
        // Only the divider follows whether the list is empty; the list itself is hidden only by
        // hideEquipmentList.
        if (equipmentItems.isEmpty()) {
            binding.equipmentDivider.hide()
        } else {
            binding.equipmentDivider.show()
        }
        equipmentAdapter.submitList(equipmentItems)
    }

    override fun restartVideo() {
        val presenter = binding.video.presenter
        // The video restarts only when it is paused or completed; a video that is playing or not
        // yet started is left alone. A definition without video falls back to the still image. The
        // flags are reset before play() is called.
        if (presenter.isPaused || presenter.isCompleted) {
            presenter.log("restartVideo")
            presenter.activityInfo.definition.let {
                if (it.hasVideo()) {
                    presenter.view.startVideo()
                } else {
                    presenter.view.showStillImage()
                }
            }
            presenter.isCompleted = false
            presenter.isStarted = true
            presenter.play()
        }
    }

    override fun showLoadedResult(result: ActivityDetailInteractor.Result) {
        val activity = activity as ActivityPlayerActivity
        // A result is forwarded only if it belongs to the page the host currently shows. Results
        // loaded for other pages are dropped.
        if (result.activityInfo.activity.localId == activity.getPageFragment()?.getActivityId()) {
            activity.presenter.onActivityDetailLoaded(result)
        }
    }

    override fun setActivityInfo(activityInfo: ActivityInfo) {
        val presenter = binding.video.presenter
        presenter.log("onPrepareActivityInfo")
        presenter.prepareActivityInfo(activityInfo, false, true, false)
    }

    override fun onResume() {
        super.onResume()
        // The end-of-playlist listener is subscribed again on every resume. When a become-pro
        // message finishes, it navigates to the pro screen with that message's text.
        binding.video.presenter.isStopped = false
        binding.video.subscribeToPlaylistEnd(object : IActivityVideoView.Listener {
            override fun onBecomeProMessageComplete(becomeProMessageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.navigateToBecomePro(becomeProMessageType.messageResId)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        with(binding.video) {
            // The pending play request is cleared before stop(), so the video does not resume from
            // that request after a pause.
            presenter.isPlayRequested = false
            stop()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 29 matches openActivityEditor. Only RESULT_OK with data replaces the editable data,
        // and the extra must then be present. The presenter then refreshes the data, fields,
        // history and RPE in that order. A cancelled editor changes nothing.
        if (requestCode == 29) {
            if (data != null && resultCode == android.app.Activity.RESULT_OK) {
                presenter.activityEditableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                presenter.showEditableData()
                presenter.updateFields()
                presenter.showHistory()
                presenter.updateRpe()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun animateVideoScale(scale: Float, animated: Boolean) {
        // Returns early when the video's scaleX already equals the target.
        if (binding.video.scaleX == scale) return

        // The pivots sit at the top and the horizontal center. For example, at width 1080 the
        // pivot is (540, 0), so a scale of 0.5 keeps the top edge fixed and shrinks the video to
        // 540 px wide, centered.
        binding.video.pivotY = 0f
        binding.videoClickOverlayOverride.pivotY = 0f
        binding.proOnlyOverlay.pivotY = 0f
        binding.video.pivotX = binding.video.width / 2f
        binding.proOnlyOverlay.pivotX = binding.proOnlyOverlay.width / 2f

        if (animated) {
            // Animates from the current scaleY to the target. Each frame goes through
            // ArgbUpdateListener, built with this fragment and selector 5.
            val scaleAnimator = ValueAnimator.ofFloat(binding.video.scaleY, scale).apply {
                addUpdateListener(ArgbUpdateListener(this@ActivityPlayerPageFragment, 5))
            }
            scaleAnimator.start()
        } else {
            setVideoScale(scale)
        }
    }

    /**
     * Applies one scale to the video and the pro overlay on both axes, and to the click overlay
     * only vertically.
     */
    fun setVideoScale(scale: Float) {
        binding.video.scaleX = scale
        binding.video.scaleY = scale
        binding.videoClickOverlayOverride.scaleY = scale
        binding.proOnlyOverlay.scaleX = scale
        binding.proOnlyOverlay.scaleY = scale
    }

    /**
     * Returns the lazily inflated root, ignoring container and inflater.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    companion object
}
