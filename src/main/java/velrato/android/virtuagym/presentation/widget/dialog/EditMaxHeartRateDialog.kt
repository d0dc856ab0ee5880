/*
 * Lets the user pick a maximum heart rate between 72 and 220, starting from the stored value. A
 * reset button fills in an estimate of 208 minus 0.7 times age. The birthday used for that age is
 * the selected client's in coach mode and the user's own otherwise, with "01-01-1980" when the
 * setting is absent. OK rounds the picker value, stores it under "profile.max_heart_rate" and
 * notifies the listener.
 */
package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import android.view.View
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.setOnClick
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.DialogEditMaxHeartRateBinding
import javax.inject.Inject
import kotlin.math.roundToInt

class EditMaxHeartRateDialog(context: Context) : UnitPickerDialog(context) {

    @Inject
    lateinit var userDetails: UserDetails

    override var listener: OkCancelDialog.Listener? = null
    private lateinit var binding: DialogEditMaxHeartRateBinding

    init {
        this.setTitle(R.string.edit_max_heart_rate)

        // These bounds limit the values the picker offers.
        maxValue = 220
        minValue = 72
    }

    override fun getPickerLayoutResId(): Int {
        return R.layout.dialog_edit_max_heart_rate
    }

    override fun createPickerView(): View {
        val rootView = this.layoutInflater.inflate(R.layout.dialog_edit_max_heart_rate, null, false)
        binding = DialogEditMaxHeartRateBinding.bind(rootView)
        return binding.root
    }

    override fun getClickListener(): OkCancelDialog.Listener? {
        return okCancelListener
    }

    override fun setupViews() {
        super.setupViews()
        // Resets the picker to the estimate 208 - 0.7 * age
        binding.buttonReset.setOnClickListener {
            val picker = getNumberPicker()
            // For example, age 40 gives 208 − 28 = 180, and age 35 gives 183.5, which roundToInt
            // turns into 184. userDetails is only read when the button is clicked, after injection
            // below.
            picker.setValue((208f -
                    UserDetails.calculateAge(
                        if (userDetails.isCoachMode()) ActivityDefinitionUtils.getStringSetting(VelratoAppBase.Companion, "selected_coach_client.birthday", "01-01-1980")
                        else ActivityDefinitionUtils.getStringSetting(VelratoAppBase.Companion, "profile.birthdate", "01-01-1980")
                    ) * 0.7f).roundToInt())
        }
        // Injection has to come before the next line, which reads userDetails.
        Injector.viewComponent(binding.root).inject(this)
        currentValue = userDetails.getMaxHeartRate()
    }

    override fun applyColors() {
        super.applyColors()

        val numberColor = getAccentColor().getColor()
        binding.buttonReset.setTextColor(numberColor)
    }

    override fun setOkButtonClickListener() {
        binding.buttonOk.setOnClick {
            // A picker value of 179.6 is stored as 180.
            val newMaxHeartRate = getNumberPicker().getInputValue().roundToInt()
            userDetails.run {
                VelratoAppBase.getPrefs().putInt(newMaxHeartRate, "profile.max_heart_rate")
            }
            // Notifies only if a listener was assigned; otherwise the value is saved silently.
            listener?.onOkClicked(this)
        }
    }
}
