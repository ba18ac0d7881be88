/*
 * Holds the ID field shared by the category, equipment and instructor models, which Moshi fills
 * through the subclass.
 */
package velrato.android.features.vod.domain.api.jsonmodel;

// Written in Java: the callers read these with a plain Moshi instance, whose reflective adapter
// takes Java classes only.

/** A video-on-demand option (category, equipment, instructor) with its platform id. */
public abstract class IdentifiableJsonModel {
    public int ID;
}
