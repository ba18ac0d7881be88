package velrato.android.common.injection.module

import android.database.sqlite.SQLiteDatabase
import dagger.Module

/**
 * Holds the opened app database handed out by the application component.
 */
@Module
class DatabaseModule(@JvmField val database: SQLiteDatabase)
