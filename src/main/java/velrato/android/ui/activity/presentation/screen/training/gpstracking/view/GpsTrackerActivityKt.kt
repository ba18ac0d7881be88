package velrato.android.ui.activity.presentation.screen.training.gpstracking.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Scopes and collects the given Flow in a State Aware context.
 * This context ensures that the Flow is only collected, when the Activity is in a state, that would showcase the Flow content.
 * When this coroutine scope outside a Lifecycle State, the Flow collection will stop and re-start as soon as the Activity State
 * promotes to the given Lifecycle State.
 */
fun <T> LifecycleOwner.collectLifeCycleFlow(flow: Flow<T>, collector: FlowCollector<T>) {
    // Tied to the owner's lifecycle scope, so collection is cancelled when the owner is destroyed.
    lifecycleScope.launch {
        // Collection is cancelled when the owner drops below STARTED and restarts from scratch on
        // each return to STARTED.
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(collector)
        }
    }
}
