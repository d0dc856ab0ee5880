/*
 * A single-choice dialog over every NeoHealthOnyxActivityLevel. The init block lists each level's
 * string in enum order, so an option's index equals its level's ordinal. A tap is passed straight
 * to the listener as the level at that index. A selectedLevel set beforehand is checked when the
 * content binds.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.view

import android.content.Context
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import velrato.android.virtuagym.pro.gymnasium.R

/** Picks one of the Onyx activity levels; the pick is handed on at once. */
class NeoHealthOnyxActivityLevelDialog(
    context: Context,
    val listener: OnActivityLevelPickedListener
) : RadioGroupDialog(context), RadioGroupDialog.Listener {

    interface OnActivityLevelPickedListener {
        fun onActivityLevelPicked(activityLevel: NeoHealthOnyxActivityLevel)
    }

    var selectedLevel: NeoHealthOnyxActivityLevel? = null

    init {
        radioGroupListener = this
        options = NeoHealthOnyxActivityLevel.values().map { this.context.getString(it.activityLevelResId) }
        setTitle(R.string.neo_health_onyx_activity_level)
    }

    override fun onOptionSelected(selectedIndex: Int) {
        listener.onActivityLevelPicked(NeoHealthOnyxActivityLevel.values()[selectedIndex])
    }

    override fun bindContent() {
        super.bindContent()
        // Set selectedLevel before the content binds. The ordinal works as an option index only
        // because the options were built from values() in the same order.
        selectedLevel?.let { selectOption(it.ordinal) }
    }
}
