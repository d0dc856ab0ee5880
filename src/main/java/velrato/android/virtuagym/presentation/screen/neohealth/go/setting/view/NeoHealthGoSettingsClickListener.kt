package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view

import android.view.View
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The rows of the NeoHealth Go settings: kind 0 edits the daily step target, 1 the max heart rate,
 * 2 and 3 flip the call and the WhatsApp reminder switch.
 */
class NeoHealthGoSettingsClickListener(val activity: NeoHealthGoSettingsActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.showDailyTargetDialog(
                ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "device.neo_health_go.daily_target", 10000),
                activity.getString(R.string.daily_goal))
            1 -> activity.showMaxHeartRateDialog()
            2 -> activity.binding.deviceSettingCallNotificationsSwitch.toggle()
            else -> activity.binding.deviceSettingWhatsappNotificationsSwitch.toggle()
        }
    }
}
