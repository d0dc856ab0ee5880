// Stand-in for the fragment step adapter of the material-stepper library (com.stepstone.stepper),
// which is not served here: it makes each step once and hands the same one back afterwards.
package com.stepstone.stepper

import android.content.Context
import androidx.fragment.app.FragmentManager

abstract class AbstractFragmentStepAdapter(val fragmentManager: FragmentManager, val context: Context) {

    private val steps = HashMap<Int, Step>()

    /** The number of steps. */
    abstract val count: Int

    /** Makes the step (a fragment) at [position]. */
    abstract fun createStep(position: Int): Step

    /** The step at [position], made on first use. */
    fun findStep(position: Int): Step = steps.getOrPut(position) { createStep(position) }
}
