/*
 * Shows and edits a club member's pro status and its start and end dates, acting as the passive
 * view for ClubMemberProDetailPresenter. onCreate inflates the binding, injects dependencies,
 * wires the date fields and clear button to presenter callbacks, and only then attaches itself.
 * From then on the presenter drives the screen through the View methods: it sets the switch, fills
 * in the date text, fades the date fields and the pro badge in or out, and shows loading and error
 * dialogs. Picked dates come back to the presenter from month-calendar bottom sheets, and the
 * presenter's subscriptions are dropped on every pause.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.view

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import velrato.android.common.data.Language
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.showFragment
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.bottomsheet.monthcalendar.MonthCalendarSetup
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter.ClubMemberProDetailPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCoachClientProBinding

import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

@SuppressLint("RestrictedApi")
class ClubMemberProDetailActivity : FitnessBaseActivity(), ClubMemberProDetailPresenter.View {

    companion object

    @Inject
    lateinit var presenter: ClubMemberProDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accent: AccentColor

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Each showLoading call replaces this reference, so dismissLoading closes only the most
     * recently created dialog.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Built on first access without locking, so it must only be touched on the main thread;
     * setContentView in onCreate is that first access.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoachClientProBinding.inflate(layoutInflater) }

    fun bindClickListeners() {
        // Flipping the switch here fires its checked listener, so a tap on the row reaches the
        // presenter the same way as a tap on the switch.
        binding.proSwitchContainer.setOnClickListener { binding.proSwitch.isChecked = !binding.proSwitch.isChecked }

        // While attached, this listener reports every change to the presenter, including
        // programmatic ones, which is why checkProSwitch and uncheckProSwitch detach it first.
        binding.proSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onProSwitchChanged(isChecked) }
    }

    /* -------------------  Lifecycle methods ------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The presenter must be injected before attachView below and before any listener can run.
        Injector.get(this).injectClubMemberProDetailActivity(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.pro_account)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        ViewCompat.setBackgroundTintList(binding.startDate, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_text_disabled)))
        binding.startDate.setOnClickListener { presenter.onStartDateClicked() }
        // Opening the picker on focus as well as on click means reaching the field by keyboard or
        // focus traversal also shows the calendar.
        binding.startDate.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onStartDateClicked() }

        ViewCompat.setBackgroundTintList(binding.endDate, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fg_text_disabled)))
        binding.endDate.setOnClickListener { presenter.onEndDateClicked() }
        binding.endDate.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) presenter.onEndDateClicked() }

        binding.clearButton.setColorFilter(ContextCompat.getColor(this, R.color.fg_text_disabled), PorterDuff.Mode.SRC_ATOP)
        // Passing null tells the presenter to clear the end date.
        binding.clearButton.setOnClickListener { presenter.onEndDateSelected(null) }

        // Attached last so that presenter callbacks find the toolbar, binding and listeners
        // already set up.
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The save menu is inflated into the toolbar itself, not into the supplied menu, and the
        // result of super is returned.
        binding.toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> presenter.onSaveClicked()
        }
        // Returns false even after handling save, so the selection is never reported as consumed.
        return false
    }

    override fun onPause() {
        super.onPause()

        // Subscriptions are cancelled on every pause; the presenter has to start new work after
        // resume.
        presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked again on every resume, not only on first display.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_PRO_DETAIL)
    }

    /* -------------------  ClubMemberProDetailPresenter.View methods ------------------- */

    override fun getMemberId(): Long {
        // Yields 0 when the intent carries no member id.
        return intent.getLongExtra("extra_local_member_id", 0)
    }

    override fun showLoading() {
        loadingDialog = LoadingDialog(this, R.string.club_member_pro_loading)
        loadingDialog?.progressColor = accent.getColor()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun setStartDate(date: Date?) {
        // Hint animation is switched off while the text changes so the floating label moves at
        // once instead of animating, and it is switched back on afterwards; null clears the field.
        binding.startDateContainer.isHintAnimationEnabled = false

        if (date != null) {
            // The SHORT date style follows the app's current language, not necessarily the device
            // locale.
            binding.startDate.setText(
                    java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Language.currentLanguage()).format(date)
            )
        } else {
            binding.startDate.text = null
        }

        binding.startDateContainer.isHintAnimationEnabled = true
    }

    override fun setEndDate(date: Date?) {
        // Same instant label update as setStartDate, but applied to endDateLayout.
        binding.endDateLayout.isHintAnimationEnabled = false

        if (date != null) {
            binding.endDate.setText(
                    java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Language.currentLanguage()).format(date)
            )
        } else {
            binding.endDate.text = null
        }

        binding.endDateLayout.isHintAnimationEnabled = true
    }

    override fun showDateFieldsAnimated() {
        // The fields are made clickable before the 200 ms fade from fully transparent to opaque
        // starts.
        binding.startDate.isClickable = true
        binding.endDate.isClickable = true

        binding.startDateContainer.alpha = 0f
        binding.startDateContainer.animate().alpha(1f).setDuration(200).start()

        binding.endDateContainer.alpha = 0f
        binding.endDateContainer.animate().alpha(1f).setDuration(200).start()
    }

    override fun showDateFieldsInstant() {
        binding.startDate.isClickable = true
        binding.endDate.isClickable = true

        binding.startDateContainer.alpha = 1f
        binding.endDateContainer.alpha = 1f
    }

    override fun showDateAlphaFull() {
        // Sets the wreath, label and stars to full opacity at once, without animation.
        binding.proWreath.alpha = 1f
        binding.proLabel.alpha = 1f
        binding.stars.alpha = 1f
    }

    override fun hideDateFieldsAnimated() {
        // A transparent view still receives clicks, so clickability is turned off right away to
        // stop the fading fields from opening pickers.
        binding.startDate.isClickable = false
        binding.endDate.isClickable = false

        binding.startDateContainer.alpha = 1f
        binding.startDateContainer.animate().alpha(0f).setDuration(200).start()

        binding.endDateContainer.alpha = 1f
        binding.endDateContainer.animate().alpha(0f).setDuration(200).start()
    }

    override fun hideDateFieldsInstant() {
        binding.startDate.isClickable = false
        binding.endDate.isClickable = false

        binding.startDateContainer.alpha = 0f
        binding.endDateContainer.alpha = 0f
    }

    override fun loadProImage(imageUrl: String) {
        imageLoader.load(imageUrl, ImageQualityPath.CLUB_MEMBER_THUMB_220_220).into(binding.image)
    }

    override fun showSaveError() {
        dialogFactory.createMessageDialog(R.string.general_save_error).show()
    }

    override fun checkProSwitch() {
        // The listener is removed while the state is set so the presenter is not told about a
        // change it made itself; bindClickListeners then reattaches both listeners.
        binding.proSwitch.setOnCheckedChangeListener(null)
        binding.proSwitch.isChecked = true
        bindClickListeners()
    }

    override fun uncheckProSwitch() {
        binding.proSwitch.setOnCheckedChangeListener(null)
        binding.proSwitch.isChecked = false
        bindClickListeners()
    }

    /**
     * maxDate caps the start date picker; the end date picker below takes no upper limit.
     */
    override fun showStartDateDialog(selectedDate: Calendar, displayedDate: Timestamp, maxDate: Timestamp?) {
        val startDate = displayedDate
        val monthCalendarSetup = MonthCalendarSetup(
                selectedTimestamp = Timestamp.fromCalendar(selectedDate),
                displayedMonthTimestamp = startDate,
                maxDateTimestamp = maxDate
        )
        val fragment = MonthCalendarBottomSheetFragment.newInstance(monthCalendarSetup) {
            // The chosen Timestamp is converted to a Date before it is handed to the presenter.
            presenter.onStartDateSelected(it.toDate())
        }
        fragment.showFragment(binding.screenContainer)
    }

    override fun showEndDateDialog(selectedDate: Calendar, displayedDate: Timestamp) {
        val endDate = displayedDate
        val monthCalendarSetup = MonthCalendarSetup(
                selectedTimestamp = Timestamp.fromCalendar(selectedDate),
                displayedMonthTimestamp = endDate
        )
        val fragment = MonthCalendarBottomSheetFragment.newInstance(monthCalendarSetup) {
            presenter.onEndDateSelected(it.toDate())
        }
        fragment.showFragment(binding.screenContainer)
    }

    override fun showProgress() {
        // Only changes the visibility of the end-date clear button.
        binding.clearButton.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.clearButton.visibility = View.GONE
    }

    override fun animateContentIn() {
        // The label starts invisible at zero scale and, after a 200 ms delay, pops in with an
        // overshoot; the wreath grows from 0.8 and the stars fade in during the first 200 ms, so
        // the label follows them over roughly 200 to 400 ms.
        binding.proLabel.alpha = 0f
        binding.proLabel.scaleX = 0f
        binding.proLabel.scaleY = 0f
        binding.proLabel
                .animate()
                .alpha(1f)
                .scaleY(1f)
                .scaleX(1f)
                .setStartDelay(200)
                .setInterpolator(OvershootInterpolator(3f))
                .setDuration(200)
                .start()

        binding.proWreath.alpha = 0f
        binding.proWreath.scaleX = .8f
        binding.proWreath.scaleY = .8f
        binding.proWreath.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(200).start()

        binding.stars.alpha = 0f
        binding.stars.animate().alpha(1f).setDuration(200).start()
    }

    override fun hideContent() {
        // Hides the badge at once, with no animation and no change of scale.
        binding.proWreath.alpha = 0f
        binding.proLabel.alpha = 0f
        binding.stars.alpha = 0f
    }

    override fun animateContentOut() {
        binding.proWreath.animate().alpha(0f).scaleY(1f).scaleX(1f).setDuration(200).start()
        binding.stars.animate().alpha(0f).setDuration(200).start()

        // The view's animator keeps the start delay and interpolator from animateContentIn, so
        // both are reset here to make the label shrink linearly at the same moment the wreath and
        // stars fade.
        binding.proLabel
                .animate()
                .alpha(0f)
                .scaleY(0f)
                .scaleX(0f)
                .setStartDelay(0)
                .setInterpolator(LinearInterpolator())
                .setDuration(200)
                .start()
    }
}
