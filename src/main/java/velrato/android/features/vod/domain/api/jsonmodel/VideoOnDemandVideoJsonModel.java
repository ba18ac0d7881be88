/*
 * Moshi fills one video of the library response into these public fields; the sync stores the list
 * and derives filter options from its nested objects.
 */
package velrato.android.features.vod.domain.api.jsonmodel;

import java.util.ArrayList;
import java.util.List;

// Written in Java: the callers read these with a plain Moshi instance, whose reflective adapter
// takes Java classes only.

/**
 * One video of the video-on-demand library: duration in seconds, its images, focus, categories,
 * equipment, instructors and difficulty.
 */
public class VideoOnDemandVideoJsonModel {
    public long ID;
    public String name;
    public String description;
    /**
     * Boxed, so a video without a duration or calorie count leaves null instead of 0.
     */
    public Integer duration;
    public Integer calories;
    /**
     * Nested fields start non-null, so a key absent from the JSON still leaves an empty object or
     * list for the option lists built in DownloadVideoOnDemandContent.
     */
    public Images images = new Images();
    public List<Focus> focus = new ArrayList<>();
    public List<CategoryJsonModel> category = new ArrayList<>();
    public List<EquipmentJsonModel> equipment = new ArrayList<>();
    public List<InstructorJsonModel> instructors = new ArrayList<>();
    public DifficultyJsonModel difficulty = new DifficultyJsonModel();

    /** The image addresses of a video. */
    public static class Images {
        public String thumb;
    }

    /** A body focus of a video: its code and display name. */
    public static class Focus {
        public String code;
        public String name;
    }
}
