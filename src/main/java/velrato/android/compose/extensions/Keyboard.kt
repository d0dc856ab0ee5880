package velrato.android.compose.extensions

/**
 * Whether the soft keyboard covers part of the window, as [keyboardAsState] and
 * [KeyboardStateListener] measure it.
 */
enum class Keyboard {
    Opened,
    Closed
}
