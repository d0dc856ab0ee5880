/*
 * Each service property is a Kotlin lazy, so Retrofit.create builds its proxy on the first read
 * and every later read returns that same instance. The default lazy mode is synchronized, so two
 * threads reading a service for the first time still get one instance. The shared Retrofit behind
 * all of them is itself lazy. Reading any service before the injector has set
 * monolithRetrofitFactory throws UninitializedPropertyAccessException. Two services are private
 * properties and are reached only through their functions.
 */
package velrato.android.common.data.api

import retrofit2.Retrofit
import velrato.android.common.domain.api.achievement.AchievementApi
import velrato.android.common.domain.api.club.client.ClubSearchApi
import velrato.android.common.domain.api.comment.client.CommentApiClient
import velrato.android.common.domain.api.group.GroupApiClient
import velrato.android.common.domain.api.challenge.ChallengesApi
import velrato.android.common.domain.api.message.MessageApiClient
import velrato.android.common.domain.api.socialupdate.client.SocialUpdateApiClient
import velrato.android.common.domain.api.usercompact.UserCompactApi
import velrato.android.common.domain.api.supportaccess.SupportAccessApi
import velrato.android.common.domain.api.report.client.ReportApiClient
import velrato.android.common.domain.api.userprofile.UserProfileApi
import velrato.android.common.domain.api.userprivacy.UserPrivacyApi
import velrato.android.common.domain.api.visits.ClubMemberVisitsApi
import velrato.android.common.domain.api.usersettings.UserSettingsApi
import velrato.android.common.domain.api.systemsettings.SystemSettingsApi
import velrato.android.common.domain.api.foodplan.FoodPlanApi
import velrato.android.common.domain.api.fooddefinition.FoodDefinitionApi
import velrato.android.common.domain.api.foodbarcode.FoodBarcodeApi
import javax.inject.Inject

/**
 * The Retrofit services of the monolith API, each built once from one Retrofit on first use (after
 * field injection has filled the factories).
 */
class RetrofitApiClient @Inject constructor() {

    @Inject
    lateinit var microservicesNetworkingFactory: MicroservicesNetworkingFactory

    /**
     * Set by field injection after the constructor has run. Nothing reads it until the first
     * service is requested, and that read happens inside monolithRetrofit's lazy block.
     */
    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * All services below come from this single Retrofit, so they share the base URL, client and
     * interceptors the factory gives it.
     */
    private val monolithRetrofit: Retrofit by lazy { monolithRetrofitFactory.createRetrofit() }

    /**
     * Retrofit.create returns a proxy that turns the interface's annotated methods into HTTP
     * calls. Lazy means it is made only when first read.
     */
    val userPrivacyApi: UserPrivacyApi by lazy { monolithRetrofit.create(UserPrivacyApi::class.java) }

    val userSettingsApi: UserSettingsApi by lazy { monolithRetrofit.create(UserSettingsApi::class.java) }

    val systemSettingsApi: SystemSettingsApi by lazy { monolithRetrofit.create(SystemSettingsApi::class.java) }

    val foodPlanApi: FoodPlanApi by lazy { monolithRetrofit.create(FoodPlanApi::class.java) }

    val foodDefinitionApi: FoodDefinitionApi by lazy { monolithRetrofit.create(FoodDefinitionApi::class.java) }

    val foodBarcodeApi: FoodBarcodeApi by lazy { monolithRetrofit.create(FoodBarcodeApi::class.java) }

    val userProfileApi: UserProfileApi by lazy { monolithRetrofit.create(UserProfileApi::class.java) }

    /**
     * Private, so callers get it only through messageApiClient() below, which returns the same
     * lazy instance.
     */
    private val messageApiClient: MessageApiClient by lazy { monolithRetrofit.create(MessageApiClient::class.java) }

    fun messageApiClient(): MessageApiClient = messageApiClient

    val clubMemberVisitsApi: ClubMemberVisitsApi by lazy { monolithRetrofit.create(ClubMemberVisitsApi::class.java) }

    val userCompactApi: UserCompactApi by lazy { monolithRetrofit.create(UserCompactApi::class.java) }

    /**
     * Reached only through getGroupApiClient(), which returns this lazy instance each time.
     */
    private val groupApi: GroupApiClient by lazy { monolithRetrofit.create(GroupApiClient::class.java) }

    fun getGroupApiClient(): GroupApiClient = groupApi

    val socialUpdateApiClient: SocialUpdateApiClient by lazy { monolithRetrofit.create(SocialUpdateApiClient::class.java) }

    val commentApiClient: CommentApiClient by lazy { monolithRetrofit.create(CommentApiClient::class.java) }
    /**
     * Like the others, this service is built from monolithRetrofit the first time it is read.
     */
    val supportAccessApi: SupportAccessApi by lazy { monolithRetrofit.create(SupportAccessApi::class.java) }

    val reportApiClient: ReportApiClient by lazy { monolithRetrofit.create(ReportApiClient::class.java) }
    val challengesApi: ChallengesApi by lazy { monolithRetrofit.create(ChallengesApi::class.java) }

    val clubSearchApi: ClubSearchApi by lazy { monolithRetrofit.create(ClubSearchApi::class.java) }

    val achievementApi: AchievementApi by lazy { monolithRetrofit.create(AchievementApi::class.java) }
}
