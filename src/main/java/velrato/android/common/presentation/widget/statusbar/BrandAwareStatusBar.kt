package velrato.android.common.presentation.widget.statusbar

/** Status bar that follows the brand; only Dagger's generated members injector names it. */
class BrandAwareStatusBar
