/*
 * Holds a screen's state in a state flow supplied by the constructor's caller.
 */
package velrato.android.common.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the Compose screens' view models: holds the screen state in a flow; the screen
 * collects it and the view model replaces it through updateState.
 */
open class BaseViewModel<S>(private val stateFlow: MutableStateFlow<S>) : ViewModel() {

    val state: S
        get() = stateFlow.value

    fun currentState(): S = stateFlow.value

    fun updateState(newState: S) {
        stateFlow.value = newState
    }

    /**
     * Must run inside composition. A state flow skips values equal to its current one, so setting
     * an equal state causes no recomposition.
     */
    @Composable
    fun collectState(): S = stateFlow.collectAsState().value
}
