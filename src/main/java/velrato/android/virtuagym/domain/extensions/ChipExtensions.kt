package velrato.android.virtuagym.domain.extensions

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Adds a chip showing [text] at the end of the group. */
fun ChipGroup.addChip(text: String) {
    addView(Chip(context).apply { this.text = text })
}
