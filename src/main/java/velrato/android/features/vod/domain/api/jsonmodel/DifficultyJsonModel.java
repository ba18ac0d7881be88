/*
 * Holds one video's difficulty as Moshi reads it; it declares its own ID instead of extending
 * IdentifiableJsonModel.
 */
package velrato.android.features.vod.domain.api.jsonmodel;

// Written in Java: the callers read these with a plain Moshi instance, whose reflective adapter
// takes Java classes only.

/** A difficulty level of a video. */
public class DifficultyJsonModel {
    public int ID;
    public String name;
}
