/*
 * Shows a list of activity instructions in an OK dialog, each row numbered from 1. The static show
 * builds the dialog, stores the list and then shows it. createContentView inflates the binding,
 * and bindContent uses that binding's root to inject the primary color. It then tints the header
 * with that color and hands the stored list to an inner ArrayAdapter that builds every row itself.
 */
package velrato.android.ui.activity.presentation.widget.dialog.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.features.ui.activity.databinding.DialogActivityInstructionsBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * The constructor is protected, so instances come from [show], which sets the instructions before
 * the views are set up.
 */
class ActivityInstructionsDialog protected constructor(context: Context) : OkDialog(context) {

    /**
     * Set only by the injection in bindContent. Reading it earlier throws, since it is lateinit.
     */
    @Inject
    lateinit var primaryColor: PrimaryColor

    private lateinit var binding: DialogActivityInstructionsBinding
    /**
     * Stays null until show assigns it. bindContent dereferences it with !!, so it must be set
     * before bindContent runs.
     */
    private var instructions: List<ActivityInstruction>? = null
    override val layoutResId: Int
        get() = R.layout.dialog_activity_instructions

    override fun createContentView(container: RelativeLayout?): View {
        binding = DialogActivityInstructionsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun bindContent() {
        // The view component is looked up from the inflated root, so createContentView has to run
        // before this line.
        InjectorActivityUI.viewComponent(binding.root).injectActivityInstructionsDialog(this)
        binding.header.setTextColor(primaryColor.getColor())

        val adapter = WorkoutInstructionAdapter(context)
        binding.instructionsList.adapter = adapter
        // The adapter reads this list by reference and does not copy it. The rows come from this
        // list, not from ArrayAdapter's own empty storage.
        adapter.setInstructions(instructions!!)
    }

    /**
     * The -1 resource is never used, because getView inflates dialog_instruction_item itself and
     * getCount comes from the instruction list.
     */
    internal inner class WorkoutInstructionAdapter(context: Context) : ArrayAdapter<String>(context, -1) {

        /**
         * Empty until setInstructions is called, so getCount returns 0 before then.
         */
        private var instructions: List<ActivityInstruction> = mutableListOf()

        fun setInstructions(instructions: List<ActivityInstruction>) {
            this.instructions = instructions
        }

        override fun getCount() = instructions.size

        /**
         * Reuses the recycled convertView when one is given and inflates a new row only when it is
         * null.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView

            if (view == null) {
                val inflater = LayoutInflater.from(parent.context)
                view = inflater.inflate(R.layout.dialog_instruction_item, parent, false)
            }

            // The index is 1-based: position 0 shows "1." and position 4 shows "5.".
            view!!.findViewById<TextView>(R.id.index)!!.text = "${position + 1}."
            view.findViewById<TextView>(R.id.text)!!.text = instructions[position].text

            return view
        }
    }

    companion object {
        /** Shows the numbered [instructions] over [context]'s screen. */
        @JvmStatic
        fun show(context: Context, instructions: List<ActivityInstruction>): ActivityInstructionsDialog =
            ActivityInstructionsDialog(context).also {
                it.instructions = instructions
                it.show()
            }
    }
}
