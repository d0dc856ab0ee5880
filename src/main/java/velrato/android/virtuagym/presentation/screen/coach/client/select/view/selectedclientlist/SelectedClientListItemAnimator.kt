package velrato.android.virtuagym.presentation.screen.coach.client.select.view.selectedclientlist

import androidx.recyclerview.widget.DefaultItemAnimator

/** Animates clients entering and leaving the picked-clients strip; changes in place are not animated. */
class SelectedClientListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
