/*
 * Registers a lifecycle observer when a Compose disposable effect starts and removes it on
 * disposal, so the observer receives lifecycle events only while the effect is in the composition.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class MapViewLifecycleEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(observer)
        return scope.onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
