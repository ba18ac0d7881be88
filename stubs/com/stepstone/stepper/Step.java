/* Stand-in for Android Material Stepper (com.stepstone.stepper, not served by Maven Central): only the members the app calls. */
package com.stepstone.stepper;

/** One page of a stepper; it may hold the user on it by returning an error. */
public interface Step {
    VerificationError verifyStep();

    void onSelected();

    void onError(VerificationError error);
}
