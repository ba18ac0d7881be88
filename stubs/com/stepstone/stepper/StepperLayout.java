/* Stand-in for Android Material Stepper (com.stepstone.stepper, not served by Maven Central): only the members the app calls. */
package com.stepstone.stepper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.stepstone.stepper.adapter.AbstractFragmentStepAdapter;

/**
 * Pages through the adapter's steps: the current step's fragment is shown above a bar with Back
 * and Next (Complete on the last step). Next asks the step to verify itself; a step with an error
 * stays. All steps are added at once and the others hidden, so every step keeps its view.
 */
public class StepperLayout extends LinearLayout {
    /** Events of the stepper. */
    public interface StepperListener {
        /**
         * Every event here comes without an argument, unlike the library's listener, whose
         * onCompleted gets the complete button, onError the VerificationError and onStepSelected
         * the new step position.
         */
        void onCompleted();

        void onError();

        void onStepSelected();

        void onReturn();
    }

    private final FrameLayout content;
    private final Button backButton;
    private final Button nextButton;
    private AbstractFragmentStepAdapter adapter;
    private StepperListener listener;
    private int currentStepPosition;
    private boolean completeButtonEnabled = true;

    public StepperLayout(Context context) {
        this(context, null);
    }

    public StepperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the step area and a bar with Back and Next buttons are built, and none of the
        // stepper's own attributes are read, unlike the library, which also draws the dots, tabs
        // or progress bar that its stepper type attribute asks for.
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new Button(context);
        backButton.setText("Back");
        nextButton = new Button(context);
        nextButton.setText("Next");
        bar.addView(backButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
    }

    public AbstractFragmentStepAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(AbstractFragmentStepAdapter adapter) {
        this.adapter = adapter;
        FragmentManager manager = adapter.getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment step = (Fragment) adapter.findStep(i);
            if (!step.isAdded()) {
                transaction.add(content.getId(), step, AbstractFragmentStepAdapter.tagOf(i));
            }
            if (i == currentStepPosition) transaction.show(step);
            else transaction.hide(step);
        }
        transaction.commitNowAllowingStateLoss();
        updateButtons();
    }

    public void setListener(StepperListener listener) {
        this.listener = listener;
    }

    public int getCurrentStepPosition() {
        return currentStepPosition;
    }

    public void setCurrentStepPosition(int position) {
        if (adapter == null || position < 0 || position >= adapter.getCount()) return;
        FragmentTransaction transaction = adapter.getFragmentManager().beginTransaction();
        transaction.hide((Fragment) adapter.findStep(currentStepPosition));
        transaction.show((Fragment) adapter.findStep(position));
        transaction.commitNowAllowingStateLoss();
        currentStepPosition = position;
        updateButtons();
        adapter.findStep(position).onSelected();
        if (listener != null) listener.onStepSelected();
    }

    public void setCompleteButtonEnabled(boolean enabled) {
        completeButtonEnabled = enabled;
        updateButtons();
    }

    public void setCompleteButtonColor(int color) {
        nextButton.setTextColor(ColorStateList.valueOf(color));
    }

    private void onBackClicked() {
        if (currentStepPosition > 0) {
            setCurrentStepPosition(currentStepPosition - 1);
        } else if (listener != null) {
            listener.onReturn();
        }
    }

    private void onNextClicked() {
        if (adapter == null) return;
        Step step = adapter.findStep(currentStepPosition);
        VerificationError error = step.verifyStep();
        if (error != null) {
            step.onError(error);
            if (listener != null) listener.onError();
            return;
        }
        if (isLastStep()) {
            if (listener != null) listener.onCompleted();
        } else {
            setCurrentStepPosition(currentStepPosition + 1);
        }
    }

    private boolean isLastStep() {
        return adapter != null && currentStepPosition == adapter.getCount() - 1;
    }

    private void updateButtons() {
        backButton.setVisibility(currentStepPosition > 0 ? VISIBLE : INVISIBLE);
        nextButton.setText(isLastStep() ? "Complete" : "Next");
        nextButton.setEnabled(!isLastStep() || completeButtonEnabled);
    }
}
