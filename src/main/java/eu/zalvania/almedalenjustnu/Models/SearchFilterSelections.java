/*
 * Holds the search filter choices, namely the attribute mask, the cancelled flag, the time bounds,
 * the counts and the string selection lists, and implements Parcelable so they can be put in a
 * Bundle or Intent. A Parcel is read by position, so writeToParcel and the Parcel constructor must
 * handle the fields in the same order and with matching types.
 */
package eu.zalvania.almedalenjustnu.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchFilterSelections implements Parcelable {
    public int attributes;
    public boolean cancelled;
    public long start_time;
    public long end_time;
    public int organizersCount;
    public int eventTypesCount;

    /**
     * These lists are initialised at declaration, so the readStringList calls in the Parcel
     * constructor fill lists that start out empty.
     */
    public ArrayList<String>
            eventForms = new ArrayList<>(),
            eventTypes = new ArrayList<>(),
            places = new ArrayList<>(),
            topics = new ArrayList<>(),
            languages = new ArrayList<>(),
            organisationTypes = new ArrayList<>(),
            organizers = new ArrayList<>(),
            freeTextWords = new ArrayList<>();

    public SearchFilterSelections() {
    }

    /**
     * Resets the numbers and the flag to zero or false and empties the selection lists named
     * below.
     */
    public void clear() {
        attributes = 0;
        cancelled = false;
        start_time = 0;
        end_time = 0;
        organizersCount = 0;
        eventTypesCount = 0;

        eventForms.clear();
        eventTypes.clear();
        places.clear();
        topics.clear();
        languages.clear();
        organisationTypes.clear();
        organizers.clear();
    }

    protected SearchFilterSelections(Parcel in) {
        attributes = in.readInt();
        // The boolean travels as an int, 1 for true and 0 for false, matching writeToParcel; any
        // other value reads as false.
        cancelled = in.readInt() == 1;
        start_time = in.readLong();
        end_time = in.readLong();
        organizersCount = in.readInt();
        eventTypesCount = in.readInt();

        in.readStringList(eventForms);
        in.readStringList(eventTypes);
        in.readStringList(places);
        in.readStringList(topics);
        in.readStringList(languages);
        in.readStringList(organisationTypes);
        in.readStringList(organizers);
        in.readStringList(freeTextWords);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(attributes);
        dest.writeInt(cancelled ? 1 : 0);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeInt(organizersCount);
        dest.writeInt(eventTypesCount);

        dest.writeStringList(eventForms);
        dest.writeStringList(eventTypes);
        dest.writeStringList(places);
        dest.writeStringList(topics);
        dest.writeStringList(languages);
        dest.writeStringList(organisationTypes);
        dest.writeStringList(organizers);
        dest.writeStringList(freeTextWords);
    }

    /**
     * Parcelable requires this public static CREATOR, which rebuilds an object through the Parcel
     * constructor.
     */
    public static final Creator<SearchFilterSelections> CREATOR = new Creator<SearchFilterSelections>() {
        @Override
        public SearchFilterSelections createFromParcel(Parcel in) {
            return new SearchFilterSelections(in);
        }

        @Override
        public SearchFilterSelections[] newArray(int size) {
            return new SearchFilterSelections[size];
        }
    };
}
