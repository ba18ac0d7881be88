/* Stand-in for Android Material Stepper (com.stepstone.stepper, not served by Maven Central): only the members the app calls. */
package com.stepstone.stepper;

/** Why a step can not be left yet. */
public class VerificationError {
    private final String errorMessage;

    public VerificationError() {
        this("");
    }

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
