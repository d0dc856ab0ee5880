package velrato.android.virtuagym.domain.preload

import javax.inject.Inject

/**
 * Fills the definition tables from definitions an app build ships with, before the first sync.
 * This build ships no definitions (its assets hold none), so nothing needs preloading: the login
 * sync brings the definitions from the server.
 */
class FitnessPreloader @Inject constructor() {

    fun isPreloadRequired(): Boolean = false

    suspend fun preload() {}
}
