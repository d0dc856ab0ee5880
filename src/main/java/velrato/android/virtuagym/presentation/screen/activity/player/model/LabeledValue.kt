package velrato.android.virtuagym.presentation.screen.activity.player.model

/** A value shown in the player's details with its label underneath: [a] is the value, [b] the label. */
data class LabeledValue(val a: String, val b: String)
