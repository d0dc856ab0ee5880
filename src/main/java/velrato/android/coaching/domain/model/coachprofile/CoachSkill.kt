package velrato.android.coaching.domain.model.coachprofile

import androidx.annotation.StringRes

/**
 * A skill a coach can pick for the profile, shown under its name. No file gives the list of
 * skills, so none is declared yet.
 */
enum class CoachSkill(@StringRes val nameResId: Int)
