/*
 * Holds one schedule event as public mutable fields that Moshi fills by name, so every field name
 * must match its JSON key exactly; the nested Instructor and ExternalLink objects follow the same
 * rule.
 */
package velrato.android.common.domain.api.schedule.jsonmodel;

import java.util.Collections;
import java.util.List;

/**
 * One event of a club schedule as the schedule API sends it; read and written by Moshi (the
 * explore card also caches events in this form, through a plain Moshi, which reads Java classes
 * but no Kotlin ones). Times are in seconds.
 */
public class SchedeleEventJsonModelRetroFit {
    public int activity_id;
    public String event_id;
    public int attendees;
    public long bookable_from_timestamp;
    /**
     * Boxed fields such as this one can take a JSON null, which Moshi rejects for the primitive
     * int and long fields.
     */
    public Integer bookable_before_duration;
    public String class_location;
    public String class_location_id;
    public String description;
    public boolean enough_credits;
    /**
     * event_start and event_end are in seconds, so they must be multiplied by 1000 for millisecond
     * APIs such as java.util.Date.
     */
    public long event_start;
    public long event_end;
    public int hide_participants_amount;
    public boolean is_full;
    public boolean is_instructor_pic;
    public Integer max_attendees;
    public int only_managers_book_members;
    public Integer service_cost;
    public String service_name;
    public Boolean too_late;
    public int joined;
    public boolean can_join_waiting_list;
    public int joinable;
    public int deleted;
    public boolean hide_from_client_view;
    public long cancel_before_duration;
    public String cancel_time_msg;
    public boolean is_refundable;
    public int schedule_id;
    /**
     * Starts as an empty list, so a response without instructors leaves it empty, while an
     * explicit JSON null still sets it to null.
     */
    public List<Instructor> instructors = Collections.emptyList();
    public ExternalLink external_link;
    public boolean covid19_booking_warning_enabled;

    public static class Instructor {
        public long member_id;
        public String name;
        public String picture;
    }

    public static class ExternalLink {
        public String title;
        public String url;
        public boolean open_in_browser;
    }
}
