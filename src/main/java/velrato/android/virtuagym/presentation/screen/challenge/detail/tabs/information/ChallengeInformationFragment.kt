/*
 * Renders a challenge's information tab from the Challenge, leaderboard users and optional
 * tracking type that newInstance packs into the arguments Bundle. onCreateView injects
 * dependencies and returns the lazily inflated binding, then onViewCreated reads those arguments
 * to fill each section. Each section (description, goal, participants, reward, tracking button) is
 * revealed with show() only when its data is present. The participant section draws up to five
 * random avatars from the preloaded leaderboard plus a "+N" counter. The tracking button wraps a
 * string resource and a Navigator action in a ButtonDelegate chosen by tracking type.
 */
package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.text.CustomTypefaceSpan
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.challenge.Challenge
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.TrackingType.ACTIVITY
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.TrackingType.ACTIVITY_STEPS
import velrato.android.virtuagym.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.TrackingType.BODYMETRIC
import velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.leaderboard.model.ChallengeLeaderboardUserItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentChallengeInfoBinding
import java.text.DecimalFormat
import javax.inject.Inject

class ChallengeInformationFragment : Fragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    /**
     * Inflated on first access, which is the return in onCreateView; LazyThreadSafetyMode.NONE
     * skips locking, so it should only be touched from the main thread.
     */
    private val binding: FragmentChallengeInfoBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentChallengeInfoBinding.inflate(layoutInflater)
    }

    /**
     * Computed property: every read pulls the Challenge out of the arguments Bundle again, so
     * requireArguments() must hold EXTRA_CHALLENGE as set by newInstance.
     */
    private val challenge: Challenge
        get() = requireArguments().getSerializable(EXTRA_CHALLENGE) as Challenge

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs before the view is returned so imageLoader, userDetails and navigator are
        // set by the time onViewCreated and the click handlers use them.
        Injector.fragmentComponent(this).inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lifts the scroll content by a negative translation, using a different dimension for
        // sample challenges.
        val topSpace = if (challenge.isSampleChallaenge) R.dimen.content_spacing else R.dimen.keyline1
        binding.scrollViewInner.translationY = -resources.getDimensionPixelSize(topSpace).toFloat()

        // Description
        challenge.description.takeIf { it.isNotBlank() }?.let { description ->
            binding.description.text = description
            binding.description.show()
        }

        // Goal
        if (challenge.hasGoal()) {
            // With the separator hidden, a goal of 10.0 formats as "10" while 12.5 stays "12.5".
            val decimalFormat = DecimalFormat()
            decimalFormat.isDecimalSeparatorAlwaysShown = false

            val formattedGoal = StringBuilder()
                .append(decimalFormat.format(challenge.goal)).append(" ")
                .append(challenge.unitTranslations).toString()

            val goalForSpannable = getString(R.string.goal) + ": " + formattedGoal
            val spannable = SpannableStringBuilder(goalForSpannable)

            val durationBoldType = ResourcesCompat.getFont(binding.description.context,
                R.font.sofia_pro_semi_bold)!!

            // Bolds only the text before the first colon, e.g. in "Goal: 10 km" indices 0 to 4, so
            // the label is bold and the value keeps the normal font.
            spannable.setSpan(CustomTypefaceSpan(durationBoldType),
                0, goalForSpannable.split(":")[0].length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            binding.goal.text = spannable
            binding.goal.show()
        }

        // Participants
        challenge.participants?.let { participantCount ->
            if (!challenge.isActivityStepChallenge && participantCount > 0) {
                binding.participants.show()
                binding.participantsLabel.show()

                val participantCountInt = participantCount

                // Random sample of up to five profile pictures, skipping default pictures
                // and, for non-sample challenges, the current user
                val avatarUrls = requireArguments()
                    .getSerializable(EXTRA_LEADERBOARD_PRELOAD)
                    .let { it as Array<ChallengeLeaderboardUserItem> }
                    .asSequence()
                    .filter { item ->
                        if (item.imageId.isBlank() || item.imageId == PROFILE_PIC_DEFAULT) {
                            false
                        } else {
                            // Sample challenges keep every user with a real picture; otherwise the
                            // signed-in user's own avatar is excluded by comparing ids as Long.
                            challenge.isSampleChallaenge || item.userId != userDetails.getUserId().toLong()
                        }
                    }
                    .shuffled()
                    .take(5)
                    .map { item -> item.imageId }
                    .toList()

                val imagesPlaceholders = listOf(
                    binding.image1,
                    binding.image2,
                    binding.image3,
                    binding.image4,
                    binding.image5,
                )

                // Visible slots equal min(participantCount, 5); a visible slot with no matching
                // URL, because fewer users passed the filter, gets the gender-neutral icon
                // instead.
                imagesPlaceholders.forEachIndexed { index, _ ->
                    if (index < participantCountInt) {
                        imagesPlaceholders[index].show()

                        val imageUrl = avatarUrls.getOrNull(index)

                        if (imageUrl != null) {
                            imageLoader.load(imageUrl, ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64)
                                .apply {
                                    centerCrop()
                                    error(R.drawable.ic_gender_neutral)
                                    // The same icon is the error fallback, so a failed load looks
                                    // like a slot that had no URL.
                                    intoWithLoadingIndicator(imagesPlaceholders[index])
                                }
                        } else {
                            imagesPlaceholders[index].setImageResource(R.drawable.ic_gender_neutral)
                        }
                    } else {
                        imagesPlaceholders[index].gone()
                    }
                }

                // Counts participants beyond the five slots, e.g. 8 participants show five avatars
                // and "+3".
                if (participantCountInt > imagesPlaceholders.size) {
                    binding.imageRemainingContainer.show()

                    val remaining = participantCountInt - imagesPlaceholders.size

                    // Integer division truncates: 1,505 participants leave 1,500 remaining, shown
                    // as "+1K", and 1,999 remaining also becomes "+1K".
                    binding.imageRemainingValue.text = if (remaining > 999) {
                        val rounded = (remaining / 1000)
                        "+$rounded" + "K"
                    } else {
                        "+$remaining"
                    }
                } else {
                    binding.imageRemainingContainer.gone()
                }
            }
        }

        // Reward
        if (challenge.rewardName.isNotBlank()) {
            binding.rewardLabel.show()
            binding.reward.show()

            val rewardImage = binding.rewardImage
            // The reward image is revealed only from the load callback, so it stays hidden until
            // an image is actually set.
            imageLoader.load(challenge.rewardUrl, ImageQualityPath.CHALLENGE_REWARD_140_140)
                .intoWithCallback(rewardImage) { rewardImage.show() }

            binding.rewardName.text = challenge.rewardName
            binding.rewardName.show()
        }

        // Button delegate
        getTrackingType()
            ?.toButtonDelegate()
            ?.let { buttonDelegate ->
                binding.howToTrackLabel.show()
                binding.trackButton.show()

                // The handler runs the delegate's lambda, which reads the challenge and navigator
                // when tapped, not when the button is built.
                binding.trackButton.onClick {
                    buttonDelegate.onClick()
                }

                binding.trackButtonText.text = resources.getString(buttonDelegate.textRes)
            }
    }

    /**
     * Null when no tracking type was given, which makes the whole button section stay hidden.
     */
    private fun getTrackingType(): ChallengeDetailPresenter.TrackingType? =
        requireArguments()
            .getSerializable(EXTRA_TRACKING_TYPE)
            .let { it as ChallengeDetailPresenter.TrackingType? }

    /**
     * Maps each tracking type to a label and a navigation action; the when is an expression, so it
     * must cover every enum value.
     */
    private fun ChallengeDetailPresenter.TrackingType.toButtonDelegate() =
        when(this) {
            ACTIVITY_STEPS -> {
                ButtonDelegate(R.string.my_devices) {
                    navigator.openSetDevice()
                }
            }
            ACTIVITY -> {
                ButtonDelegate(R.string.track_activities) {
                    // Challenge type and unit are compared as technical-name strings:
                    // weightlifting and all-cardio open their own log screens, cardio splitting on
                    // distance versus calories; any other type logs against the challenge's
                    // activityId.
                    if (challenge.type == Challenge.Type.WEIGHTLIFTING.technicalName) {
                        navigator.openChallengeLogWeights()
                    } else if (challenge.type == Challenge.Type.CARDIO_ALL.technicalName) {
                        if (challenge.unit == Challenge.UnitType.DISTANCE.technicalName) {
                            navigator.openChallengeLogCardioDistance()
                        } else {
                            navigator.openChallengeLogCardioCalories()
                        }
                    } else {
                        navigator.openChallengeLogActivity(challenge.activityId)
                    }
                }
            }
            BODYMETRIC -> {
                ButtonDelegate(R.string.track_progress) {
                    // Every body-metric type except "bmi" is used as the measure id directly;
                    // "bmi" opens the "weight" measure instead.
                    val measureId = challenge.type.takeIf { it != "bmi" } ?: "weight"
                    navigator.openMeasureProgress(measureId, null)
                }
            }
        }

    /**
     * Pairs the button's string resource with the action to run when the track button is tapped.
     */
    class ButtonDelegate(@StringRes val textRes: Int, val onClick: () -> Unit)

    companion object {

        /**
         * Bundle keys shared by newInstance, which writes them, and the readers above.
         */
        private const val EXTRA_CHALLENGE = "extra_challenge"

        private const val EXTRA_LEADERBOARD_PRELOAD = "extra_leaderboard_preload"

        private const val EXTRA_TRACKING_TYPE = "extra_tracking_type"

        /**
         * Avatar path treated like a blank imageId, so those users never fill an avatar slot.
         */
        private const val PROFILE_PIC_DEFAULT = "/images/profile_pic.png"

        /** The info page of [challenge]; [leaderboardUsers] give the avatars of its participants. */
        @JvmStatic
        fun newInstance(
            challenge: Challenge,
            leaderboardUsers: List<ChallengeLeaderboardUserItem>,
            trackingType: ChallengeDetailPresenter.TrackingType?,
        ): ChallengeInformationFragment = ChallengeInformationFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_CHALLENGE, challenge)
                // Stored as an array because onViewCreated reads this key back and casts it to
                // Array<ChallengeLeaderboardUserItem>.
                putSerializable(EXTRA_LEADERBOARD_PRELOAD, leaderboardUsers.toTypedArray())
                putSerializable(EXTRA_TRACKING_TYPE, trackingType)
            }
        }
    }
}
