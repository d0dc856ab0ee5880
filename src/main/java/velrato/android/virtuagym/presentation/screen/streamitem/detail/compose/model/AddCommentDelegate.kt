package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model

import android.graphics.Paint
import androidx.core.graphics.PaintCompat

/** The limits of a comment being written: whether emojis can be drawn and how many images it takes. */
object AddCommentDelegate {

    private const val MAX_AMOUNT_OF_PICTURES = 3

    fun areEmojisSupported(): Boolean = PaintCompat.hasGlyph(Paint(), "\uD83D\uDCAA")

    fun getMaxAmountOfPictures(): Int = MAX_AMOUNT_OF_PICTURES
}
