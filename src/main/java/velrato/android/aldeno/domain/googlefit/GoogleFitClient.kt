/*
 * Wraps the Google sign-in and Fitness calls the app needs. It finds an account that carries the
 * activity, body and location read scopes, and builds a HistoryClient only when all three are
 * granted. It also runs a history read synchronously and signs out of Fit.
 */
package velrato.android.aldeno.domain.googlefit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import velrato.android.logging.Logger
import java.util.Collections
import java.util.HashSet
import javax.inject.Inject

class GoogleFitClient @Inject constructor() {

    @Inject
    lateinit var applicationContext: Context

    /**
     * Does nothing when no account is signed in; otherwise it disables Fit for that account and
     * signs out, without waiting for either task.
     */
    fun signOutOfFitness() {
        val signInAccount = GoogleSignIn.getLastSignedInAccount(applicationContext)

        signInAccount?.let {
            ConfigClient(applicationContext, signInAccount).disableFit()

            GoogleSignIn.getClient(
                applicationContext,
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).signOut()
        }
    }

    fun readHistory(client: HistoryClient, request: DataReadRequest): GoogleFitReadResult? {
        return try {
            // Tasks.await blocks the calling thread and throws when called on the main thread, so
            // callers must run this off the main thread. Any exception is recorded and yields
            // null.
            val dataResponse = Tasks.await(client.readData(request))

            val status = dataResponse.status
            val buckets = dataResponse.buckets
            val datasets = dataResponse.dataSets

            GoogleFitReadResult(status, buckets, datasets)
        } catch (ex: java.lang.Exception) {
            Logger.recordException(ex)
            null
        }
    }

    /**
     * Returns the signed-in Google account, or a stub account when none is signed in, with the Fitness scopes added.
     */
    fun getFitAccount(): GoogleSignInAccount? {
        // The last signed-in account, or a default account when none is signed in, carrying the
        // Fitness scopes.
        return GoogleSignIn.getAccountForScopes(
            applicationContext,
            Fitness.SCOPE_ACTIVITY_READ,
            Fitness.SCOPE_BODY_READ, Fitness.SCOPE_LOCATION_READ
        )
    }

    fun createHistoryClient(): HistoryClient ? {
        val googleFitAccount: GoogleSignInAccount? = getFitAccount()
        // Returns null when any of the three read scopes is not granted; the !! throws if
        // getFitAccount returns null.
        if (hasRequiredScopes(googleFitAccount!!)) {
            return HistoryClient(
                applicationContext,
                googleFitAccount
            )
        }
        return null
    }

    fun hasRequiredScopes(account: GoogleSignInAccount): Boolean {
        val scopeOptions = arrayOf(
            Fitness.SCOPE_ACTIVITY_READ, Fitness.SCOPE_BODY_READ, Fitness.SCOPE_LOCATION_READ
        )

        val scopes: MutableSet<Scope> = HashSet<Scope>()
        Collections.addAll(scopes, *scopeOptions)

        // True only when the granted scopes include all three read scopes; extra granted scopes do
        // not matter.
        return HashSet(account.grantedScopes).containsAll(scopes)
    }
}
