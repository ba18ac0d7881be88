/*
 * Creates the Retrofit service clients for the backend APIs and keeps one instance of each for the
 * life of this object. There are two Retrofit instances, each built by its own injected factory:
 * the microservices one serves only the habits and training session clients, and the monolith one
 * serves all the others. Nothing is built until first use, and then each Retrofit and each client
 * is created once. The factory fields are field-injected `lateinit` properties, so injection must
 * finish before any client is read.
 */
package velrato.android.common.data.api

import velrato.android.common.domain.api.achievementdefinition.client.AchievementDefinitionApiClient
import velrato.android.common.domain.api.achievementinstance.client.AchievementInstanceApiClient
import velrato.android.common.domain.api.challenge.client.ChallengeApiClient
import velrato.android.common.domain.api.clubsearch.client.ClubSearchApiClient
import velrato.android.common.domain.api.clubservices.client.ClubServicesApiClient
import velrato.android.common.domain.api.foodplan.client.FoodPlanApiClient
import velrato.android.common.domain.api.groupmember.client.GroupApiClient
import velrato.android.common.domain.api.habit.client.HabitsApiClient
import velrato.android.common.domain.api.healthstatus.ApiServerStatusApiClient
import velrato.android.common.domain.api.mapping.client.MappingApiClient
import velrato.android.common.domain.api.message.client.MessageApiClient
import velrato.android.common.domain.api.report.client.ReportApiClient
import velrato.android.common.domain.api.schedule.client.ScheduleApiClient
import velrato.android.common.domain.api.supportaccess.client.SupportAccessApiClient
import velrato.android.common.domain.api.trainingsession.client.TrainingSessionApiClient
import javax.inject.Inject

/**
 * The constructor injects nothing, and the factories arrive by field injection afterwards; reading
 * any client before then throws `UninitializedPropertyAccessException` from the `lateinit` access.
 */
class RetrofitApiClient @Inject constructor() {

    @Inject
    lateinit var microServicesNetworkingFactory: MicroservicesNetworkingFactory

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    /**
     * Kotlin's default `lazy` is synchronized, so if two threads ask for a client at the same
     * time, only one Retrofit is built and both threads share it.
     */
    private val microServicesRetrofit by lazy {
        microServicesNetworkingFactory.createRetrofit()
    }

    private val monolithRetroFit by lazy {
        monolithRetrofitFactory.createRetrofit()
    }

    /**
     * The habits and training session clients use the microservices Retrofit, so their base URL
     * and client setup come from `MicroservicesNetworkingFactory`; every other client here goes
     * through the monolith factory.
     */
    val habitsApi: HabitsApiClient by lazy {
        microServicesRetrofit.create(HabitsApiClient::class.java)
    }

    val trainingSessionsApi: TrainingSessionApiClient by lazy {
        microServicesRetrofit.create(TrainingSessionApiClient::class.java)
    }

    /**
     * Each `create` call runs at most once per `RetrofitApiClient` instance, so callers that read
     * the property repeatedly get the same proxy object.
     */
    val challengesApi: ChallengeApiClient by lazy {
        monolithRetroFit.create(ChallengeApiClient::class.java)
    }

    val groupApi: GroupApiClient by lazy {
        monolithRetroFit.create(GroupApiClient::class.java)
    }

    val messageApi: MessageApiClient by lazy {
        monolithRetroFit.create(MessageApiClient::class.java)
    }

    val mappingApi: MappingApiClient by lazy {
        monolithRetroFit.create(MappingApiClient::class.java)
    }

    /**
     * Private, so callers reach it only through the `clubSearchApi()` function below; Kotlin lets
     * the property and the function share this name.
     */
    private val clubSearchApi: ClubSearchApiClient by lazy {
        monolithRetroFit.create(ClubSearchApiClient::class.java)
    }

    private val clubServicesApi: ClubServicesApiClient by lazy {
        monolithRetroFit.create(ClubServicesApiClient::class.java)
    }

    val reportApi: ReportApiClient by lazy {
        monolithRetroFit.create(ReportApiClient::class.java)
    }

    val scheduleApi: ScheduleApiClient by lazy {
        monolithRetroFit.create(ScheduleApiClient::class.java)
    }

    val apiServerStatus: ApiServerStatusApiClient by lazy {
        monolithRetroFit.create(ApiServerStatusApiClient::class.java)
    }

    val achievementDefinitionApiClient: AchievementDefinitionApiClient by lazy {
        monolithRetroFit.create(AchievementDefinitionApiClient::class.java)
    }

    val achievementInstanceApiClient: AchievementInstanceApiClient by lazy {
        monolithRetroFit.create(AchievementInstanceApiClient::class.java)
    }

    val foodPlanApi: FoodPlanApiClient by lazy {
        monolithRetroFit.create(FoodPlanApiClient::class.java)
    }

    /**
     * Adding another client means choosing which of the two Retrofit instances it uses, since that
     * sets which backend its requests go to.
     */
    val supportAccessApi: SupportAccessApiClient by lazy {
        monolithRetroFit.create(SupportAccessApiClient::class.java)
    }

    /** The club search client, for the club finder map. */
    fun clubSearchApi(): ClubSearchApiClient = clubSearchApi
}
