package velrato.android.ui.activity.presentation.widget.dialog

import javax.inject.Inject

/** The dialogs of the workout-UI views; the activity video view holds one and shows none yet. */
class ActivityUIDialogFactory @Inject constructor()
