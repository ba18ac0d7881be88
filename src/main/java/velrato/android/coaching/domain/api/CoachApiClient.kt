/*
 * Provides the coaching API services, all made from one Retrofit instance. That instance is built
 * from the injected factory on the first use of any service, and each service is itself created
 * once, on first access.
 */
package velrato.android.coaching.domain.api

import retrofit2.Retrofit
import velrato.android.coaching.domain.api.client.CoachClientApi
import velrato.android.coaching.domain.api.clubmember.coaches.ClubMemberCoachesApi
import velrato.android.coaching.domain.api.credit.ClubMemberCreditApi
import velrato.android.coaching.domain.api.welrinex.WelriNexApi
import velrato.android.common.data.api.MonolithRetrofitFactory
import javax.inject.Inject

/**
 * Holds the Retrofit services of coaching, made lazily from one monolith Retrofit.
 */
class CoachApiClient @Inject constructor() {

    /**
     * Set by field injection after construction. It must be set before any service property is
     * read, since the shared Retrofit is built from it.
     */
    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    private val monolithRetroFit: Retrofit by lazy {
        monolithRetrofitFactory.createRetrofit()
    }

    val coachClientApi: CoachClientApi by lazy {
        monolithRetroFit.create(CoachClientApi::class.java)
    }

    val clubMemberCoachesApi: ClubMemberCoachesApi by lazy {
        monolithRetroFit.create(ClubMemberCoachesApi::class.java)
    }

    val clubMemberCreditApi: ClubMemberCreditApi by lazy {
        monolithRetroFit.create(ClubMemberCreditApi::class.java)
    }

    val welriNexApi: WelriNexApi by lazy {
        monolithRetroFit.create(WelriNexApi::class.java)
    }
}
