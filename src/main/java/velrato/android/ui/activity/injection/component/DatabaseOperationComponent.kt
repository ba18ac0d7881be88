package velrato.android.ui.activity.injection.component

/**
 * Component of the activity database operations; DaggerDatabaseOperationComponent builds it on an
 * ApplicationComponent.
 */
interface DatabaseOperationComponent
