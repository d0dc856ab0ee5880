package velrato.android.virtuagym.presentation.screen.activity.player.model

/** A value shown in the player's details with its label underneath. */
data class LabeledValue(val value: String, val label: String)
