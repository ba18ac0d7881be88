/*
 * Moshi fills ID and the three name fields from one instructor object; a field missing from it
 * stays null.
 */
package velrato.android.features.vod.domain.api.jsonmodel;

// Written in Java: the callers read these with a plain Moshi instance, whose reflective adapter
// takes Java classes only.

/** An instructor of a video; the full name may be absent. */
public class InstructorJsonModel extends IdentifiableJsonModel {
    public String firstName;
    public String lastName;
    public String fullName;
}
