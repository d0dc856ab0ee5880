package velrato.android.virtuagym.presentation.widget.dialog

import android.content.Context
import javax.inject.Inject

/** Holds the screen's own context, which the fitness dialogs (such as the max heart rate picker) are built on. */
class FitnessDialogFactory @Inject constructor() {

    @Inject
    lateinit var context: Context
}
