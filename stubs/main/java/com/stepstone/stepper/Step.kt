// Stand-in for the step contract of the material-stepper library (com.stepstone.stepper), which is
// not served here: only the members the coach add-client flow calls.
package com.stepstone.stepper

/** One page of a stepper; the stepper asks it to verify itself before moving on. */
interface Step {
    /** Null when the page's input is valid, else the error that keeps the stepper on this page. */
    fun verifyStep(): VerificationError?

    /** Called when this page becomes the current one. */
    fun onSelected()

    /** Called when [verifyStep] returned [error]. */
    fun onError(error: VerificationError)
}
