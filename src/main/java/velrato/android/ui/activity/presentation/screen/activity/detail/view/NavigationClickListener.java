/*
 * Chooses one of four click behaviours from an integer selector held in a final field, and onClick
 * switches on it. Four shared instances are built from the private selector constants, while the
 * public constructor takes any int, so callers may also create listeners with other values.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.aldeno.presentation.screen.activity.player.view.ActivityPlayerActivity;

/**
 * Click listener shared by several views; each variant only touches the static state of its owner class.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Selector values 0 to 3; only the first three have their own case labels, so PLAYER reaches
     * the default branch.
     */
    private static final int STRENGTH_SET_COLLECTION = 0;
    private static final int TRAINING_DETAILS = 1;
    private static final int DISPLAY_DENSITY = 2;
    private static final int PLAYER = 3;

    /**
     * One reusable listener per selector, so views can share an instance instead of allocating one
     * each.
     */
    public static final NavigationClickListener STRENGTH_SET_COLLECTION_CLICK = new NavigationClickListener(STRENGTH_SET_COLLECTION);
    public static final NavigationClickListener TRAINING_DETAILS_CLICK = new NavigationClickListener(TRAINING_DETAILS);
    public static final NavigationClickListener DISPLAY_DENSITY_CLICK = new NavigationClickListener(DISPLAY_DENSITY);
    public static final NavigationClickListener PLAYER_CLICK = new NavigationClickListener(PLAYER);

    /**
     * Set once in the constructor; public and final, so it is readable but never reassigned.
     */
    public final int index;

    public NavigationClickListener(int index) {
        this.index = index;
    }

    /**
     * Each branch reads a single static member into a local and returns at once, so onClick yields
     * no result and keeps no state.
     */
    @Override
    public void onClick(View v) {
        switch (index) {
            case STRENGTH_SET_COLLECTION:
                {
                    int stability = StrengthSetCollectionView.STABILITY;
                    return;
                }
            case TRAINING_DETAILS:
                {
                    int stability = TrainingDetailsActivityItemViewHolder.STABILITY;
                    return;
                }
            case DISPLAY_DENSITY:
                {
                    int stability = ActivityListDisplayDensitySelectorView.STABILITY;
                    return;
                }
            // Taken for PLAYER and for any index outside 0 to 2; for example, new
            // NavigationClickListener(7) or -1 lands here.
            default:
                {
                    ActivityPlayerActivity.Companion companion = ActivityPlayerActivity.Companion;
                    return;
                }
        }
    }
}
