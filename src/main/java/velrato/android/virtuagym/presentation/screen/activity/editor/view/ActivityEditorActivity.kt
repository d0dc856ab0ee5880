/*
 * Hosts the editor where one logged activity is changed: strength sets, cardio duration, distance
 * and speed, rest times, RPE and a note. The ActivityEditableData comes in as a serialized intent
 * extra and is handed to the presenter. Every edit changes that shared object in place and then
 * rebinds the matching editor view. Many view calls go out through presenter.view and come back
 * into this activity, so presenter.view is set during onCreate before they are used. Keyboard
 * height changes and focus events drive the scroll helpers, which keep the selected set or the
 * note visible and store the previous scroll position in the scroll view's tag so
 * restoreScrollPosition can return to it.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import velrato.android.activity_core.domain.model.activity.ActivityRpe
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Speed
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.getTopInWindow
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.handleScrolling
import velrato.android.common.extensions.handleScrollingToolbar
import velrato.android.common.extensions.setOnSingleClickListener
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityActivityEditorBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Serves as the presenter's view, as the keyboard helper's listener and as the listener of the
 * rest bottom sheet, so callbacks from all three arrive here and share the fields below.
 */
class ActivityEditorActivity : BaseActivity(), ActivityEditorPresenter.View, AdjustResizeKeyboardScrollViewHelper.OnKeyboardChangeListener, ActivityRestSelectionBottomSheetFragment.Listener {

    companion object {

        /**
         * Keys shared by createIntent and the lazy intent readers further down; the two sides must
         * use the same strings.
         */
        private const val EXTRA_SELECTED_INPUT_FIELD = "extra_selected_input_field"
        private const val EXTRA_SELECTED_SET_POSITION = "extra_selected_set_position"
        private const val EXTRA_EDITABLE_DATA = "extra_editable_data"

        /**
         * Builds the launch intent; preSelectedSetPosition is read back with a default of -1, and
         * -1 is the value showRestSelection treats as activity-level rest rather than a set.
         */
        fun createIntent(
            context: Context,
            selectedInputFieldType: ActivityEditorPresenter.InputFieldType,
            preSelectedSetPosition: Int,
            editableData: ActivityEditableData
        ): Intent {
            val intent = Intent(context, ActivityEditorActivity::class.java)
            intent.putExtra(EXTRA_SELECTED_INPUT_FIELD, selectedInputFieldType)
            intent.putExtra(EXTRA_SELECTED_SET_POSITION, preSelectedSetPosition)
            intent.putExtra(EXTRA_EDITABLE_DATA, editableData)
            return intent
        }
    }

