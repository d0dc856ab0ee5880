// Stand-in for the verification error of the material-stepper library (com.stepstone.stepper),
// which is not served here.
package com.stepstone.stepper

/** Why a step did not verify; the stepper stays on that step. */
class VerificationError(val errorMessage: String = "")
