package velrato.android.virtuagym.domain.api.challenge

import javax.inject.Inject

/**
 * The challenge requests of the app's screens. Those of the challenge detail go through the
 * challenges API of the Retrofit client, so the detail only needs it injected.
 */
class ChallengeRequester @Inject constructor()
