package velrato.android.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A check box with rounded corners that fills the size its parent gives it: filled with [color]
 * and a white check mark when selected, an outlined grey box otherwise. A tap reports the new
 * state through [onClick]; the caller keeps the state.
 */
@Composable
fun RoundedCheckBox(isSelected: Boolean, color: Color, onClick: (isSelected: Boolean) -> Unit) {
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .toggleable(value = isSelected, role = Role.Checkbox, onValueChange = onClick)
            .then(
                if (isSelected) Modifier.background(color, shape)
                else Modifier.border(1.dp, colorResource(R.color.medium_grey), shape)
            )
    ) {
        if (isSelected) {
            Icon(
                painter = painterResource(R.drawable.ic_check_mark),
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(2.dp),
                tint = Color.White
            )
        }
    }
}
