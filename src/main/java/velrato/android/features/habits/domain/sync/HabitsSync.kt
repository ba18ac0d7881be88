package velrato.android.features.habits.domain.sync

/** Synchronisation of habits; only Dagger's generated members injector names it. */
class HabitsSync
