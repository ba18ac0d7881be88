/*
 * Requests runtime permissions through the activity result registry, without having to register in
 * onCreate. Each request registers a launcher under its own key, launches it, and unregisters it
 * when the answer arrives. Every result goes first to that request's callback and then to a
 * PublishSubject. Requests whose permissions are all granted already, and requests from an
 * activity that cannot launch, are answered at once from the current grant state.
 */
package velrato.android.common.presentation.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Asks the user for runtime permissions on behalf of the screen (the injected activity). The
 * callback gets the PermissionResult of each request; every result is also published to
 * observePermissionResults. Permissions that are all granted already are answered at once.
 */
class PermissionRequester @Inject constructor() {

    /**
     * The injected activity serves both the grant checks and the result registry, so it must be
     * injected before any request is made.
     */
    @Inject
    lateinit var activity: Activity

    @JvmField
    val subscriptions = CompositeSubscription()

    /**
     * A PublishSubject replays nothing, so only subscribers present at delivery time see a result.
     */
    private val results: PublishSubject<PermissionResult> = PublishSubject.create()

    fun observePermissionResults(): Observable<PermissionResult> = results

    fun requestPermission(permission: String, onResult: Action1<PermissionResult>) {
        requestPermissions(arrayOf(permission), onResult)
    }

    fun requestPermissions(permissions: Array<String>, onResult: Action1<PermissionResult>) {
        // Order is kept. The grant results built below always line up index by index with the
        // permissions as passed in, not with this filtered list.
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            // An empty array also ends here, with an empty result; PermissionResult.isGranted()
            // reports false for it.
            deliver(PermissionResult(permissions, IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }), onResult)
            return
        }
        val componentActivity = activity as? ComponentActivity
        if (componentActivity == null) {
            // Without a ComponentActivity there is no registry to launch from, so the current
            // state is reported as is, and any missing permission shows up as denied.
            deliver(PermissionResult(permissions, permissions.map { grantResultOf(it) }.toIntArray()), onResult)
            return
        }
        // The counter is shared by all instances, so two requests in flight can never register
        // under the same key and replace each other's callback.
        val key = "velrato.permission.request." + REQUEST_COUNTER.incrementAndGet()
        // The variable is declared before it is assigned, so the callback can refer to the
        // launcher that register returns.
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = componentActivity.activityResultRegistry.register(
            key,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { grants ->
            launcher?.unregister()
            val grantResults = permissions.map {
                // A permission missing from the map, as happens when the request is cancelled and
                // the map is empty, falls back to its current state rather than counting as
                // denied. Example: CAMERA granted before and FINE_LOCATION refused gives [GRANTED,
                // DENIED].
                if (grants[it] == true) PackageManager.PERMISSION_GRANTED else grantResultOf(it)
            }.toIntArray()
            deliver(PermissionResult(permissions, grantResults), onResult)
        }
        // All requested permissions are launched, including those already granted, so the answer
        // covers every one of them.
        launcher.launch(permissions)
    }

    private fun grantResultOf(permission: String): Int = ContextCompat.checkSelfPermission(activity, permission)

    private fun deliver(result: PermissionResult, onResult: Action1<PermissionResult>) {
        // The callback runs before the subject emits, so an onResult handler sees the result
        // before any observer does.
        onResult.call(result)
        results.onNext(result)
    }

    companion object {
        private val REQUEST_COUNTER = AtomicInteger()
    }
}
