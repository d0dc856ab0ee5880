/*
 * Runs the scale settings screen. attachView picks the scale by the model the view reports, fills
 * in the name, image and info, locks the profile rows in coach mode, then shows the current
 * values. Each edit callback, reached through NeoHealthOnyxSettingsBusListener, saves one value
 * through the model and redraws every value, so the cached snapshot stays in step with storage.
 * The click handlers open the dialogs on that cached snapshot.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter

import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxSe
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettings
import velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model.NeoHealthOnyxSettingsModel
import velrato.android.virtuagym.presentation.screen.neohealth.setting.NeoHealthSettingsBus
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar
import javax.inject.Inject

/**
 * The settings of a paired Onyx scale (the model the screen is opened for): the person it measures
 * and the unlink. A coach acting for a client sees the client's values without editing them.
 */
class NeoHealthOnyxSettingsPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * The screen implements this; onyxModel is read once, in attachView, to choose the device.
     */
    interface View {
        val onyxModel: BluetoothDevice.Model
        fun setName(deviceName: String)
        fun setDeviceImage(imageResource: Int)
        fun setSettings(settings: NeoHealthOnyxSettings)
        fun setInfoText(stringResId: Int)
        fun showMeasureError()
        fun showUnlinkDialog()
        fun updateCardVisibility()
        fun disableBirthdayRow()
        fun disableGenderRow()
        fun disableHeightRow()
        fun hideDeviceMeasureButton()
        fun showBirthdayPicker(currentValue: Timestamp?)
        fun showGenderDialog(selectedGender: Gender)
        fun showHeightDialog()
        fun showActivityLevelDialog(selectedActivityLevel: NeoHealthOnyxActivityLevel?)
        fun setGender(gender: Gender?)
        fun setUserHeight(userHeightFormatted: String)
        fun setActivityLevel(activityLevel: NeoHealthOnyxActivityLevel?)
        fun finish()
    }

    lateinit var view: View

    @Inject
    lateinit var model: NeoHealthOnyxSettingsModel

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var settingsBus: NeoHealthSettingsBus

    @Inject
    lateinit var bluetoothDeviceBondInteractor: BluetoothDeviceBondInteractor

    @Inject
    lateinit var neoHealthOnyxSe: NeoHealthOnyxSe

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    val subscriptions = CompositeSubscription()

    /** The scale of the model the screen was opened for. */
    lateinit var device: BluetoothDevice

    /**
     * The snapshot the dialogs open on. It stays null until attachView or prepareEdit runs, and
     * the click handlers then fall back to the profile or pass null.
     */
    private var settings: NeoHealthOnyxSettings? = null

    fun attachView(view: View) {
        this.view = view
        // Only ONYX_SE selects the SE scale; every other model gets the standard one.
        device = if (view.onyxModel == BluetoothDevice.Model.ONYX_SE) neoHealthOnyxSe else neoHealthOnyx
        view.setName(model.resourceRetriever.getString(device.nameResId))
        view.setDeviceImage(R.drawable.neo_health_onyx_se_promo)
        view.setInfoText(R.string.neo_health_onyx_settings_info)
        // In coach mode the birthday, gender and height rows, which write the profile, are
        // disabled and the measure button is hidden. The activity level row stays editable.
        if (userDetails.isCoachMode()) {
            view.updateCardVisibility()
            view.disableBirthdayRow()
            view.disableGenderRow()
            view.disableHeightRow()
            view.hideDeviceMeasureButton()
        }
        showSettings()
    }

    /** Reads the current values, which the next dialog opens on. */
    fun prepareEdit() {
        settings = model.settings()
    }

    /**
     * This reads back from the model rather than patching the cache, so the screen shows exactly
     * what the save stored.
     */
    private fun showSettings() {
        val current = model.settings()
        settings = current
        view.setSettings(current)
        view.setGender(current.gender)
        view.setUserHeight(current.heightFormatted)
        view.setActivityLevel(current.activityLevel)
    }

    /**
     * Before any snapshot exists, the profile's gender preselects the dialog.
     */
    fun onSetGenderClicked() = view.showGenderDialog(settings?.gender ?: userDetails.getGender())

    fun onSetBirthdayClicked() = view.showBirthdayPicker(settings?.birthday)

    fun onSetHeightClicked() = view.showHeightDialog()

    fun onSetActivityLevelClicked() = view.showActivityLevelDialog(settings?.activityLevel)

    /** A measurement needs the scale over Bluetooth, a radio these machines lack (see BluetoothDeviceScanner). */
    fun onMeasureNow() = view.showMeasureError()

    /**
     * Each edit saves before calling showSettings, because showSettings reads back from storage.
     * For example, picking a height of 180 cm then shows "180 cm" on the height row.
     */
    fun onGenderEdited(gender: Gender) {
        model.saveGender(gender)
        showSettings()
    }

    fun onBirthdayEdited(birthday: Calendar) {
        model.saveBirthday(birthday)
        showSettings()
    }

    fun onHeightEdited(height: Height) {
        model.saveHeight(height)
        showSettings()
    }

    /**
     * The activity level goes only to the preference, yet the whole snapshot is read again, so the
     * other rows are refreshed as well.
     */
    fun onActivityLevelEdited(activityLevel: NeoHealthOnyxActivityLevel) {
        model.saveActivityLevel(activityLevel)
        showSettings()
    }
}
