/*
 * Shows a screen for scheduling a workout plan: it reads a start date and plan definition id from
 * the launching intent, shows the workout's name, difficulty, image, weekdays and a weeks spinner,
 * and derives the end date from the start date and the week count. ScheduleWorkoutPresenter drives
 * the screen through the ScheduleWorkoutView methods implemented here, and
 * WorkoutScheduleClickListener reads the activity's fields to change the start date or submit the
 * plan. startDate, endDate and amountOfWeeks are shared state, and updateDates must run after any
 * of them changes so the labels and endDate stay in step.
 */
package velrato.android.virtuagym.presentation.screen.workout.schedule.view

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import app.device.scan.ComposeUtils

import velrato.android.common.data.activity.DiaryModifiedActivitiesData
import velrato.android.common.data.activity.DiaryViewType
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyNavigationBarInset
import velrato.android.common.extensions.applyStatusBarInset
import velrato.android.common.extensions.capitalize
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.schedule.presenter.ScheduleWorkoutPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityScheduleWorkoutBinding

import java.io.Serializable
import java.text.DateFormat
import java.util.Calendar

import javax.inject.Inject

class ScheduleWorkoutActivity : BaseActivity(), ScheduleWorkoutPresenter.ScheduleWorkoutView {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var presenter: ScheduleWorkoutPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Lazy, so layoutInflater is only used once the activity exists. No synchronisation is needed
     * because all access is on the UI thread.
     */
    val binding: ActivityScheduleWorkoutBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScheduleWorkoutBinding.inflate(layoutInflater)
    }

    /**
     * Public, because WorkoutScheduleClickListener reads it and replaces it when a date is picked.
     */
    lateinit var startDate: Timestamp
    /**
     * Only assigned in updateDates. Reading it before the first updateDates call in onCreate would
     * throw.
     */
    lateinit var endDate: Timestamp
    /**
     * Renames the JVM setter, because the generated setAmountOfWeeks(Int) would clash with the
     * overridden view method of the same signature.
     */
    @set:JvmName("storeAmountOfWeeks")
    var amountOfWeeks: Int = 0
    private var planDefinitionLocalId: Long = 0
    lateinit var simpleDateFormat: DateFormat

    var loadingDialog: LoadingDialog? = null

    override fun getPlanDefinitionLocalId(): Long {
        return planDefinitionLocalId
    }

    override fun setWorkoutName(name: String) {
        binding.workoutName.text = name
    }

    override fun setDifficulty(difficulty: Difficulty) {
        binding.workoutLevel.text = getString(difficulty.titleResId).capitalize()
    }

    override fun setWorkoutImage(imageUrl: String?) {
        // An empty URL is treated like null, so the local fallback drawable is shown instead of a
        // request that cannot succeed.
        if (imageUrl == null || imageUrl.isEmpty()) {
            binding.workoutImage.setImageResource(R.drawable.workout_fallback_image)
        } else {
            // The fallback drawable is also set as the error image, so a failed load looks the
            // same as a missing URL.
            val builder = imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
            builder.centerCrop()
            builder.error(R.drawable.workout_fallback_image)
            builder.into(binding.workoutImage)
        }
    }

    override fun setSelectedDays(occurrencesPerWorkout: Int) {
        val selectedDays: List<Int>
        if (occurrencesPerWorkout == 1) {
            val cal = Calendar.getInstance()
            selectedDays = listOf(cal.get(Calendar.DAY_OF_WEEK))
        } else {
            val tuesday = Calendar.TUESDAY
            val wednesday = Calendar.WEDNESDAY
            val thursday = Calendar.THURSDAY
            val friday = Calendar.FRIDAY
            val saturday = Calendar.SATURDAY
            val sunday = Calendar.SUNDAY
            val monday = Calendar.MONDAY
            // Days are picked in this order, so the workouts spread over the week.
            val weekDays = listOf(monday, wednesday, friday, saturday, tuesday, thursday, sunday)
            // Takes the first n days of that order, so 3 occurrences select Monday, Wednesday and
            // Friday.
            selectedDays = (0 until occurrencesPerWorkout).map { weekDays[it] }
        }
        binding.workoutDaysWidget.setSelectedDays(selectedDays.toSet())
    }

    override fun setAmountOfWeeks(amountOfWeeks: Int) {
        this.amountOfWeeks = amountOfWeeks
        val adapter: ArrayAdapter<String>
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The spinner always offers at least 20 entries. For example, 4 weeks gives 20 entries
        // labelled 1 to 20 weeks, with index 3 selected.
        val weeks = Math.max(20, amountOfWeeks)
        for (i in 0 until weeks) {
            adapter.add(resources.getQuantityString(R.plurals.workoutdetails_repeat_weeks, i + 1, i + 1))
        }
        // Entries are 1-based week counts at 0-based positions, so the selected position is the
        // count minus one.
        val selectedAmount = amountOfWeeks - 1
        binding.amountOfWeeksValue.adapter = adapter
        binding.amountOfWeeksValue.setSelection(selectedAmount)
        binding.amountOfWeeksValue.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Maps the position back to a week count and recomputes the end date.
                this@ScheduleWorkoutActivity.amountOfWeeks = position + 1
                updateDates()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    fun updateDates() {
        // Initialize the date format.
        simpleDateFormat = DateFormat.getDateInstance()

        // Update our start date.
        binding.startDateValue.text = simpleDateFormat.format(startDate.toDate())

        // Create our new end date.
        val endCalendar = startDate.calendar
        // The end date is the last day of the final week. For example, 2 weeks from a Monday adds
        // 13 days and ends on the Sunday of the following week.
        endCalendar.add(Calendar.DAY_OF_YEAR, amountOfWeeks * 7 - 1)

        // Stores the end date as a Timestamp so the plan click can pass it to ScheduleOptions.
        this.endDate = ComposeUtils.timestampFromCalendar(endCalendar, Timestamp.Factory)

        // Update our end date.
        binding.endDateValue.text = simpleDateFormat.format(endCalendar.time)
    }

    override fun showAssigningDialog() {
        // Keeps the dialog so hideLoadingDialog can dismiss the same instance later.
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.assigning_workout))
        loadingDialog!!.show()
    }

    override fun hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Every way of closing the screen, including returnResult, plays this slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun returnResult(firstDay: Timestamp, planInstanceIdPair: Pair<Long, Long>) {
        val result = DiaryModifiedActivitiesData(
                firstDay,
                DiaryViewType.PLAN,
                planInstanceLocalId = planInstanceIdPair.first,
                planInstanceRemoteId = planInstanceIdPair.second,
                shouldReload = true
        )

        // The result is put in the activity's own intent and sent back as the result with
        // RESULT_OK. The caller receives the first day and both plan instance ids, and is asked to
        // reload.
        intent.putExtra(EXTRA_DIARY_MODIFIED_DATA, result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showWorkoutAssignedMessage(size: Int) {
        // Uses the plural form for the given count, so the message fits one or several assigned
        // workouts.
        val message = resources.getQuantityString(R.plurals.workout_assigned_successfully, size, size)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection must come before userDetails and presenter are used below.
        Injector.obtain(this).inject(this)

        // Access our intent data.
        val factory = Timestamp.Factory
        // If the extra is missing, the start date defaults to now. A missing plan id defaults to
        // 0.
        startDate = factory.fromMillis(intent.getLongExtra(EXTRA_WORKOUT_START_DATE, System.currentTimeMillis()))
        planDefinitionLocalId = intent.getLongExtra(EXTRA_PLAN_DEFINITION_LOCAL_ID, 0)

        // Initialize our toolbar.
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.title = getString(R.string.plan_workout)
        binding.toolbar.applyStatusBarInset()

        // Apply light status bar.
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.startDateValue.setOnClickListener(
                WorkoutScheduleClickListener(
                        this,
                        WorkoutScheduleClickListener.ACTION_SET_START_DATE
                )
        )
        binding.planWorkoutButton.setOnClickListener(
                WorkoutScheduleClickListener(
                        this,
                        WorkoutScheduleClickListener.ACTION_PLAN_WORKOUT
                )
        )
        // The bottom inset is skipped in coach mode.
        if (!userDetails.isCoachMode()) {
            binding.planWorkoutButton.applyNavigationBarInset()
        }

        // Set our start date and end date.
        updateDates()

        // Attached last, once the dates and click listeners are in place, because the presenter
        // works through these view methods.
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Clears the presenter's subscriptions whenever the screen pauses.
        presenter.subscriptions.clear()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val factory = Timestamp.Factory
        // Restores the possibly user-changed start date over the one read from the intent in
        // onCreate.
        startDate = factory.fromMillis(savedInstanceState.getLong(EXTRA_WORKOUT_START_DATE))
        planDefinitionLocalId = savedInstanceState.getLong(EXTRA_PLAN_DEFINITION_LOCAL_ID)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the user weights from the launching intent into the saved state, along with the
        // plan id and current start date.
        val userWeights = intent.getSerializableExtra(EXTRA_WORKOUT_USER_WEIGHTS) as List<UserWeight>
        outState.putSerializable(EXTRA_WORKOUT_USER_WEIGHTS, userWeights as Serializable)
        outState.putLong(EXTRA_PLAN_DEFINITION_LOCAL_ID, this.planDefinitionLocalId)
        outState.putLong(EXTRA_WORKOUT_START_DATE, startDate.getTimeInMillis())
    }

    companion object {

        const val EXTRA_WORKOUT_START_DATE = "extra_workout_start_date"
        const val EXTRA_WORKOUT_USER_WEIGHTS = "extra_workout_user_weights"
        const val EXTRA_PLAN_DEFINITION_LOCAL_ID = "extra_plan_definition_local_id"
        const val EXTRA_DIARY_MODIFIED_DATA = "extra_diary_modified_data"
    }
}
