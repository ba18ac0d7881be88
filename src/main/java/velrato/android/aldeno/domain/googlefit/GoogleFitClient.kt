package velrato.android.aldeno.domain.googlefit

import android.accounts.Account
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.fitness.ConfigClient
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.HistoryClient
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.tasks.Tasks
import velrato.android.logging.Logger
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import javax.inject.Inject

class GoogleFitClient @Inject constructor() {

    @Inject
    lateinit var applicationContext: Context

    fun signOutOfFitness() {
        val signInStore = zbn.a(applicationContext)
        // The store is read under its own lock, as getFitAccount does.
        val signInAccount = synchronized(signInStore) { signInStore.b }

        // Nothing is done when no account is stored.
        signInAccount?.let {
            ConfigClient(applicationContext, signInAccount).disableFit()

            val signInOptions = GoogleSignInOptions.Y1
            Objects.requireNonNull(signInOptions)
            GoogleSignInClient(
                applicationContext,
                signInOptions
            ).d()
        }
    }

    /**
     * Blocks until the read task finishes; any exception is recorded and reported as null.
     */
    fun readHistory(client: HistoryClient, request: DataReadRequest): GoogleFitReadResult? {
        return try {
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
        var account: GoogleSignInAccount? = null
        val accountOptions = Fitness.SCOPE_ACTIVITY_READ
        val requiredScopeOptions = arrayOf(
            Fitness.SCOPE_BODY_READ, Fitness.SCOPE_LOCATION_READ
        )

        Preconditions.checkNotNull(accountOptions, "please provide at least one valid scope")

        val signInStore: zbn = zbn.a(applicationContext)

        // The stored account is read under the store's lock.
        synchronized(signInStore) {
            account = signInStore.b
        }
        if (account == null) {

            // Stub account for when no Google account is signed in
            val defaultAccount = Account("<<default account>>", "com.google")
            account = GoogleSignInAccount.X(
                null,
                null,
                defaultAccount.name,
                null,
                null,
                null,
                null,
                0L,
                defaultAccount.name,
                HashSet()
            )
        }

        val requestedScope = arrayOf(accountOptions)

        // The scopes are added to the account's own scope set, so the returned account carries
        // them.
        Collections.addAll(account!!.Z1, *requestedScope)
        Collections.addAll(account!!.Z1, *requiredScopeOptions)

        return account
    }

    fun createHistoryClient(): HistoryClient ? {
        val googleFitAccount: GoogleSignInAccount? = getFitAccount()
        // getFitAccount never returns null, so the assertion holds; the client is only built when
        // all three Fitness scopes are granted.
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

        // Compares against a copy of the granted scopes; all three Fitness scopes must be present.
        return HashSet(account.W1).containsAll(scopes)
    }
}
