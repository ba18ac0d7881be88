/*
 * Moshi fills ID, code and name from one equipment object of a video in the library response.
 */
package velrato.android.features.vod.domain.api.jsonmodel;

// Written in Java: the callers read these with a plain Moshi instance, whose reflective adapter
// takes Java classes only.

/** A piece of equipment a video uses: its code and display name. */
public class EquipmentJsonModel extends IdentifiableJsonModel {
    public String code;
    public String name;
}
