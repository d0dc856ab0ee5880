/*
 * Builds the view binding for the user privacy settings screen: it inflates the layout, then looks
 * up each required child view by id in a fixed chain of nested null checks. Each lookup is reached
 * only if every earlier one found its view. The shared `id` variable always holds the id of the
 * most recent lookup. When the chain completes, the root and all 32 found views go to the binding
 * constructor. When a lookup returns null, control drops out of the nesting and the method throws
 * with that view's resource name. The class is a no-argument function type, so it can be passed
 * wherever a factory of `ActivityUserPrivacySettingsBinding` is expected.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityUserPrivacySettingsBinding

/**
 * Inflates the user privacy settings layout for the given activity and binds all of its required views.
 * Throws a [NullPointerException] naming the first required view that is missing.
 */
class UserPrivacySettingsBinder(private val activity: AppCompatActivity) : () -> ActivityUserPrivacySettingsBinding {
    /**
     * The method has one success exit, the return deep inside the nested checks, and one failure
     * exit, the throw at the end. No partial binding is ever built, so a caller either gets every
     * view or an exception. Each call repeats the inflation and all 32 lookups and constructs a
     * new binding object.
     */
    override operator fun invoke(): ActivityUserPrivacySettingsBinding {
        // The inflation helper gets the activity, the string "layoutInflater", the layout
        // resource, null and false. The view it returns is the root that every lookup below
        // searches and that the binding keeps. Any exception it raises leaves `invoke` before any
        // lookup runs.
        val rootView = ActivityDefinitionUtils.inflateActivityView(activity, "layoutInflater", R.layout.activity_user_privacy_settings, null, false)
        // `id` is a `var` because it is overwritten just before each lookup, so that at the throw
        // it identifies the view that was missing. If this very first lookup fails, `id` still
        // holds this value and the message names `achievements_challenges_holder`.
        var id = R.id.achievements_challenges_holder
        // `ViewBindings.findChildViewById` searches the children of `rootView` and their
        // descendants, not the root itself. It returns null when nothing matches, and that null is
        // what each `if` below tests.
        val achievementsChallengesHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
        // Each of the nine privacy rows adds three required views, checked in this order: a
        // `RelativeLayout` holder, an `ImageView` info button and a `TextView` value. All three
        // must be present, or the chain stops at the first missing one.
        if (achievementsChallengesHolder != null) {
            // The same two-step pattern repeats for every view: assign `id` first, then look it
            // up. Swapping the two steps would make the error message name the previous view
            // instead of the missing one.
            id = R.id.achievements_challenges_info_button
            val achievementsChallengesInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
            if (achievementsChallengesInfoButton != null) {
                id = R.id.achievements_challenges_value
                // Values are looked up as `TextView`, which is the type the binding receives for
                // each row's value.
                val achievementsChallengesValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                if (achievementsChallengesValue != null) {
                    // Lookups follow the alphabetical order of the id names, not any grouping by
                    // kind. So when several views are missing, the exception reports only the
                    // alphabetically first, for example `activities_holder` rather than
                    // `followers_holder`.
                    id = R.id.activities_holder
                    val activitiesHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                    if (activitiesHolder != null) {
                        id = R.id.activities_info_button
                        val activitiesInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                        if (activitiesInfoButton != null) {
                            // Once this lookup succeeds, six views are held, but none are used
                            // until the final constructor call. A failure further down simply
                            // drops them along with the root.
                            id = R.id.activities_value
                            val activitiesValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                            if (activitiesValue != null) {
                                id = R.id.fit_profile_holder
                                val fitProfileHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                if (fitProfileHolder != null) {
                                    // Worked case: if `fit_profile_info_button` is absent while
                                    // the seven views before it exist, `id` was set to
                                    // `R.id.fit_profile_info_button` here. The lookup on the next
                                    // line returns null, no later assignment runs, and the message
                                    // reports this id.
                                    id = R.id.fit_profile_info_button
                                    val fitProfileInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                    if (fitProfileInfoButton != null) {
                                        id = R.id.fit_profile_value
                                        val fitProfileValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                        if (fitProfileValue != null) {
                                            // The followers row is checked like every other row;
                                            // nothing here links it to the divider looked up
                                            // further down.
                                            id = R.id.followers_holder
                                            val followersHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                            if (followersHolder != null) {
                                                id = R.id.followers_info_button
                                                val followersInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                if (followersInfoButton != null) {
                                                    id = R.id.followers_value
                                                    val followersValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                    if (followersValue != null) {
                                                        // The leaderboard row is the fifth row and completes
                                                        // the first 15 views, all before the loader in
                                                        // alphabetical order.
                                                        id = R.id.leaderboard_holder
                                                        val leaderboardHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                                        if (leaderboardHolder != null) {
                                                            id = R.id.leaderboard_info_button
                                                            val leaderboardInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                            if (leaderboardInfoButton != null) {
                                                                id = R.id.leaderboard_value
                                                                val leaderboardValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                if (leaderboardValue != null) {
                                                                    // The loader and the no-content view sit between row
                                                                    // groups only because of the alphabetical order.
                                                                    // They are as mandatory as the row views, so a
                                                                    // layout without either one makes every call throw.
                                                                    id = R.id.loader
                                                                    // The loader is requested as a `BrandAwareLoader`,
                                                                    // the same type the binding receives.
                                                                    val loader = ViewBindings.findChildViewById<BrandAwareLoader>(rootView, id)
                                                                    if (loader != null) {
                                                                        id = R.id.no_content_view
                                                                        // The no-content view is requested as a
                                                                        // `NoContentView` and handed to the binding in the
                                                                        // same argument position as its lookup order.
                                                                        val noContentView = ViewBindings.findChildViewById<NoContentView>(rootView, id)
                                                                        if (noContentView != null) {
                                                                            // The nutrition row starts the second run of rows;
                                                                            // its three views become the 18th to 20th lookups.
                                                                            id = R.id.nutrition_updates_awards_holder
                                                                            val nutritionUpdatesAwardsHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                                                            if (nutritionUpdatesAwardsHolder != null) {
                                                                                id = R.id.nutrition_updates_awards_info_button
                                                                                val nutritionUpdatesAwardsInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                                                if (nutritionUpdatesAwardsInfoButton != null) {
                                                                                    id = R.id.nutrition_updates_awards_value
                                                                                    val nutritionUpdatesAwardsValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                    if (nutritionUpdatesAwardsValue != null) {
                                                                                        // The `post_and_folow` ids are used exactly as the
                                                                                        // layout resources spell them. Renaming them here
                                                                                        // without the layout would make this lookup fail and
                                                                                        // throw.
                                                                                        id = R.id.post_and_folow_holder
                                                                                        val postAndFolowHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                                                                        if (postAndFolowHolder != null) {
                                                                                            id = R.id.post_and_folow_info_button
                                                                                            val postAndFolowInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                                                            if (postAndFolowInfoButton != null) {
                                                                                                id = R.id.post_and_folow_value
                                                                                                val postAndFolowValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                if (postAndFolowValue != null) {
                                                                                                    id = R.id.privacy_content_holder
                                                                                                    // The content holder is requested as a
                                                                                                    // `NestedScrollView`.
                                                                                                    val privacyContentHolder = ViewBindings.findChildViewById<NestedScrollView>(rootView, id)
                                                                                                    if (privacyContentHolder != null) {
                                                                                                        id = R.id.privacy_followers_divider
                                                                                                        // The divider is looked up as a plain `View`, so any
                                                                                                        // view class with this id passes the check; only its
                                                                                                        // presence matters.
                                                                                                        val privacyFollowersDivider = ViewBindings.findChildViewById<View>(rootView, id)
                                                                                                        if (privacyFollowersDivider != null) {
                                                                                                            // The progress pictures row is the last group
                                                                                                            // checked before the root cast below.
                                                                                                            id = R.id.progress_pictures_holder
                                                                                                            val progressPicturesHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                                                                                            if (progressPicturesHolder != null) {
                                                                                                                id = R.id.progress_pictures_info_button
                                                                                                                val progressPicturesInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                                                                                if (progressPicturesInfoButton != null) {
                                                                                                                    id = R.id.progress_pictures_value
                                                                                                                    val progressPicturesValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                    if (progressPicturesValue != null) {
                                                                                                                        // The cast comes after `progress_pictures_value` is
                                                                                                                        // found and before the toolbar lookup. So a root
                                                                                                                        // that is not a `ConstraintLayout` surfaces as a
                                                                                                                        // `ClassCastException` instead of the
                                                                                                                        // `NullPointerException` below, and only once the
                                                                                                                        // first 28 views exist. From here on, the compiler
                                                                                                                        // treats `rootView` as a `ConstraintLayout` for the
                                                                                                                        // remaining lookups and the constructor call.
                                                                                                                        rootView as ConstraintLayout
                                                                                                                        id = R.id.toolbar
                                                                                                                        // The toolbar is requested as a `BrandAwareToolbar`.
                                                                                                                        // If it is missing, `id` is `R.id.toolbar` at the
                                                                                                                        // throw.
                                                                                                                        val toolbar = ViewBindings.findChildViewById<BrandAwareToolbar>(rootView, id)
                                                                                                                        if (toolbar != null) {
                                                                                                                            // The visible name row comes last because `visible`
                                                                                                                            // sorts after every other id name. Its value lookup
                                                                                                                            // is the final check before construction.
                                                                                                                            id = R.id.visible_name_holder
                                                                                                                            val visibleNameHolder = ViewBindings.findChildViewById<RelativeLayout>(rootView, id)
                                                                                                                            if (visibleNameHolder != null) {
                                                                                                                                id = R.id.visible_name_info_button
                                                                                                                                val visibleNameInfoButton = ViewBindings.findChildViewById<ImageView>(rootView, id)
                                                                                                                                if (visibleNameInfoButton != null) {
                                                                                                                                    id = R.id.visible_name_value
                                                                                                                                    val visibleNameValue = ViewBindings.findChildViewById<TextView>(rootView, id)
                                                                                                                                    if (visibleNameValue != null) {
                                                                                                                                        // This line is reached only when all 32 lookups
                                                                                                                                        // succeed. Arguments follow the lookup order with
                                                                                                                                        // the cast root first, and each is non-null here by
                                                                                                                                        // smart cast because an enclosing `if` tested it.
                                                                                                                                        return ActivityUserPrivacySettingsBinding(
                                                                                                                                            rootView,
                                                                                                                                            achievementsChallengesHolder,
                                                                                                                                            achievementsChallengesInfoButton,
                                                                                                                                            achievementsChallengesValue,
                                                                                                                                            activitiesHolder,
                                                                                                                                            activitiesInfoButton,
                                                                                                                                            activitiesValue,
                                                                                                                                            fitProfileHolder,
                                                                                                                                            fitProfileInfoButton,
                                                                                                                                            fitProfileValue,
                                                                                                                                            followersHolder,
                                                                                                                                            followersInfoButton,
                                                                                                                                            followersValue,
                                                                                                                                            leaderboardHolder,
                                                                                                                                            leaderboardInfoButton,
                                                                                                                                            leaderboardValue,
                                                                                                                                            loader,
                                                                                                                                            noContentView,
                                                                                                                                            nutritionUpdatesAwardsHolder,
                                                                                                                                            nutritionUpdatesAwardsInfoButton,
                                                                                                                                            nutritionUpdatesAwardsValue,
                                                                                                                                            postAndFolowHolder,
                                                                                                                                            postAndFolowInfoButton,
                                                                                                                                            postAndFolowValue,
                                                                                                                                            privacyContentHolder,
                                                                                                                                            privacyFollowersDivider,
                                                                                                                                            progressPicturesHolder,
                                                                                                                                            progressPicturesInfoButton,
                                                                                                                                            progressPicturesValue,
                                                                                                                                            toolbar,
                                                                                                                                            visibleNameHolder,
                                                                                                                                            visibleNameInfoButton,
                                                                                                                                            visibleNameValue,
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control reaches this line only by falling out of the nested ifs after the first null
        // lookup, and `id` still holds the id assigned just before it. `getResourceName` turns
        // that id into the package:type/entry form, which for a missing toolbar ends in
        // id/toolbar.
        val resourceName = rootView.resources.getResourceName(id)
        // The method throws instead of returning, so callers never receive a binding with absent
        // views. The inflated root is a local and is dropped together with the views already
        // found.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
