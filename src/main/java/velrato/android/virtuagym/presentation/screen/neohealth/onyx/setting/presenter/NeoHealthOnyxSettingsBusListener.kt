package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.presenter

import rx.functions.Action1
import velrato.android.common.data.unit.Height
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import java.util.Calendar

/** Hands a value picked in a settings dialog to the presenter: kind 0 a height, 1 a gender, 2 an activity level, 3 a birthday. */
class NeoHealthOnyxSettingsBusListener(val presenter: NeoHealthOnyxSettingsPresenter, val kind: Int) : Action1<Any?> {

    override fun call(value: Any?) {
        when (kind) {
            0 -> presenter.onHeightEdited(value as Height)
            1 -> presenter.onGenderEdited(value as Gender)
            2 -> presenter.onActivityLevelEdited(value as NeoHealthOnyxActivityLevel)
            else -> presenter.onBirthdayEdited(value as Calendar)
        }
    }
}
