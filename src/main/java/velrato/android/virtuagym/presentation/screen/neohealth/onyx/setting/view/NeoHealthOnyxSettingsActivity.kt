/*
 * Settings screen for a linked Bluetooth scale that acts as the presenter's View. Row clicks go to
 * the presenter, and the presenter pushes every shown value back through the View setters. Picker
 * results are not handed to the presenter directly: each dialog publishes on a
 * NeoHealthSettingsBus observable, and the subscriptions made in onResume route those events to
 * presenter handlers chosen by an index. Injection has to run before any injected field is read,
 * attachView runs last in onCreate, and subscriptions live only from onResume to onPause.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view

import android.app.Dialog
import android.os.Bundle
import androidx.core.content.ContextCompat
import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.model.gender.GenderRepository
import velrato.android.common.extensions.attachScrollElevation
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClickAction
import velrato.android.common.extensions.setToolbarElevation
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.gender.GenderDialog
import velrato.android.common.presentation.widget.dialog.height.UserHeightDialog
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.libraries.bluetooth.BluetoothDeviceScanner
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettings
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsBusListener
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter.NeoHealthOnyxSettingsPresenter
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus
import velrato.virtuagym.client.android.databinding.ActivityDeviceSettingsNeoHealthOnyxBinding
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

/**
 * Holds no settings state of its own; the displayed values are whatever the presenter last passed
 * to the setters below.
 */
class NeoHealthOnyxSettingsActivity : BaseActivity(), NeoHealthOnyxSettingsPresenter.View {

    private val bluetoothDeviceScanner: BluetoothDeviceScanner by lazy {
        BluetoothDeviceScanner(this)
    }

    /**
     * NONE skips synchronisation because the binding is only touched on the main thread, first by
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeviceSettingsNeoHealthOnyxBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must come before anything below that reads presenter, accentColor or userDetails, since
        // reading a lateinit field before injection throws.
        Injector.obtain(this).inject(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setToolbarElevation()
        binding.scrollView.attachScrollElevation(binding.toolbar)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.deviceSettingGenderContainer.setOnClickListener { presenter.onSetGenderClicked() }
        binding.deviceSettingBirthdayContainer.setOnClickListener { presenter.onSetBirthdayClicked() }
        binding.deviceSettingHeightContainer.setOnClickListener { presenter.onSetHeightClicked() }
        binding.deviceSettingActivityLevelContainer.setOnClickListener { presenter.onSetActivityLevelClicked() }
        binding.deviceMeasureNow.setOnClickListener { presenter.onMeasureNow() }
        // Routed through presenter.view, which points back to this activity once attachView below
        // has run; clicks can only arrive after onCreate returns.
        binding.unlinkDeviceCard.setOnClickAction { presenter.view.showUnlinkDialog() }

        // All four value texts start in the accent colour; the disable*Row methods later overwrite
        // it with the secondary text colour.
        val color = accentColor.color
        binding.deviceSettingGender.setTextColor(color)
        binding.deviceSettingBirthday.setTextColor(color)
        binding.deviceSettingHeight.setTextColor(color)
        binding.deviceSettingActivityLevel.setTextColor(color)

        if (!userDetails.isPro) {
            binding.deviceMeasureNow.gone()
        }

        // Attached last so that the presenter's first View calls find listeners, colours and the
        // measure button state already in place.
        presenter.attachView(this)
    }

    /**
     * Pairs with onResume, which adds four subscriptions on every resume; clearing them here
     * leaves only one set active after each resume, so an edit reaches the presenter once.
     */
    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // The index selects which presenter handler reacts to the bus event
        presenter.prepareEdit()
        // Mapping used here: gender 1, height 0, activity level 2, birthday 3. For example, a
        // height picked in showHeightDialog arrives at the listener built with 0. A prepareEdit
        // call precedes each subscription, just as it precedes every publish in the dialog
        // callbacks.
        presenter.subscriptions.add(
            RxBus.subscribe(
                NeoHealthSettingsBus.onEditGenderOkClickedObservable,
                NeoHealthOnyxSettingsBusListener(presenter, 1)
            )
        )
        presenter.prepareEdit()
        presenter.subscriptions.add(
            RxBus.subscribe(
                NeoHealthSettingsBus.onEditHeightOkClickedObservable,
                NeoHealthOnyxSettingsBusListener(presenter, 0)
            )
        )
        presenter.prepareEdit()
        presenter.subscriptions.add(
            RxBus.subscribe(
                NeoHealthSettingsBus.onEditBirthdayOkClickedObservable,
                NeoHealthOnyxSettingsBusListener(presenter, 3)
            )
        )
        presenter.prepareEdit()
        presenter.subscriptions.add(
            RxBus.subscribe(
                NeoHealthSettingsBus.onEditActivityLevelOkClickedObservable,
                NeoHealthOnyxSettingsBusListener(presenter, 2),
            )
        )

