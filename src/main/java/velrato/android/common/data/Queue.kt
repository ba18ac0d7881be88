/*
 * Base for task queues: a shared task list and an overridable running flag.
 */
package velrato.android.common.data

abstract class Queue<TaskType> {
    protected open var isRunning: Boolean = false
    val tasks = ArrayList<TaskType>()
}
