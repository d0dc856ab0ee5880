/*
 * Bottom sheet body that hosts a fitzone widget, a share button and an action button. Both
 * constructors put the share button into its animated CONNECTED state with taps turned off, so it
 * serves only as a visual sample. The other methods pass the zone, description, reset and
 * coroutine scope straight through to the fitzone widget.
 */
package velrato.android.features.heartrate.presentation.widget.fitzone.explanation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleCoroutineScope

import velrato.android.common.extensions.show
import velrato.android.features.heartrate.databinding.FitzoneExplainContentBinding
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton

class FitzoneExplainBottomSheetContent : FrameLayout {

    private val binding: FitzoneExplainContentBinding by lazy(LazyThreadSafetyMode.NONE) {
        FitzoneExplainContentBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    constructor(context: Context) : super(context) {
        // Touching binding here inflates the layout; the share button inside injects its own
        // lifecycle in its constructor, which its pulse animation needs.
        binding.clubShareButton.updateState(ClubSharingButton.ClubSharingButtonState.CONNECTED, true)
        binding.clubShareButton.setListener(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding.clubShareButton.updateState(ClubSharingButton.ClubSharingButtonState.CONNECTED, true)
        binding.clubShareButton.setListener(null)
    }

    fun reset() {
        // Only the fitzone widget is reset; the action button and share button keep their current
        // state.
        binding.fitzoneWidget.setData(null)
    }

    fun bindScope(coroutineScope: LifecycleCoroutineScope) {
        binding.fitzoneWidget.bindScope(coroutineScope)
    }

    fun setZone(zone: Int) {
        binding.fitzoneWidget.setZone(zone)
    }

    fun setDescription(description: String) {
        binding.fitzoneWidget.setDescription(description)
    }

    fun setListener(listener: Listener) {
        // Shows the button on every call and replaces its click handler; nothing here hides it
        // again.
        binding.actionButton.show()
        binding.actionButton.setOnClickListener { listener.onActionClick() }
    }

    interface Listener {
        fun onActionClick()
    }
}
