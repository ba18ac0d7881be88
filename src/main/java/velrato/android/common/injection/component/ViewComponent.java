/*
 * Declares injection for the shared brand-aware widgets, cards, dialogs, two dialog fragments and
 * one adapter view holder. Each target has an abstract inject* method that the implementation
 * fills, plus a default inject overload that only forwards to it. Adding a target therefore means
 * adding both, or callers that use inject(...) will not compile. The instance callers get from
 * ApplicationComponent.viewComponent(view) comes from CommonInjector, not from
 * ApplicationComponent's own accessors.
 */
package velrato.android.common.injection.component;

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
 * Injects the shared brand-aware views, dialogs and view holders. Callers use inject(view); each
 * overload points at the named method the component implements.
 */
public interface ViewComponent {
  /**
   * This is abstract and takes no arguments. None of the defaults here call it, so this interface
   * enforces no order between it and the inject methods.
   */
  void initialize();

  void injectCircle(BrandAwareCircle view);

  void injectCircledCharacter(BrandAwareCircledCharacter view);

  void injectToolbar(BrandAwareToolbar view);

  void injectLoader(BrandAwareLoader view);

  /**
   * BaseCardView, ActionCard and DoubleButtonActionCard each have their own method. Java binds an
   * overload to the argument's static type, so a card held in a variable of a broader card type
   * can reach a different method than its runtime class would suggest.
   */
  void injectBaseCardView(BaseCardView view);

  void injectTextView(BrandAwareTextView view);

  void injectActionCard(ActionCard card);

  void injectDaySelectorWidget(DaySelectorWidget view);

  void injectCheckBox(BrandAwareCheckBox view);

  void injectChip(BrandAwareChip brandAwareChip);

  void injectToggleOption(BrandAwareToggleOption brandAwareToggleOption);

  /**
   * RoundedCornersInputEditText and BrandAwareEditText are separate targets, and each inject
   * overload reaches only its own method.
   */
  void injectRoundedCornersInputEditText(RoundedCornersInputEditText editText);

  void injectNumberPicker(BrandAwareNumberPicker view);

  void injectEditText(BrandAwareEditText view);

  void injectFab(BrandAwareFab view);

  void injectFabMenu(BrandAwareFabMenu fabMenu);

  void injectFlatButton(BrandAwareFlatButton view);

  void injectFilterButton(BrandAwareFilterButton view);

  void injectImageView(BrandAwareImageView view);

  void injectRaisedButton(BrandAwareRaisedButton view);

  void injectRoundedButton(BrandAwareRoundedButton view);

  void injectTabLayout(BrandAwareTabLayout view);

  void injectNoContentView(NoContentView object);

  void injectSearchBar(SearchBar searchBar);

  void injectSwipeRefreshLayout(BrandAwareSwipeRefreshLayout refreshLayout);

  void injectSwitch(BrandAwareSwitch brandAwareSwitcOhCompat);

  void injectSubHeaderView(BrandAwareSubHeaderView subHeaderView);

  void injectContentBaseWidget(ContentBaseWidget widget);

  void injectRadioButtonView(BrandAwareRadioButtonView view);

  void injectDoubleButtonActionCard(DoubleButtonActionCard doubleButtonActionCard);

  /**
   * The base dialog and the radio group dialog have separate methods. As with the cards, the
   * method taken follows the static type at the call site.
   */
  void injectBaseDialog(BrandAwareBaseDialog brandAwareBaseDialog);

  void injectRadioGroupDialog(RadioGroupDialog radioGroupDialog);

  /**
   * This target is a nested ViewHolder of FilterEquipmentAdapter, so the holder is injected, not
   * the adapter.
   */
  void injectFilterEquipmentViewHolder(FilterEquipmentAdapter.ViewHolder injectTo);

  /**
   * The height and weight dialog fragments are injected through this view component.
   * FragmentComponent lists only the bottom sheet filter and carousel fragments.
   */
  void injectHeightDialogFragment(UserHeightDialogFragment heightDialogFragment);

  void injectWeightDialogFragment(UserWeightDialogFragment weightDialogFragment);

