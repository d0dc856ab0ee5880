package velrato.android.virtuagym.domain.api

import velrato.android.common.domain.api.BaseApiClient
import javax.inject.Inject

/**
 * The app's REST API clients (Retrofit services on the monolith).
 */
open class FitnessApiClient @Inject constructor() : BaseApiClient()
