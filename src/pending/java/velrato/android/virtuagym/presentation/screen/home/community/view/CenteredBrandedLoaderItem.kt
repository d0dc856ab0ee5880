package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.brandAwareLoader
import velrato.android.virtuagym.pro.gymnasium.R

internal class CenteredBrandedLoaderItem(
    private val changedFlags: Int,
    private val primaryColor: PrimaryColor
) : (LazyItemScope, Composer, Int) -> Unit {
    public override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                226873911,
                changed,
                -1,
                "velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeCommunityScreen.kt:506)"
            )
        }
        // The 150 dp top offset pushes the loader down from the top of an otherwise empty list;
        // fillMaxWidth plus center alignment centers it horizontally.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 150.dp,
                    bottom = dimensionResource(R.dimen.keyline1, composer, 0)
                ),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            brandAwareLoader(
                modifier = Modifier.fillMaxSize(),
                primaryColor = primaryColor,
                composer = composer,
                `$changed` = 6 or ((changedFlags shr 9) and 0x70)
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