  /**
   * Each default overload below is a one-line forward with no null check, so a null argument is
   * passed straight on. Because every overload shares the name inject, a call with an untyped null
   * is ambiguous and will not compile.
   */
  default void inject(BrandAwareCircle view) {
    injectCircle(view);
  }

  default void inject(BrandAwareCircledCharacter view) {
    injectCircledCharacter(view);
  }

  default void inject(BrandAwareToolbar view) {
    injectToolbar(view);
  }

  default void inject(BrandAwareLoader view) {
    injectLoader(view);
  }

  /**
   * This reaches injectBaseCardView only when the static type is BaseCardView, or a subtype that
   * has no closer overload in this interface.
   */
  default void inject(BaseCardView view) {
    injectBaseCardView(view);
  }

  default void inject(BrandAwareTextView view) {
    injectTextView(view);
  }

  default void inject(ActionCard card) {
    injectActionCard(card);
  }

  default void inject(DaySelectorWidget view) {
    injectDaySelectorWidget(view);
  }

  default void inject(BrandAwareCheckBox view) {
    injectCheckBox(view);
  }

  default void inject(BrandAwareChip brandAwareChip) {
    injectChip(brandAwareChip);
  }

  default void inject(BrandAwareToggleOption brandAwareToggleOption) {
    injectToggleOption(brandAwareToggleOption);
  }

  default void inject(RoundedCornersInputEditText editText) {
    injectRoundedCornersInputEditText(editText);
  }

  default void inject(BrandAwareNumberPicker view) {
    injectNumberPicker(view);
  }

  default void inject(BrandAwareEditText view) {
    injectEditText(view);
  }

  default void inject(BrandAwareFab view) {
    injectFab(view);
  }

  /**
   * A variable typed BrandAwareFabMenu always reaches injectFabMenu, because the exact-type
   * overload wins over any broader one.
   */
  default void inject(BrandAwareFabMenu fabMenu) {
    injectFabMenu(fabMenu);
  }

  default void inject(BrandAwareFlatButton view) {
    injectFlatButton(view);
  }

  default void inject(BrandAwareFilterButton view) {
    injectFilterButton(view);
  }

  default void inject(BrandAwareImageView view) {
    injectImageView(view);
  }

  default void inject(BrandAwareRaisedButton view) {
    injectRaisedButton(view);
  }

  default void inject(BrandAwareRoundedButton view) {
    injectRoundedButton(view);
  }

  default void inject(BrandAwareTabLayout view) {
    injectTabLayout(view);
  }

  default void inject(NoContentView object) {
    injectNoContentView(object);
  }

  default void inject(SearchBar searchBar) {
    injectSearchBar(searchBar);
  }

  default void inject(BrandAwareSwipeRefreshLayout refreshLayout) {
    injectSwipeRefreshLayout(refreshLayout);
  }

  default void inject(BrandAwareSwitch brandAwareSwitcOhCompat) {
    injectSwitch(brandAwareSwitcOhCompat);
  }

  default void inject(BrandAwareSubHeaderView subHeaderView) {
    injectSubHeaderView(subHeaderView);
  }

  default void inject(ContentBaseWidget widget) {
    injectContentBaseWidget(widget);
  }

  default void inject(BrandAwareRadioButtonView view) {
    injectRadioButtonView(view);
  }

  default void inject(DoubleButtonActionCard doubleButtonActionCard) {
    injectDoubleButtonActionCard(doubleButtonActionCard);
  }

  default void inject(BrandAwareBaseDialog brandAwareBaseDialog) {
    injectBaseDialog(brandAwareBaseDialog);
  }

  default void inject(RadioGroupDialog radioGroupDialog) {
    injectRadioGroupDialog(radioGroupDialog);
  }

  /**
   * The nested type is part of the signature, so a holder from another adapter does not match this
   * overload.
   */
  default void inject(FilterEquipmentAdapter.ViewHolder injectTo) {
    injectFilterEquipmentViewHolder(injectTo);
  }

  default void inject(UserHeightDialogFragment heightDialogFragment) {
    injectHeightDialogFragment(heightDialogFragment);
  }

  default void inject(UserWeightDialogFragment weightDialogFragment) {
    injectWeightDialogFragment(weightDialogFragment);
  }

}
