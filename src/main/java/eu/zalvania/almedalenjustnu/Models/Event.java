/*
 * Represents one program event both as a database row and as the object that the UI and the
 * sharing code read. populate fills the fields from a Cursor row of the events table and then
 * calls postProcess, which derives the two Date fields from the millisecond times. getValues maps
 * the fields back to column names for storage. getField picks a string attribute by numeric field
 * code, getContact1 and getContact2 bundle the two sets of contact columns into ContactPerson
 * objects, and the calendar description and share address are built from the same fields.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.content.ContentValues;
import android.database.Cursor;

import eu.zalvania.almedalenjustnu.Helpers.ShareEventHelper;
import eu.zalvania.almedalenjustnu.Models.Interfaces.ISelectable;
import eu.zalvania.almedalenjustnu.Models.Interfaces.IUpdateable;

import java.util.Date;

public class Event implements IUpdateable, ISelectable {
    /**
     * Field codes accepted by getField; any other value makes it return an empty string.
     */
    public static final int FIELD_ORGANISATION_TYPE = 1;
    public static final int FIELD_ORGANISATION = 2;
    public static final int FIELD_EVENT_TYPE = 3;
    public static final int FIELD_EVENT_FORM = 4;
    public static final int FIELD_PLACE = 5;
    public static final int FIELD_TOPIC = 6;
    public static final int FIELD_LANGUAGE = 7;
    public static final int FIELD_TAGS = 8;

    /**
     * isPoliticalParty matches this exactly and case-sensitively against organisation_type.
     */
    public static final String POLITICAL_PARTY = "Riksdagsparti";

    public static final String TABLE_NAME = "events";

    public static final String KEY_ID = "_id";
    public static final String KEY_LAST_MODIFIED = "last_modified";
    public static final String KEY_IS_DELETED = "is_deleted";
    /**
     * populate reads this column, but getValues does not put it, so the favorite flag is not
     * written through that map.
     */
    public static final String KEY_FAVORITE = "is_favorite";

    public long last_modified;

    public int _id;
    public int externalid;

    /**
     * Neither populate nor getValues touches distance, so it holds only what other code sets on
     * this object.
     */
    public int distance;

    public int is_cancelled;
    public int is_deleted;
    public String place_description;
    public String place;
    public String event_form;
    public String title;
    public String event_type;
    public String organizer;
    public String organisation_type;

    /**
     * These long values go straight to java.util.Date, which reads them as milliseconds since the
     * epoch.
     */
    public long start_time;
    public long end_time;

    /**
     * postProcess derives these from start_time and end_time, and they are not stored; they go
     * stale if the long times change without another postProcess call.
     */
    public Date start_time_date;
    public Date end_time_date;
    public String language;


    public double latitude;
    public double longitude;

    public String topic;
    public String sub_topic;
    public String resume;
    public String description;
    public String participants;
    public String tags;

    public String homepage;
    public String twitter;
    public String facebook;

    public int attributes;

    public boolean is_favorite;

    public String contact_person1_title;
    public String contact_person1_name;
    public String contact_person1_email;
    public String contact_person1_mobile;
    public String contact_person1_organisation;
    public String contact_person2_title;
    public String contact_person2_name;
    public String contact_person2_email;
    public String contact_person2_mobile;
    public String contact_person2_organisation;
    public String live_stream_url;

    public Event() {
    }

    /**
     * Returns the raw field value, which may be null when the column was null; for example,
     * getField(FIELD_PLACE, e) returns e.place and getField(0, e) returns "".
     */
    public static String getField(int field, Event event) {
        switch (field) {
            case FIELD_EVENT_TYPE:
                return event.event_type;
            case FIELD_ORGANISATION:
                return event.organizer;
            case FIELD_ORGANISATION_TYPE:
                return event.organisation_type;
            case FIELD_EVENT_FORM:
                return event.event_form;
            case FIELD_PLACE:
                return event.place;
            case FIELD_TOPIC:
                return event.topic;
            case FIELD_LANGUAGE:
                return event.language;
            case FIELD_TAGS:
                return event.tags;
            default:
                return "";
        }
    }

    /**
     * organisation_type must be non-null here, since equals is called on it.
     */
    public boolean isPoliticalParty() {
        return organisation_type.equals(POLITICAL_PARTY);
    }

    @Override
    public int getId() {
        return _id;
    }

    @Override
    public ContentValues getValues() {
        // _id, distance, is_favorite and the Date fields are not put; every other field maps to a
        // column of the same name.
        ContentValues values = new ContentValues();
        values.put("externalid", externalid);
        values.put("last_modified", last_modified);
        values.put("is_cancelled", is_cancelled);
        values.put("is_deleted", is_deleted);
        values.put("title", title);
        values.put("event_form", event_form);
        values.put("event_type", event_type);
        values.put("organizer", organizer);
        values.put("organisation_type", organisation_type);
        values.put("start_time", start_time);
        values.put("end_time", end_time);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("topic", topic);
        values.put("sub_topic", sub_topic);
        values.put("resume", resume);
        values.put("description", description);
        values.put("participants", participants);
        values.put("tags", tags);
        values.put("language", language);
        values.put("place", place);
        values.put("place_description", place_description);
        values.put("homepage", homepage);
        values.put("twitter", twitter);
        values.put("facebook", facebook);
        values.put("live_stream_url", live_stream_url);
        values.put("attributes", attributes);
        values.put("contact_person1_name", contact_person1_name);
        values.put("contact_person1_email", contact_person1_email);
        values.put("contact_person1_mobile", contact_person1_mobile);
        values.put("contact_person1_organisation", contact_person1_organisation);
        values.put("contact_person1_title", contact_person1_title);

        values.put("contact_person2_name", contact_person2_name);
        values.put("contact_person2_email", contact_person2_email);
        values.put("contact_person2_mobile", contact_person2_mobile);
        values.put("contact_person2_organisation", contact_person2_organisation);
        values.put("contact_person2_title", contact_person2_title);

        return values;
    }

    /**
     * Each call builds a new ContactPerson from the current field values, so later field changes
     * do not show in an earlier result.
     */
    public ContactPerson getContact1() {
        return new ContactPerson(contact_person1_name, contact_person1_email, contact_person1_mobile, contact_person1_organisation, contact_person1_title);
    }

    public ContactPerson getContact2() {
        return new ContactPerson(contact_person2_name, contact_person2_email, contact_person2_mobile, contact_person2_organisation, contact_person2_title);
    }

    public int getExternalid() {
        return externalid;
    }

    /**
     * Returns the title, which ShareEventHelper uses as the share subject.
     */
    @Override
    public String toString() {
        return title;
    }

    @Override
    public void populate(Cursor cursor) {
        // The cursor must be positioned on a row that contains every column read below, since
        // getColumnIndex returns -1 for a missing column.
        this._id = cursor.getInt(cursor.getColumnIndex(KEY_ID));
        this.externalid = cursor.getInt(cursor.getColumnIndex("externalid"));
        this.last_modified = cursor.getLong(cursor.getColumnIndex("last_modified"));
        this.is_cancelled = cursor.getInt(cursor.getColumnIndex("is_cancelled"));
        this.is_deleted = cursor.getInt(cursor.getColumnIndex("is_deleted"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.event_form = cursor.getString(cursor.getColumnIndex("event_form"));
        this.event_type = cursor.getString(cursor.getColumnIndex("event_type"));
        this.organizer = cursor.getString(cursor.getColumnIndex("organizer"));
        this.organisation_type = cursor.getString(cursor.getColumnIndex("organisation_type"));
        this.start_time = cursor.getLong(cursor.getColumnIndex("start_time"));
        this.end_time = cursor.getLong(cursor.getColumnIndex("end_time"));
        this.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
        this.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
        this.topic = cursor.getString(cursor.getColumnIndex("topic"));
        this.sub_topic = cursor.getString(cursor.getColumnIndex("sub_topic"));
        this.resume = cursor.getString(cursor.getColumnIndex("resume"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));
        this.participants = cursor.getString(cursor.getColumnIndex("participants"));
        this.tags = cursor.getString(cursor.getColumnIndex("tags"));
        this.language = cursor.getString(cursor.getColumnIndex("language"));
        this.place = cursor.getString(cursor.getColumnIndex("place"));
        this.place_description = cursor.getString(cursor.getColumnIndex("place_description"));
        this.homepage = cursor.getString(cursor.getColumnIndex("homepage"));
        this.twitter = cursor.getString(cursor.getColumnIndex("twitter"));
        this.facebook = cursor.getString(cursor.getColumnIndex("facebook"));
        this.live_stream_url = cursor.getString(cursor.getColumnIndex("live_stream_url"));
        this.attributes = cursor.getInt(cursor.getColumnIndex("attributes"));
        // The flag is stored as an integer, and any value other than 1 gives false.
        this.is_favorite = cursor.getInt(cursor.getColumnIndex(KEY_FAVORITE)) == 1;
        this.contact_person1_name = cursor.getString(cursor.getColumnIndex("contact_person1_name"));
        this.contact_person1_email = cursor.getString(cursor.getColumnIndex("contact_person1_email"));
        this.contact_person1_mobile = cursor.getString(cursor.getColumnIndex("contact_person1_mobile"));
        this.contact_person1_organisation = cursor.getString(cursor.getColumnIndex("contact_person1_organisation"));
        this.contact_person1_title = cursor.getString(cursor.getColumnIndex("contact_person1_title"));

        this.contact_person2_name = cursor.getString(cursor.getColumnIndex("contact_person2_name"));
        this.contact_person2_email = cursor.getString(cursor.getColumnIndex("contact_person2_email"));
        this.contact_person2_mobile = cursor.getString(cursor.getColumnIndex("contact_person2_mobile"));
        this.contact_person2_organisation = cursor.getString(cursor.getColumnIndex("contact_person2_organisation"));
        this.contact_person2_title = cursor.getString(cursor.getColumnIndex("contact_person2_title"));

        // Must run after start_time and end_time are set, so that the Date fields match them.
        postProcess();
    }

    /**
     * resume must be non-null because the StringBuilder constructor rejects null, while a null
     * place_description or place is appended as the text "null". The output lines are resume, a
     * blank line, place_description, place, a blank line, then the event's web address.
     */
    public String getCalendarDescription() {
        return new StringBuilder(resume).append("\n\n")
                .append(place_description).append("\n")
                .append(place).append("\n\n")
                .append(ShareEventHelper.getEventExternalUrl(this)).toString();
    }

    /**
     * tags must be non-null for the same reason; for example, tags "a,b", place_description "P"
     * and place "Q" give "a,b,P,Q".
     */
    public String getKeywords() {
        return new StringBuilder(tags).append(",").append(place_description).append(",").append(place).toString();
    }

    /**
     * Call this after changing start_time or end_time on an existing object; populate already does
     * so.
     */
    public void postProcess() {
        start_time_date = new Date(start_time);
        end_time_date = new Date(end_time);
    }

    /**
     * Names the _id column and the events table for code that works through the ISelectable and
     * IUpdateable interfaces.
     */
    @Override
    public String getIdColumn() {
        return KEY_ID;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
