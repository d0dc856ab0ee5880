package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.brandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

internal class BrandedLoaderItem(
    private val changedFlags: Int,
    private val primaryColor: PrimaryColor
) : (LazyItemScope, Composer, Int) -> Unit {
    public override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Same skip rule as the stream item row: with no change reported and a skipping composer,
        // the loader keeps its last output.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -753240407,
                changed,
                -1,
                "velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeCommunityScreen.kt:494)"
            )
        }
        // The bits selected by mask 0x70 after shifting changedFlags right by nine carry the
        // primary color's change state into the loader's second parameter slot.
        brandAwareLoader(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(R.dimen.content_spacing, composer, 0)
                )
                .height(40.dp)
                .fillMaxWidth(),
            primaryColor = primaryColor,
            composer = composer,
            `$changed` = (changedFlags shr 9) and 0x70
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
