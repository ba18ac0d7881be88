/*
 * Writes a list of navigation items to the navigation_item table, one replace per item, and counts
 * one for each row the database accepts.
 */
package velrato.android.common.domain.db.navigationitem.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.club.navigationitem.NavigationItem
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent
import javax.inject.Inject

/**
 * Inserts each element of the list as one navigation item.
 */
class InsertNavigationItems(list: List<NavigationItem>) : AsyncDatabaseListTransaction<NavigationItem>(list) {

    @Inject lateinit var mapper: NavigationItemMapper

    /**
     * The mapper that countItem needs is assigned here in the constructor, so it is set before any
     * item is written.
     */
    init {
        val builder = DaggerDatabaseComponent.builder()
        builder.applicationComponent(CommonInjector.Companion.applicationComponent())
        builder.build()
        mapper = NavigationItemMapper()
    }

    override fun countItem(navigationItem: NavigationItem): Int {
        val itemId = database.replace(
                "navigation_item",
                null,
                mapper.toContentValues(navigationItem)
        )
        // replace returns the new row id, or -1 on error. A write giving row 7 counts 1 and a
        // failed one counts 0. A row with the same primary key is replaced rather than duplicated.
        return if (itemId > 0) 1 else 0
    }
}