    @Inject lateinit var presenter: ActivityEditorPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var softKeyboardController: SoftKeyboardController
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Inflated the first time it is touched, which is setContentView in onCreate; NONE is enough
     * because only the main thread reads it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityActivityEditorBinding.inflate(layoutInflater) }
    /**
     * The unchecked cast fails at first access if the launcher did not put the editable data
     * extra, so createIntent is the expected way in.
     */
    val editableData by lazy { intent.getSerializableExtra(EXTRA_EDITABLE_DATA) as ActivityEditableData }
    /**
     * The JVM getter is renamed so it does not clash with the getPreSelectedSetPosition() override
     * declared at the end of the class.
     */
    @get:JvmName("preSelectedSetPositionValue") private val preSelectedSetPosition by lazy { intent.getIntExtra(EXTRA_SELECTED_SET_POSITION, -1) }
    /**
     * Safe cast: a missing or foreign extra gives null, which falls into the empty else branch of
     * the preselection dispatch in onCreate.
     */
    @get:JvmName("preSelectedInputFieldValue") private val preSelectedInputField by lazy { intent.getSerializableExtra(EXTRA_SELECTED_INPUT_FIELD) as? ActivityEditorPresenter.InputFieldType }

    /**
     * True while a strength slider is being dragged; the scroll view's touch listener returns it,
     * so the scroll view consumes touches during the drag.
     */
    private var strengthEditing = false
    /**
     * Decides what onKeyboardChanged does: SET scrolls to the selected set and NOTE scrolls to the
     * note, while any other value leaves the scroll position as it is.
     */
    var currentInputField: ActivityEditorPresenter.InputFieldType? = null
    /**
     * Index of the set whose rest or values are being edited, or -1 for none or for activity-level
     * rest; onRestSelected indexes sets with it.
     */
    private var selectedSetPosition = -1
    /**
     * A single bottom sheet instance is reused and reconfigured each time showRestSelection opens
     * it.
     */
    private val restSelectionFragment = ActivityRestSelectionBottomSheetFragment()

    /**
     * Delay in milliseconds before focusNoteField requests focus and opens the keyboard.
     */
    private val noteFocusDelay = 200L

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injected fields are set only here, so every use of presenter, keyboardHelper and the
        // other injected members has to come after this line.
        Injector.getComponent(this).inject(this)

        // The helper watches the window's content frame and reports keyboard height changes to
        // onKeyboardChanged.
        keyboardHelper.init(findViewById<FrameLayout>(android.R.id.content))
        keyboardHelper.onKeyboardChangeListener = this

        // Tapping outside of an input hides the keyboard
        binding.scrollViewInnerContainer.setOnSingleClickListener {
            softKeyboardController.hideKeyboard(binding.screenContainer.windowToken)
        }

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        supportActionBar?.setTitle(R.string.editor)

        binding.toolbar.handleScrolling()
        binding.scrollView.handleScrollingToolbar(binding.toolbar)

        // Consumes touches while a set is being edited
        binding.scrollView.setOnTouchListener { _, _ -> strengthEditing }

        // Copies one value of the selected set to all sets: the weight when the selection marked
        // weight, otherwise the reps. For example, with set 1 selected for weight at 40, every set
        // gets weight 40 and keeps its own reps. The view is rebound even when the stored position
        // no longer points at a set.
        binding.applyToAllSetsButton.setOnSingleClickListener {
            val selectionState = presenter.setSelectionState
            if (selectionState != null) {
                val sets = presenter.activityEditableData.sets
                val selectedSet = sets.getOrNull(selectionState.position)
                if (selectedSet != null) {
                    for (set in sets) {
                        if (selectionState.isWeightSelected) {
                            set.weight.setAmount(selectedSet.weight.getAmount())
                        } else {
                            set.reps = selectedSet.reps
                        }
                    }
                }
                presenter.view.bindStrengthView(presenter.activityEditableData)
            }
        }

        // The limit matches the length filters set by showWorkoutNote (500) and showPersonalNote
        // (200). When both notes are editable, the personal note wins here, in the watcher below
        // and in the order of the show calls, so its title and 200-character filter end up active.
        val maxNoteLength = if (editableData.flowConfig.isWorkoutNoteEditable && !editableData.flowConfig.isPersonalNoteEditable) 500 else 200
        binding.editableNoteText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The tag holds the previous line count and starts absent, so the value is 0.
                // Because lines() of any text has at least one entry, the first change always
                // scrolls to the note. That first change includes the setText in showPersonalNote
                // or showWorkoutNote, which also fills the counter and writes the same note back.
                val oldLineCount = binding.editableNoteText.tag as? Int ?: 0
                val newLineCount = s.lines().size
                if (oldLineCount != newLineCount) {
                    scrollToNote(keyboardHelper.keyboardHeight)
                }
                // Remembering the current line count to detect changes on the next edit
                binding.editableNoteText.tag = newLineCount
                val characterCount = s.length
                binding.noteCharacterCounter.text = "$characterCount / $maxNoteLength"

                val note = s.toString()
                val data = presenter.activityEditableData
                val flowConfig = data.flowConfig
                // The personal note takes precedence, so when both flags are set, the workout note
                // is never written from this field.
                if (flowConfig.isPersonalNoteEditable) {
                    data.personalNote = note
                } else if (flowConfig.isWorkoutNoteEditable) {
                    data.workoutNote = note
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // not needed
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // not needed
            }
        })
        // Gaining focus by any route, not only a tap on the container, brings the note into view.
        binding.editableNoteText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollToNote(keyboardHelper.keyboardHeight)
            }
        }

        // When the keyboard is already open, no height change will follow, so the scroll is done
        // here directly. Otherwise the keyboard is opened, and the NOTE case in onKeyboardChanged
        // scrolls once the helper reports the new height.
        binding.editableNoteContainer.setOnSingleClickListener {
            currentInputField = ActivityEditorPresenter.InputFieldType.NOTE
            if (keyboardHelper.isKeyboardVisible) {
                binding.editableNoteText.requestFocus()
                scrollToNote(keyboardHelper.keyboardHeight)
            } else {
                binding.editableNoteText.requestFocus()
                softKeyboardController.showKeyboard(binding.editableNoteText)
            }
        }

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // RPE is offered only when the club feature is on, neither timestamp is in the future and
        // the screen is not editing a workout note. A null timestamp counts as not in the future
        // because of the != true checks.
        val shouldShowRpe = clubFeatures.isActivityRpeEnabled &&
            editableData.flowConfig.timestamp?.isInFuture() != true &&
            editableData.activity.timestamp?.isInFuture() != true &&
            !editableData.flowConfig.isWorkoutNoteEditable
        if (shouldShowRpe) {
            // One image per ActivityRpe value, added in enum order. refreshRpePicker maps child
            // index to values() index, so rpePicker must hold exactly these children in this
            // order.
            ActivityRpe.values().forEach { rpe ->

                val rpeImageView = ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    adjustViewBounds = true
                    // Zero width with weight 1 gives every RPE icon an equal share of the row.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)

                    if (editableData.rpe == rpe) {
                        setImageResource(rpe.selectedDrawableResId)
                    } else {
                        setImageResource(rpe.unselectedDrawableResId)
                    }

                    setOnSingleClickListener {
                        // Selecting the current value again clears it
                        val data = presenter.activityEditableData
                        // Matching is by id. Tapping the selected value again clears the RPE, and
                        // tapping any other value replaces it.
                        if (data.rpe?.id == rpe.id) {
                            data.rpe = null
                        } else {
                            data.rpe = rpe
                        }
                        presenter.view.refreshRpePicker()
                    }

                }
                binding.rpePicker.addView(rpeImageView)
            }
            showRpeDescription()
        } else {
            binding.rpeContainer.gone()
        }

        // From here on, view calls go through presenter.view, which points back at this activity.
        presenter.view = this
        val data = editableData
        // The presenter gets the same instance that the lazy editableData returns, so both names
        // see every edit made on this screen.
        presenter.activityEditableData = data
        // Records whether a personal note existed at start; finish uses this to log an event only
        // for a newly added note.
        presenter.hadPersonalNote = !data.personalNote.isNullOrEmpty()
        val definition = data.definition
        loadImage(definition.imageUrl)
        showActivityName(definition.name)
        definition.difficulty?.let { showDifficulty(it) }
        // The cardio and strength checks are independent, so each editor is set up only when the
        // definition reports its kind.
        if (definition.isCardio()) {
            showCardioEditor()
            bindCardioEditor(presenter.activityEditableData)
            if (definition.hasDistance) {
                showCardioDistance()
                showCardioSpeed()
            }
            initCardioEditor()
        }
        if (definition.isStrength()) {
            showStrengthEditor()
            bindStrengthEditor(presenter.activityEditableData)
            // SECONDS sets use the alternate slider and show the amount label; other set types use
            // the default slider and hide the label.
            setStrengthSliderType(presenter.activityEditableData.setType == SetType.SECONDS)
            setAmountLabelVisible(presenter.activityEditableData.setType == SetType.SECONDS)
            bindStrengthView(presenter.activityEditableData)
            presenter.onSetsChanged()
        }
        // The calculated-weight label appears only when the data has calculated weights and the
        // flow timestamp lies in the future.
        if (presenter.activityEditableData.hasCalculatedWeights()) {
            if (presenter.activityEditableData.flowConfig.timestamp?.isInFuture() == true) {
                showWeightCalculatedLabel()
            }
        }

        val isWorkoutNoteEditable = presenter.activityEditableData.flowConfig.isWorkoutNoteEditable
        val workoutNote = presenter.activityEditableData.workoutNote ?: ""
        // An editable workout note gets the edit field. Otherwise a non-empty workout note is
        // shown read-only, and an empty one shows nothing.
        if (isWorkoutNoteEditable) {
            presenter.view.showWorkoutNote(workoutNote)
        } else if (workoutNote.isNotEmpty()) {
            presenter.view.showStaticNote(workoutNote)
        }

        val isPersonalNoteEditable = presenter.activityEditableData.flowConfig.isPersonalNoteEditable
        val personalNote = presenter.activityEditableData.personalNote ?: ""
        if (isPersonalNoteEditable) {
            presenter.view.showPersonalNote(personalNote)
        }

        // Opens the input that the launcher asked for. For DURATION, 1 h 5 min selects the hours
        // field and 45 min selects the minutes field. Both note types focus the single editable
        // note field, and a null value does nothing.
        when (presenter.view.getPreSelectedInputField()) {
            ActivityEditorPresenter.InputFieldType.SET -> presenter.view.selectSet(presenter.view.getPreSelectedSetPosition())
            ActivityEditorPresenter.InputFieldType.REST -> presenter.view.showRestSelection(presenter.view.getPreSelectedSetPosition())
            ActivityEditorPresenter.InputFieldType.NOTE -> presenter.view.focusNoteField()
            ActivityEditorPresenter.InputFieldType.WORKOUT_NOTE -> presenter.view.focusNoteField()
            ActivityEditorPresenter.InputFieldType.DURATION -> {
                if (presenter.activityEditableData.durationTime.hours >= 1) {
                    presenter.view.selectHours()
                } else {
                    presenter.view.selectMinutes()
                }
            }
            ActivityEditorPresenter.InputFieldType.DISTANCE -> presenter.view.selectDistance()
            ActivityEditorPresenter.InputFieldType.SPEED -> presenter.view.selectSpeed()
            else -> {}
        }
    }

    /**
     * Runs on each keyboard height change. A set is scrolled to without animation so it follows
     * the keyboard at once, and the apply-to-all bar is shown only for sets.
     */
    override fun onKeyboardChanged(keyboardHeight: Int) {
        when (currentInputField) {
            ActivityEditorPresenter.InputFieldType.SET -> {
                if (selectedSetPosition >= 0) {
                    binding.applyToAllSetsContainer.visible()
                    scrollToSet(selectedSetPosition, keyboardHeight, animated = false)
                }
            }
            ActivityEditorPresenter.InputFieldType.NOTE -> {
                binding.applyToAllSetsContainer.gone()
                scrollToNote(keyboardHeight)
            }
            else -> {}
        }
    }

    /**
     * The screen is logged on every resume, with the definition id as content id and either
     * strength or cardio as the view mode.
     */
    override fun onResume() {
        super.onResume()
        val contentId = presenter.activityEditableData.definition.id.toString()
        val viewMode = if (presenter.activityEditableData.definition.isStrength()) "strength" else "cardio"
        val builder = AnalyticsParameterBuilder(null)
        builder.add(AnalyticsParameterEvent.CONTENT_ID, contentId)
        builder.add(AnalyticsParameterEvent.VIEW_MODE, viewMode)
        presenter.analyticsInteractor.logScreen(AnalyticsScreen.ACTIVITY_EDITOR, builder)
    }

    /**
     * Every finish path runs through here. After the analytics check, finishWithResult calls
     * super.finish, so this override is not entered again.
     */
    override fun finish() {
        if (!presenter.hadPersonalNote) {
            val personalNote = presenter.activityEditableData.personalNote
            if (!personalNote.isNullOrEmpty()) {
                presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_ACTIVITY_PERSONAL_NOTE_ADDED)
            }
        }
        presenter.view.clearCardioInputFocus()
        presenter.view.finishWithResult()
    }

    /**
     * Each bind passes a new listener object built over the same presenter data.
     */
    override fun bindCardioEditor(editableData: ActivityEditableData) {
        binding.cardioEditorView.bindCardioData(
            editableData,
            object : CardioEditorView.Listener {

                override fun onInputDone() {
                    // Position -1 makes the bottom sheet edit the activity-level rest instead of a
                    // set's rest.
                    showRestSelection(position = -1)
                }

                override fun onCaloriesChanged(calories: Int) {
                    presenter.updateCalories(calories)
                }

                // A new duration recalculates calories from the updated data, and speed is
                // recomputed only for activities that track distance.
                override fun onDurationChanged(duration: Duration) {
                    val data = presenter.activityEditableData
                    data.durationTime = duration
                    presenter.updateCalories(presenter.activityCalorieCalculator.calculateCaloriesForEditableData(data))
                    if (presenter.activityEditableData.definition.hasDistance) {
                        presenter.updateSpeed()
                    }
                    presenter.view.bindCardioEditor(presenter.activityEditableData)
                }

                override fun onDistanceChanged(distance: Float) {
                    val data = presenter.activityEditableData
                    // Distance is capped at 120 in whatever unit the data already uses, so an
                    // entry of 150 is stored as 120.
                    val limitedDistance = min(distance, 120.0f)
                    val unit = presenter.activityEditableData.distance.unit
                    data.distance = Distance(limitedDistance, unit)
                    presenter.view.bindCardioEditor(presenter.activityEditableData)
                    presenter.updateSpeed()
                }

                override fun onSpeedChanged(speed: Float) {
                    val data = presenter.activityEditableData
                    // Speed is capped at 80 in the existing speed unit before it is stored.
                    val limitedSpeed = min(speed, 80.0f)
                    val speedUnit = presenter.activityEditableData.speed.unit
                    data.speed = Speed(limitedSpeed, speedUnit)
                    presenter.view.bindCardioEditor(presenter.activityEditableData)

                    // The distance follows from the new speed and the duration
                    val updatedData = presenter.activityEditableData
                    // Distance is the speed divided by 3600, times the duration in seconds, capped
                    // at 120. For example, speed 10 over 1800 s gives 10 / 3600 × 1800 = 5.0. The
                    // editor is bound once after the speed change and again with the new distance.
                    val distance = min(updatedData.speed.value / 3600 * updatedData.durationTime.totalSeconds, 120.0f)
                    val targetData = presenter.activityEditableData
                    val distanceUnit = targetData.distance.unit
                    targetData.distance = Distance(distance, distanceUnit)
                    presenter.view.bindCardioEditor(presenter.activityEditableData)
                }
            }
        )
    }

    /**
     * Shows a neutral status label explaining that the weights are calculated for a future
     * workout.
     */
    fun showWeightCalculatedLabel() {
        binding.statusLabel.apply {
            setStatusColor(StatusLabelWidget.StatusColor.NEUTRAL)
            labelText = resources.getString(R.string.weight_calculated_future_explanation)
            show()
        }
    }

    override fun selectSet(setPosition: Int) {
        binding.strengthEditorView.focusSet(setPosition)
    }

    override fun refreshStrengthEditor() {
        bindStrengthView(presenter.activityEditableData)
    }

    override fun selectDistance() {
        binding.cardioEditorView.selectDistance()
    }

    /**
     * Each child's index is treated as an index into ActivityRpe.values(), which holds only while
     * the picker contains exactly the images added in onCreate.
     */
    override fun refreshRpePicker() {
        binding.rpePicker.children.forEachIndexed { index, view ->
            val rpe = ActivityRpe.values()[index]
            val image = view as ImageView
            if (rpe == editableData.rpe) {
                image.setImageResource(rpe.selectedDrawableResId)
            } else {
                image.setImageResource(rpe.unselectedDrawableResId)
            }
        }
        showRpeDescription()
    }

    override fun selectHours() {
        binding.cardioEditorView.selectHours()
    }

    /**
     * A set position loads that set's rest and enables apply-to-all. Any negative position loads
     * the activity rest, or 0 when none is set. The position is stored so onRestSelected knows
     * where to write.
     */
    override fun showRestSelection(position: Int) {
        selectedSetPosition = position
        with(restSelectionFragment) {
            if (position >= 0) {
                restSeconds = editableData.sets[position].rest
                showApplyToAll = true
            } else {
                restSeconds = editableData.rest ?: 0
            }
            showBottomSheet(this@ActivityEditorActivity.binding.screenContainer)
        }
    }

    override fun showPersonalNote(note: String) {
        binding.editableNoteTitle.setText(R.string.personal_note_title)
        binding.editableNoteText.filters = arrayOf(InputFilter.LengthFilter(200))
        binding.editableNoteText.setText(note)
        binding.editableNoteContainer.visible()
    }

    /**
     * Scrolls back only when the stored position is above the current one. The tag is null when
     * scrollToOffset did not move, so then nothing is restored.
     */
    override fun restoreScrollPosition() {
        // Scrolling back to the position remembered before the keyboard was shown
        (binding.scrollView.tag as? Int)?.let { previousScrollPosition ->
            if (previousScrollPosition < binding.scrollView.scrollY) {
                binding.scrollView.smoothScrollTo(0, previousScrollPosition)
            }
        }
        // Moving the focus away from the input fields
        binding.screenContainer.requestFocus()
        binding.applyToAllSetsContainer.gone()
        // Undoing the min height that was set when scrolling to the note
        binding.editableNoteContainer.minHeight = 0
    }

    override fun showAddSetButton() {
        binding.strengthEditorView.showAddSetButton()
    }

    /**
     * A null RPE clears the description. Otherwise the strength or cardio wording is chosen by the
     * activity definition.
     */
    fun showRpeDescription() {
        val rpeDescriptionResId = editableData.rpe?.let {
            if (editableData.definition.isStrength()) it.descriptionStrengthResId else it.descriptionCardioResId
        }
        val rpeDescription = rpeDescriptionResId?.let { resources.getString(it) }
        binding.rpeDescription.text = rpeDescription
    }

    override fun selectMinutes() {
        binding.cardioEditorView.selectMinutes()
    }

    /**
     * Each rebind passes a new listener. Weight and reps updates with a position outside the
     * current set list are ignored.
     */
    override fun bindStrengthView(editableData: ActivityEditableData) {
        binding.strengthEditorView.updateSets(editableData, object : ActivityEditorStrengthView.Listener {
            override fun onSetWeightChanged(position: Int, weight: Weight) {
                if (position >= 0 && position < presenter.activityEditableData.sets.size) {
                    presenter.activityEditableData.sets[position].weight = weight
                }
            }

            // Marks the selection as reps (false), while onSetClicked marks it as weight (true);
            // the apply-to-all button copies whichever is marked.
            override fun onSetEdited(position: Int) {
                currentInputField = ActivityEditorPresenter.InputFieldType.SET
                selectedSetPosition = position
                presenter.setSelectionState = ActivityEditorPresenter.SetSelectionState(position, false)
                if (keyboardHelper.isKeyboardVisible) {
                    scrollToSet(position, keyboardHelper.keyboardHeight, animated = true)
                }
            }

            override fun onSetClicked(position: Int) {
                currentInputField = ActivityEditorPresenter.InputFieldType.SET
                selectedSetPosition = position
                presenter.setSelectionState = ActivityEditorPresenter.SetSelectionState(position, true)

                if (keyboardHelper.isKeyboardVisible) {
                    scrollToSet(position, keyboardHelper.keyboardHeight, animated = true)
                }
            }

            override fun onRepsChanged(position: Int, reps: Int) {
                if (position >= 0 && position < presenter.activityEditableData.sets.size) {
                    presenter.activityEditableData.sets[position].reps = reps
                }
            }

            // Keyboard done moves focus to the next set, and on the last set it closes the
            // keyboard.
            override fun onKeyboardDone(position: Int) {
                if (position + 1 < editableData.sets.size) {
                    selectSet(position + 1)
                } else {
                    softKeyboardController.hideKeyboard(binding.screenContainer.windowToken)
                }
            }

            // Keeps the selection on the same set after a removal. With set 3 selected, deleting
            // set 1 moves the selection to 2. With 3 sets and set 2 selected, deleting set 2
            // leaves 2 sets and selects min(2, 1) = 1. Deleting a set after the selection leaves
            // the selection unchanged.
            override fun onSwipeDeleted(position: Int) {
                presenter.activityEditableData.sets.removeAt(position)
                val amountOfSets = presenter.activityEditableData.sets.size
                val selectionState = presenter.setSelectionState
                if (selectionState != null) {
                    // Keeping the selection on the same set after the removal
                    var selectedPosition = selectionState.position
                    if (position < selectedPosition) {
                        selectedPosition--
                    } else if (position <= selectedPosition) {
                        selectedPosition = min(selectedPosition, amountOfSets - 1)
                    }
                    presenter.view.selectSet(selectedPosition)
                }
                presenter.view.bindStrengthView(presenter.activityEditableData)
                // The add-set button is shown again below 10 sets; scrollToSet uses the same limit
                // to decide whether the button sits below the last set.
                if (amountOfSets < 10) {
                    presenter.view.showAddSetButton()
                }
            }

            override fun onShowRestSelection(position: Int) {
                selectedSetPosition = position
                presenter.view.showRestSelection(position)
            }
        })
    }

    /**
     * Runs in lifecycleScope, so the delayed focus is cancelled if the activity is destroyed
     * first. Setting NOTE makes the keyboard change that follows scroll to the note.
     */
    override fun focusNoteField() {
        lifecycleScope.launch {
            delay(noteFocusDelay)
            currentInputField = ActivityEditorPresenter.InputFieldType.NOTE
            binding.editableNoteText.requestFocus()
            binding.editableNoteText.setSelection(binding.editableNoteText.length()) // Place Cursor at end of text
            softKeyboardController.showKeyboard(binding.editableNoteText)
        }
    }

    /**
     * Slider touch start and end toggle strengthEditing, which stops the scroll view from taking
     * the drag.
     */
    fun bindStrengthEditor(editableData: ActivityEditableData) {
        binding.strengthEditorView.setData(
            editableData,
            object : StrengthEditorView.Listener {

                override fun onSliderTouchStarted() {
                    strengthEditing = true
                }

                override fun onSliderTouchEnded() {
                    strengthEditing = false
                }

                // A new set duplicates the last one. With no sets, it is built from fixed defaults
                // with zero weight in the user's weight unit. The new set is then appended,
                // rebound, focused at its index and reported to the presenter.
                override fun onAddSetClicked() {
                    // A new set copies the last one, or starts from default values
                    val lastSet = presenter.activityEditableData.sets.lastOrNull()
                    val newSet = if (lastSet != null) {
                        lastSet.duplicate()
                    } else {
                        val weightUnit = presenter.userDetails.getWeightUnit()
                        StrengthSet(12, Weight(0.0f, weightUnit), SetType.REPS, 0, 30)
                    }
                    presenter.activityEditableData.sets.add(newSet)
                    presenter.view.bindStrengthView(presenter.activityEditableData)
                    val lastPosition = max(0, presenter.activityEditableData.sets.size - 1)
                    presenter.view.selectSet(lastPosition)
                    presenter.onSetsChanged()
                }

                // The slider position indexes SetType.values(). Nothing happens when the type is
                // unchanged; otherwise every set is converted with applySetType and the list is
                // rebound.
                override fun onSliderValueChanged(position: Int) {
                    val type = SetType.values()[position]
                    val data = presenter.activityEditableData
                    if (type != data.setType) {
                        data.setType = type
                        presenter.activityEditableData.sets.forEach { it.applySetType(type) }
                        presenter.view.bindStrengthView(presenter.activityEditableData)
                        presenter.view.setAmountLabelVisible(type == SetType.SECONDS)
                    }
                }
            })
    }

    override fun selectSpeed() {
        binding.cardioEditorView.selectSpeed()
    }

    override fun clearCardioInputFocus() {
        binding.cardioEditorView.clearInputFocus()
    }

    fun showCardioDistance() {
        binding.cardioEditorView.showDistanceViews()
    }

    fun showCardioSpeed() {
        binding.cardioEditorView.showSpeedViews()
    }

    override fun setAmountLabelVisible(visible: Boolean) {
        binding.strengthEditorView.setAmountLabel(visible)
    }

    fun showStrengthEditor() {
        binding.strengthEditorView.visible()
    }

    fun setStrengthSliderType(isAlternateSlider: Boolean) {
        binding.strengthEditorView.setInitialSliderType(isAlternateSlider)
    }

    fun initCardioEditor() {
        binding.cardioEditorView.showCaloriesViews()
    }

    fun showCardioEditor() {
        binding.cardioEditorView.visible()
    }

    /**
     * The minimum height makes the note container at least 40 dp tall before its position is
     * measured. For example, top 900, height 120 and keyboard height 800 give a bottom difference
     * of 800 − 1020 = −220, which scrolls the view down by 220.
     */
    fun scrollToNote(keyboardHeight: Int) {
        // ensure the note is large enough for the user
        binding.editableNoteContainer.minHeight = 40.dpToPx(this)

        val noteContainer = binding.editableNoteContainer
        val top = noteContainer.getTopInWindow()

        // Keeping a keyline of space below the toolbar
        val desiredTopOffset = top - resources.getDimension(R.dimen.keyline1).roundToInt()

        val currentBottomOffset = noteContainer.height + top
        val bottomOffsetDiff = keyboardHeight - currentBottomOffset

        scrollToOffset(desiredTopOffset - binding.scrollView.top, bottomOffsetDiff, animated = true)
    }

    /**
     * Returns without scrolling when there is no child at that index. The bottom offset also
     * leaves room for the apply-to-all bar above the keyboard.
     */
    fun scrollToSet(setPosition: Int, keyboardHeight: Int, animated: Boolean) {
        val setView = binding.strengthEditorView.setsContainer.getChildAt(setPosition) ?: return

        // Keeping a keyline of space below the toolbar
        val desiredTopOffset = (setView.getTopInWindow() - resources.getDimension(R.dimen.keyline1)).roundToInt() - binding.scrollView.top

        val amountOfSets = editableData.sets.size

        val top: Int
        val height: Int
        // For the last set, while fewer than 10 sets exist, the add-set button below it is used as
        // the bottom reference so the button stays visible too.
        if (setPosition == amountOfSets - 1 && amountOfSets < 10) {
            // For the last set the add set button below it is used as the bottom reference
            top = binding.strengthEditorView.addSetButton.getTopInWindow()
            height = binding.strengthEditorView.addSetButton.height
        } else {
            top = setView.getTopInWindow()
            height = setView.height
        }

        // The set should stay above the apply-to-all container
        val currentBottomOffset = height + top
        val bottomOffsetDiff = keyboardHeight - resources.getDimension(R.dimen.apply_to_all_sets_height).roundToInt() - currentBottomOffset

        scrollToOffset(desiredTopOffset, bottomOffsetDiff, animated)
    }

    /**
     * A negative bottom offset wins and scrolls down by its size: scrollY 300 with bottom −150
     * gives 450. Otherwise a negative top offset scrolls up, never past 0: scrollY 300 with top
     * −100 gives 200. When both fit, the result is −1 and the view does not scroll.
     */
    fun scrollToOffset(topOffset: Int, bottomOffset: Int, animated: Boolean) {

        val desiredScrollPosition = when {
            bottomOffset < 0 -> /* top offset is irrelevant */ binding.scrollView.scrollY + abs(bottomOffset)
            topOffset < 0 -> /* no need to scroll further down */ max(0, binding.scrollView.scrollY - abs(topOffset))
            else -> /* both offsets fit, the scroll position stays as it is */ -1
        }

        if (desiredScrollPosition >= 0) {
            // Remembering the previous scroll position so it can be restored when the keyboard hides
            binding.scrollView.tag = binding.scrollView.scrollY
            if (animated) {
                binding.scrollView.smoothScrollTo(0, desiredScrollPosition)
            } else {
                binding.scrollView.scrollTo(0, desiredScrollPosition)
            }
        } else {
            // the scroll position was not altered, so there is nothing to restore
            binding.scrollView.tag = null
        }
    }

    fun showActivityName(nameText: String) {
        binding.name.text = nameText
    }

    /**
     * The read-only note container gets the same 40 dp minimum height as the editable one.
     */
    override fun showStaticNote(note: String) {
        binding.staticNoteContainer.minHeight = 40.dpToPx(this)
        binding.staticNoteContainer.visible()
        binding.staticNoteText.text = note
    }

    /**
     * Loads the 180×180 thumbnail centre-cropped, with the default activity drawable as
     * placeholder.
     */
    fun loadImage(imageUrl: String?) {
        val builder = imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
        builder.centerCrop()
        builder.placeholder(R.drawable.ic_activity_default)
        builder.into(binding.image)
    }

    fun showDifficulty(difficulty: Difficulty) {
        binding.level.text = resources.getString(difficulty.titleResId)
    }

    override fun showWorkoutNote(note: String) {
        binding.editableNoteTitle.setText(R.string.workout_note_title)
        binding.editableNoteText.filters = arrayOf(InputFilter.LengthFilter(500))
        binding.editableNoteText.setText(note)
        binding.editableNoteContainer.visible()
    }

    /**
     * Returns RESULT_OK with the launching intent and calls super.finish directly, which skips the
     * analytics in the overridden finish.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * Writes the same rest to every set, logs the rest change, rebinds and closes the sheet.
     */
    override fun onApplyToAllSelected(seconds: Int) {
        presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_ACTIVITY_REST_MODIFY)
        presenter.activityEditableData.sets.forEach { it.rest = seconds }
        presenter.view.bindStrengthView(presenter.activityEditableData)
        restSelectionFragment.dismiss()
    }

    /**
     * Cardio activities store one activity-level rest. For strength activities the stored
     * selectedSetPosition must point at an existing set, because sets is indexed directly.
     */
    override fun onRestSelected(seconds: Int) {
        val position = selectedSetPosition
        presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_ACTIVITY_REST_MODIFY)
        if (presenter.activityEditableData.definition.isCardio()) {
            presenter.activityEditableData.rest = seconds
            presenter.view.bindCardioEditor(presenter.activityEditableData)
        } else {
            presenter.activityEditableData.sets[position].rest = seconds
            presenter.view.bindStrengthView(presenter.activityEditableData)
        }
        restSelectionFragment.dismiss()
    }

    /**
     * Exposes the field read from the intent to the presenter's view contract; it is null when no
     * preselection was passed.
     */
    override fun getPreSelectedInputField(): ActivityEditorPresenter.InputFieldType? = preSelectedInputField

    /**
     * Returns the set position from the intent, or -1 when the extra was not present.
     */
    override fun getPreSelectedSetPosition(): Int = preSelectedSetPosition
}
