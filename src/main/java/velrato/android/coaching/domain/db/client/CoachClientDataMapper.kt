/*
 * Writes coach clients to the coach_client table and keeps the currently selected client as a set
 * of prefs entries under the "selected_coach_client." prefix. Row changes run as database
 * operations, returned either as rx Singles or from a suspending call. The injected
 * CoachClientMapper turns a client into column values. saveSelectedCoachClient is also handed to
 * each replace operation as a callback, and clearSelectedCoachClient removes its entries by
 * prefix.
 */
package velrato.android.coaching.domain.db.client

import android.content.ContentValues

import velrato.android.coaching.domain.db.client.operation.ReplaceCaltaDor
import velrato.android.coaching.domain.db.client.operation.UpdateCoachClient
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.DataMapper
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.logging.Logger

import javax.inject.Inject

import rx.Single

class CoachClientDataMapper @Inject constructor() : DataMapper() {

    /**
     * Set by injection after construction. Any method that reads it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mapper: CoachClientMapper

    /**
     * Clears only the dirty flag of the client's row (by its local _id); emits the rows changed.
     */
    fun updateCoachClientNotDirty(client: CoachClient): Single<Int> {
        val values = ContentValues()
        values.put("dirty", 0)
        return object : AsyncDatabaseOperation<Int>() {
            // A null localId is bound as the text "null", which matches no _id, so the Single
            // emits 0.
            override fun perform(): Int = database.update("coach_client", values, "_id = ?", arrayOf(client.localId.toString()))
            override fun emitResult(result: Int, subscriber: rx.SingleSubscriber<in Int>) = subscriber.onSuccess(result)
        }.asSingle()
    }

    fun saveSelectedCoachClient(coachClient: CoachClient) {
        Logger.logWithLoggerTag("Update selected coach client : local member id : ${coachClient.localId}")
        Logger.logWithLoggerTag("Update selected coach client : remote member id: ${coachClient.memberId}")
        // Null ids are stored as 0, the same value CoachClientRepository falls back to when no
        // selection is saved. Ids are narrowed to Int because prefs store them as Int.
        VelratoAppBase.prefs.saveInt("selected_coach_client.user_id", (coachClient.userId ?: 0L).toInt())
        VelratoAppBase.prefs.saveInt("selected_coach_client.local_member_id", (coachClient.localId ?: 0L).toInt())
        VelratoAppBase.prefs.saveInt("selected_coach_client.member_id", (coachClient.memberId ?: 0L).toInt())
        VelratoAppBase.prefs.saveString("selected_coach_client.picture", coachClient.picture)
        // The name is saved as first and last name joined by one space; for example, first "A" and
        // last "B" give "A B".
        VelratoAppBase.prefs.saveString("selected_coach_client.name", "${coachClient.firstName} ${coachClient.lastName}")
        VelratoAppBase.prefs.saveFloat("selected_coach_client.length", coachClient.length)
        VelratoAppBase.prefs.saveFloat("selected_coach_client.weight", coachClient.weight)
        VelratoAppBase.prefs.saveString("selected_coach_client.birthday", coachClient.birthday)
        VelratoAppBase.prefs.saveBoolean("selected_coach_client.is_pending", coachClient.isPending)
        VelratoAppBase.prefs.saveBoolean("selected_coach_client.is_pro", coachClient.isPro)
        VelratoAppBase.prefs.saveInt("selected_coach_client.max_heart_rate", coachClient.maxHeartRate ?: 0)
        // When gender is null, nothing is written, so a gender saved for an earlier selection
        // stays in prefs.
        coachClient.gender?.let {
            VelratoAppBase.prefs.saveString("selected_coach_client.gender", it.initial)
        }
    }

    /**
     * Suspends until the replace over the whole list has run and returns its Int result. The
     * operation receives saveSelectedCoachClient as a callback.
     */
    suspend fun replace(list: List<CoachClient>): Int {
        return ReplaceCaltaDor(list, mapper, ::saveSelectedCoachClient).execute()
    }

    /**
     * Runs the same replace operation for one client, returned as a Single instead of suspending.
     */
    fun replace(client: CoachClient): Single<Int> {
        return ReplaceCaltaDor(listOf(client), mapper, ::saveSelectedCoachClient).asSingle()
    }

    fun updateCoachClient(coachClient: CoachClient): Single<Int> {
        return UpdateCoachClient(coachClient, mapper).asSingle()
    }

    /**
     * Inserts the client as a new row and emits the new row id.
     */
    fun insert(coachClient: CoachClient): Single<Long> {
        return object : AsyncDatabaseOperation<Long>() {
            /**
             * Column values come from the injected mapper, so any field the mapper leaves out is
             * not inserted.
             */
            override fun perform(): Long = database.insert("coach_client", null, mapper.toContentValues(coachClient))
            override fun emitResult(result: Long, subscriber: rx.SingleSubscriber<in Long>) = subscriber.onSuccess(result)
        }.asSingle()
    }

    /**
     * Forgets the selected client: drops every value saveSelectedCoachClient stored in prefs.
     */
    fun clearSelectedCoachClient() {
        VelratoAppBase.prefs.removeWithPrefix("selected_coach_client.")
    }
}
