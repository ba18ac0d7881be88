/*
 * Declares an injectable SyncTask subclass with no members of its own.
 */
package velrato.android.common.domain.sync.task.foodinstance

import velrato.android.common.domain.sync.task.SyncTask
import javax.inject.Inject

class FoodInstanceForceInsertSyncTask @Inject constructor() : SyncTask()
