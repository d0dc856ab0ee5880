package velrato.android.compose.calendar

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import velrato.android.common.data.unit.Timestamp

@Composable
fun CalendarPager(
    loadedDates: List<List<Timestamp>>,
    pagerState: PagerState,
    pageCount: Int,
    loadNextDates: (Timestamp) -> Unit,
    loadPrevDates: (Timestamp) -> Unit,
    content: @Composable (Int) -> Unit,
) {

    /**
     * Used to determine whether the prev dates should load or not
     * The first time the composable initializes we want to prevent the infinite scroll
     * from kicking in. So we make sure that this is initially false. After that we set it
     * to true and on the next composition observe changed in currentPage will trigger
     * the expected behavior.
     */
    val shouldLoadPrev = remember { mutableStateOf(false) }

    // Keyed on scroll progress too, so the check reruns once a swipe settles.
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // wait for next page to finish animation it doesn't interfere with the infinite scroll
        if (pagerState.isScrollInProgress) return@LaunchedEffect

        //go forward
        if (pagerState.currentPage == 2) {
            // The middle page's first date is the anchor for the next range; recentering to page 1
            // keeps two neighbours so the user can keep swiping forward.
            val date = loadedDates[1][0]
            loadNextDates.invoke(date)
            pagerState.scrollToPage(1)
        }

        // go back
        if (pagerState.currentPage == 0 && shouldLoadPrev.value) {
            // Page 0's first date anchors the previous range; jumping back to page 1 restores a
            // page on either side.
            val date = loadedDates[0][0]
            loadPrevDates.invoke(date)
            pagerState.scrollToPage(1)
        }
    }

    // Runs after the first effect is launched, so an initial page 0 cannot trigger a backward
    // load.
    LaunchedEffect(Unit) {
        shouldLoadPrev.value = true
    }

    HorizontalPager(
        state = pagerState,
        verticalAlignment = Alignment.Top
    ) {
        content.invoke(it)
    }
}
