package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.VelratoAppBase
import javax.inject.Inject

/**
 * The explore search: the term last searched for is kept, so explore can show it in its search
 * bar.
 */
class ExploreSearchInteractor @Inject constructor() {

    /** The term last searched for in explore; null when none was searched. */
    var storeSearchTerm: String?
        get() = VelratoAppBase.prefs.getStringOrNull(SEARCH_TERM_KEY)
        set(value) = VelratoAppBase.prefs.putString(SEARCH_TERM_KEY, value)

    companion object {
        private const val SEARCH_TERM_KEY = "explore.search_term"
    }
}
