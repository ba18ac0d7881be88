/*
 * A view holding a single integer amount that can be read and set.
 */
package velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.set

/**
 * A view that shows a count, such as the reps or seconds of a set.
 */
interface CounterView {
    var amount: Int
}
