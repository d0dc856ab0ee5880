package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view

import android.widget.CompoundButton

/** The reminder switches of the NeoHealth Go settings: kind 1 is the call switch, 0 the WhatsApp one. */
class NeoHealthGoSettingsCheckedListener(val activity: NeoHealthGoSettingsActivity, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 1) {
            activity.presenter.setCallNotificationEnabled(isChecked)
        } else {
            activity.presenter.neoHealthGoReminderInteractor.setWhatsappNotificationsEnabled(isChecked)
        }
    }
}