        // Runs on every resume. The !! throws if the presenter's device has no model.
        presenter.bluetoothDeviceBondInteractor.refreshBondState(presenter.device.model!!.externalOrigin.technicalName)
    }

    // MVP
    @Inject
    lateinit var presenter: NeoHealthOnyxSettingsPresenter

    override fun setName(deviceName: String) {
        binding.connectionName.text = deviceName
    }

    override fun setDeviceImage(imageResource: Int) {
        binding.image.setImageResource(imageResource)
    }

    override fun setSettings(settings: NeoHealthOnyxSettings) {
        // Shows the localized date followed by the age in brackets, so an age of 44 gives text
        // ending in " (44)"; a null birthday shows "-".
        binding.deviceSettingBirthday.text = settings.birthday?.let {
            "${dateFormatter.formatLocalized(
                it, DateFormatter.DateFormat._1_01_1970_HYPHENATED, false
            )} (${settings.age})"
        } ?: "-"
    }

    override fun setInfoText(stringResId: Int) {
        binding.connectionSubtitle.text = getString(stringResId)
    }

    /**
     * Read from the intent on each access, so the starting intent must carry ONYX_MODEL; if the
     * extra is missing, the cast to a non-null type throws.
     */
    override val onyxModel: BluetoothDevice.Model
        get() = intent.getSerializableExtra(ONYX_MODEL) as BluetoothDevice.Model
    // END MVP

    // UI
    override fun showMeasureError() {
        val message = resources.getString(R.string.measure_error_fitness_app)
        dialogFactory.createMessageDialog(message).show()
    }

    /**
     * Confirmation before unlinking; cancelling only closes the dialog.
     */
    override fun showUnlinkDialog() {
        val dialog = dialogFactory.createPromptDialog(
            R.string.warning,
            R.string.dialog_unlink_device,
            R.string.dialog_button_ok,
            R.string.cancel
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                dialog?.dismiss()

                // Unlinks before finishing, so the unlink request is made while the screen still
                // exists; finish then runs the exit animation from the override below.
                presenter.bluetoothDeviceBondInteractor.unlinkDevice(presenter.device)
                presenter.view.finish()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Replaces the personal information card with the coach info card.
     */
    override fun updateCardVisibility() {
        binding.personalInformationCard.hide()
        binding.neoHealthOnyxCoachInfoCard.show()
    }

    /**
     * Makes the row inert: it stops responding to taps, and label and value turn grey, replacing
     * the accent colour set in onCreate.
     */
    override fun disableBirthdayRow() {
        binding.deviceSettingBirthdayContainer.isClickable = false
        binding.deviceSettingBirthdayLabel.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        binding.deviceSettingBirthday.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    override fun disableGenderRow() {
        binding.deviceSettingGenderContainer.isClickable = false
        binding.deviceSettingGenderLabel.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        binding.deviceSettingGender.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    /**
     * The picked Calendar is published on the birthday observable; the subscription with index 3
     * delivers it to the presenter, but only while the activity is resumed.
     */
    override fun showBirthdayPicker(currentValue: Timestamp?) {
        val dialog = DatePickerDialog(this, object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                val pickedDate = (dialog as DatePickerDialog).calendar
                presenter.prepareEdit()
                NeoHealthSettingsBus.onEditBirthdayOkClickedObservable.onNext(pickedDate)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })

        // Fallback of 1 January 1980, used when there is no current value; the time-of-day fields
        // keep the current time, because only day, month and year are replaced.
        val defaultDate = Calendar.getInstance()
        defaultDate[Calendar.DAY_OF_MONTH] = 1
        defaultDate[Calendar.MONTH] = Calendar.JANUARY
        defaultDate[Calendar.YEAR] = 1980

        dialog.setSelectedDate(currentValue ?: Timestamp.fromCalendar(defaultDate))
        dialog.accentColor = accentColor.color
        dialog.show()
    }

    override fun showGenderDialog(selectedGender: Gender) {
        // Builds the gender choices from club features and user details; the list is copied into
        // an ArrayList for the dialog.
        val genderRepository = GenderRepository(clubFeatures, userDetails)
        val genderListener: GenderDialog.GenderSelectedListener = object : GenderDialog.GenderSelectedListener {
            // There is no separate OK step: a selection publishes immediately, and the
            // subscription with index 1 delivers it.
            override fun onGenderSelected(gender: Gender) {
                presenter.prepareEdit()
                NeoHealthSettingsBus.onEditGenderOkClickedObservable.onNext(gender)
            }
        }

        val genderDialog = GenderDialog(
            this, selectedGender,
            ArrayList(genderRepository.getGenders(false)), genderListener
        )
        genderDialog.show()
    }

    /**
     * Every finish, including the one after unlinking, slides this screen out to the right.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right,
        )
    }

    /**
     * A null gender shows "-".
     */
    override fun setGender(gender: Gender?) {
        binding.deviceSettingGender.text = gender?.let {
            resources.getString(it.nameResId)
        } ?: "-"
    }

    override fun setUserHeight(userHeightFormatted: String) {
        binding.deviceSettingHeight.text = userHeightFormatted
    }

    override fun disableHeightRow() {
        binding.deviceSettingHeightContainer.isClickable = false
        binding.deviceSettingHeightLabel.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
        binding.deviceSettingHeight.setTextColor(ContextCompat.getColor(this, R.color.fg_text_secondary))
    }

    override fun hideDeviceMeasureButton() {
        binding.deviceMeasureNow.hide()
    }

    /**
     * The height dialog's OK publishes the height it returns; the subscription with index 0
     * delivers it to the presenter.
     */
    override fun showHeightDialog() {
        val heightDialog = UserHeightDialog(this)
        heightDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                val height = (dialog as UserHeightDialog).getHeight()
                presenter.prepareEdit()
                NeoHealthSettingsBus.onEditHeightOkClickedObservable.onNext(height)
                dialog.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires
                // before it closes.
                dialog?.cancel()
            }
        }
        heightDialog.show()
    }

    /**
     * Preselects the current level, which may be null; picking a level publishes it at once, and
     * the subscription with index 2 delivers it.
     */
    override fun showActivityLevelDialog(selectedActivityLevel: NeoHealthOnyxActivityLevel?) {
        val activityLevelDialog = NeoHealthOnyxActivityLevelDialog(
            this,
            listener = object : NeoHealthOnyxActivityLevelDialog.OnActivityLevelPickedListener {
                override fun onActivityLevelPicked(activityLevel: NeoHealthOnyxActivityLevel) {
                    presenter.prepareEdit()
                    NeoHealthSettingsBus.onEditActivityLevelOkClickedObservable.onNext(activityLevel)
                }
            }
        )
        activityLevelDialog.selectedLevel = selectedActivityLevel
        activityLevelDialog.show()
    }

    /**
     * A null level shows "-"; otherwise the level's own string resource is shown.
     */
    override fun setActivityLevel(activityLevel: NeoHealthOnyxActivityLevel?) {
        binding.deviceSettingActivityLevel.text = activityLevel?.let { resources.getString(it.activityLevelResId) } ?: "-"
    }
    // END UI

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    /**
     * Colour for the four value texts in onCreate and for the birthday picker.
     */
    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Used only in setSettings to format the birthday.
     */
    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Decides whether the measure button is hidden at creation, and feeds the gender repository.
     */
    @Inject
    lateinit var userDetails: UserDetails

    companion object {
        /**
         * Intent extra key read by onyxModel; whoever starts this activity must put the device
         * model under it.
         */
        internal const val ONYX_MODEL = "onyx_model"
    }
}
