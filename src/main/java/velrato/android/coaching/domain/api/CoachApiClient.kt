/*
 * Holds one Retrofit interface per coaching area. Each is created on first access from its own
 * createRetrofit call and then reused.
 */
package velrato.android.coaching.domain.api

import velrato.android.coaching.domain.api.clubmember.ClubMemberApi
import velrato.android.coaching.domain.api.clubmember.coaches.ClubMemberCoachesApi
import velrato.android.coaching.domain.api.coachprofile.CoachProfileApi
import velrato.android.coaching.domain.api.clubmemberdevice.client.ClubMemberDeviceApi
import velrato.android.coaching.domain.api.credit.ClubMemberCreditApi
import velrato.android.common.data.api.MonolithRetrofitFactory
import javax.inject.Inject

/**
 * The coaching parts of the REST API, built on the app's Retrofit (MonolithRetrofitFactory).
 */
class CoachApiClient @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Reading any of these properties before injection has set monolithRetrofitFactory throws,
     * because the lateinit field is read inside the lazy block. A throw there leaves the lazy
     * unset, so a later access tries again.
     */
    val clubMemberCreditApi: ClubMemberCreditApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(ClubMemberCreditApi::class.java)
    }

    val clubMemberApi: ClubMemberApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(ClubMemberApi::class.java)
    }

    val clubMemberCoachesApi: ClubMemberCoachesApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(ClubMemberCoachesApi::class.java)
    }

    val clubMemberDeviceApi: ClubMemberDeviceApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(ClubMemberDeviceApi::class.java)
    }

    val coachProfileApi: CoachProfileApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(CoachProfileApi::class.java)
    }
}
