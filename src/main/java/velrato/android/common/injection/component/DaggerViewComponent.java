/*
 * Implements ViewComponent, which has one inject method for each of a set of widget, card, dialog,
 * view-holder and dialog-fragment types. Each inject method takes the object to fill and ends with
 * `throw null`, which in Java raises a NullPointerException. No field of the argument is set, and
 * no inject call returns normally. initialize has an empty body and the nested Builder has no
 * members, so the class holds no state and needs no set order of calls.
 */
package velrato.android.common.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.module.ViewModule_ProvidesActivityFactory;
import velrato.android.common.presentation.dialog.UserHeightDialogFragment;
import velrato.android.common.presentation.dialog.UserWeightDialogFragment;
import velrato.android.common.presentation.screen.equipmentfilter.view.FilterEquipmentAdapter;
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;
import velrato.android.common.presentation.widget.card.base.ActionCard;
import velrato.android.common.presentation.widget.card.base.BaseCardView;
import velrato.android.common.presentation.widget.card.base.DoubleButtonActionCard;
import velrato.android.common.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.presentation.widget.chip.BrandAwareChip;
import velrato.android.common.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget;
import velrato.android.common.presentation.widget.dayselector.DaySelectorWidget;
import velrato.android.common.presentation.widget.dialog.base.BrandAwareBaseDialog;
import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog;
import velrato.android.common.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText;
import velrato.android.common.presentation.widget.fab.BrandAwareFab;
import velrato.android.common.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.picker.base.BrandAwareNumberPicker;
import velrato.android.common.presentation.widget.radio.BrandAwareRadioButtonView;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.common.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar;

/**
 * Marked as Dagger-generated; it declares no fields, so every instance behaves the same and
 * nothing is shared between calls.
 */
@DaggerGenerated
public final class DaggerViewComponent implements ViewComponent {

    /**
     * Reads nothing from view; the throw happens whether view is null or not.
     */
    @Override
    public final void injectCircle(BrandAwareCircle view) {
        throw null;
    }

    @Override
    public final void injectCircledCharacter(BrandAwareCircledCharacter view) {
        throw null;
    }

    /**
     * Can be called any number of times or not at all; the empty body sets up nothing that the
     * inject methods later read.
     */
    @Override
    public final void initialize() {}

    @Override
    public final void injectToolbar(BrandAwareToolbar view) {
        throw null;
    }

    @Override
    public final void injectLoader(BrandAwareLoader view) {
        throw null;
    }

    @Override
    public final void injectBaseCardView(BaseCardView view) {
        throw null;
    }

    @Override
    public final void injectTextView(BrandAwareTextView view) {
        throw null;
    }

    /**
     * Cards follow the same pattern as widgets: the argument, here named card, is ignored and the
     * method throws.
     */
    @Override
    public final void injectActionCard(ActionCard card) {
        throw null;
    }

    @Override
    public final void injectDaySelectorWidget(DaySelectorWidget view) {
        throw null;
    }

    @Override
    public final void injectCheckBox(BrandAwareCheckBox view) {
        throw null;
    }

    @Override
    public final void injectChip(BrandAwareChip brandAwareChip) {
        throw null;
    }

    @Override
    public final void injectToggleOption(BrandAwareToggleOption brandAwareToggleOption) {
        throw null;
    }

    /**
     * Unlike the other inject methods, this one calls the view module's activity provider before
     * it throws.
     */
    @Override
    public final void injectRoundedCornersInputEditText(RoundedCornersInputEditText editText) {
        // Passes null as the argument and discards the result; any exception raised inside
        // provideActivity propagates before the throw below is reached.
        ViewModule_ProvidesActivityFactory.provideActivity(null);
        throw null;
    }

    @Override
    public final void injectNumberPicker(BrandAwareNumberPicker view) {
        throw null;
    }

    @Override
    public final void injectEditText(BrandAwareEditText view) {
        throw null;
    }

    @Override
    public final void injectFab(BrandAwareFab view) {
        throw null;
    }

    @Override
    public final void injectFabMenu(BrandAwareFabMenu fabMenu) {
        throw null;
    }

    @Override
    public final void injectFlatButton(BrandAwareFlatButton view) {
        throw null;
    }

    @Override
    public final void injectFilterButton(BrandAwareFilterButton view) {
        throw null;
    }

    @Override
    public final void injectImageView(BrandAwareImageView view) {
        throw null;
    }

    @Override
    public final void injectRaisedButton(BrandAwareRaisedButton view) {
        throw null;
    }

    @Override
    public final void injectRoundedButton(BrandAwareRoundedButton view) {
        throw null;
    }

    @Override
    public final void injectTabLayout(BrandAwareTabLayout view) {
        throw null;
    }

    /**
     * The parameter named object receives a NoContentView; like every other argument here, it is
     * never read.
     */
    @Override
    public final void injectNoContentView(NoContentView object) {
        throw null;
    }

    @Override
    public final void injectSearchBar(SearchBar searchBar) {
        throw null;
    }

    @Override
    public final void injectSwipeRefreshLayout(BrandAwareSwipeRefreshLayout refreshLayout) {
        throw null;
    }

    @Override
    public final void injectSwitch(BrandAwareSwitch brandAwareSwitcOhCompat) {
        throw null;
    }

    @Override
    public final void injectSubHeaderView(BrandAwareSubHeaderView subHeaderView) {
        throw null;
    }

    @Override
    public final void injectContentBaseWidget(ContentBaseWidget widget) {
        throw null;
    }

    @Override
    public final void injectRadioButtonView(BrandAwareRadioButtonView view) {
        throw null;
    }

    @Override
    public final void injectDoubleButtonActionCard(DoubleButtonActionCard doubleButtonActionCard) {
        throw null;
    }

    @Override
    public final void injectBaseDialog(BrandAwareBaseDialog brandAwareBaseDialog) {
        throw null;
    }

    @Override
    public final void injectRadioGroupDialog(RadioGroupDialog radioGroupDialog) {
        throw null;
    }

    /**
     * Takes FilterEquipmentAdapter's nested ViewHolder rather than a top-level view class; the
     * argument is not read before the throw.
     */
    @Override
    public final void injectFilterEquipmentViewHolder(FilterEquipmentAdapter.ViewHolder injectTo) {
        throw null;
    }

    /**
     * Dialog fragments are passed in the same way as views; the fragment is left untouched because
     * the method throws straight away.
     */
    @Override
    public final void injectHeightDialogFragment(UserHeightDialogFragment heightDialogFragment) {
        throw null;
    }

    @Override
    public final void injectWeightDialogFragment(UserWeightDialogFragment weightDialogFragment) {
        throw null;
    }

    /**
     * Declares no fields, constructors or methods, so an instance carries no configuration and
     * offers no way to build a DaggerViewComponent.
     */
    public static final class Builder {}
}
