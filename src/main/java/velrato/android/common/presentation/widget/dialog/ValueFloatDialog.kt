package velrato.android.common.presentation.widget.dialog

/**
 * Marks the dialogs in which the user picks one number (a decimal value such as a weight or a
 * duration in seconds).
 */
interface ValueFloatDialog
