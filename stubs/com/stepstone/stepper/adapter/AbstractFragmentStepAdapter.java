/* Stand-in for Android Material Stepper (com.stepstone.stepper, not served by Maven Central): only the members the app calls. */
package com.stepstone.stepper.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.stepstone.stepper.Step;

/** Supplies a stepper's steps as fragments; each step is created once and then found by position. */
public abstract class AbstractFragmentStepAdapter {
    protected final FragmentManager fragmentManager;
    protected final Context context;

    public AbstractFragmentStepAdapter(FragmentManager fragmentManager, Context context) {
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    public abstract int getCount();

    /** Creates the step for a position; it must be a Fragment. */
    public abstract Step createStep(int position);

    public static String tagOf(int position) {
        return "stepper:step:" + position;
    }

    /** The step shown at a position, created on first use. */
    public Step findStep(int position) {
        Fragment fragment = fragmentManager.findFragmentByTag(tagOf(position));
        if (fragment instanceof Step) {
            return (Step) fragment;
        }
        return createStep(position);
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
