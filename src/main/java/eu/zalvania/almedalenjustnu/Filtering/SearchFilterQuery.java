/*
 * Combines the criteria of a SearchFilterSelections into one predicate: an attribute check, a time
 * window, case-insensitive matching on several category fields and an optional free-text search.
 * The constructor copies each selection list into a case-insensitive TreeSet once, so
 * matchesFilter only does set lookups for each event. An empty selection places no restriction on
 * its category.
 */
package eu.zalvania.almedalenjustnu.Filtering;

import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Helpers.Utils;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.SearchFilterSelections;

import java.util.ArrayList;
import java.util.TreeSet;

public class SearchFilterQuery implements FilterQuery {

    private final SearchFilterSelections sel;
    private final boolean ignoreFreetext;

    /**
     * CASE_INSENSITIVE_ORDER makes contains ignore case, so "English" in the selection matches
     * "english" on the event, and entries that differ only in case collapse into one.
     */
    private final TreeSet<String> eventForms = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> eventTypes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> places = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> topics = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> languages = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> organisationTypes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
    private final TreeSet<String> organizers = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * ignoreFreetext skips the free-text test, so the other criteria can be checked on their own.
     */
    public SearchFilterQuery(SearchFilterSelections sel, boolean ignoreFreetext){
        this.sel = sel;
        this.ignoreFreetext = ignoreFreetext;

        eventForms.addAll(sel.eventForms);
        eventTypes.addAll(sel.eventTypes);
        places.addAll(sel.places);
        topics.addAll(sel.topics);
        languages.addAll(sel.languages);
        organisationTypes.addAll(sel.organisationTypes);
        organizers.addAll(sel.organizers);
    }

    @Override
    public boolean matchesFilter(Event event){
        // All checks are joined with AND and stop at the first failure; the topic check passes if
        // either the topic or the sub topic is selected. The free-text scan, the most costly
        // check, runs last.
        return Utils.hasFlag(event.attributes, sel.attributes)
            && matchesTime(sel.start_time, sel.end_time, event.start_time, event.end_time)
            // STRING COMPARE
            && matchesAnyInSet(languages, event.language, false)
            && (matchesAnyInSet(topics, event.topic, false) || matchesAnyInSet(topics, event.sub_topic, false))
            && matchesAnyInSet(eventForms, event.event_form, false)
            && matchesAnyInSet(eventTypes, event.event_type, false)
            && matchesAnyInSet(organizers, event.organizer, true)
            && matchesAnyInSet(organisationTypes, event.organisation_type, false)
            && matchesAnyInSet(places, event.place, false)
            // TEXT COMPARE
            && (ignoreFreetext || matchesWholeSet(sel.freeTextWords, event,
                String.valueOf(event.externalid), event.tags, event.topic, event.sub_topic, event.place,
                event.place_description, event.title, event.description, event.resume, event.participants,
                event.organizer));
    }

    /**
     * An empty set accepts any value. With splitBySemicolon the value is split on ";" by
     * StringUtils.split and one selected piece is enough; for example, organizer "A;B" matches a
     * set holding "b".
     */
    private static boolean matchesAnyInSet(TreeSet<String> set, String value, boolean splitBySemicolon){
        if(set.size() == 0){
            return true;
        }
        if(splitBySemicolon){
            for (String s : StringUtils.split(value, ";")) {
                if(set.contains(s)){
                    return true;
                }
            }
            return false;
        }
        return set.contains(value);
    }

    /**
     * Passes when one single field contains every filter word as a lowercase substring; the words
     * cannot be spread across fields. Example: words [park, music] match the title "Music in the
     * Park" but not a title "Music" with the place "Park". No words, or no fields, means a pass.
     */
    private static boolean matchesWholeSet(ArrayList<String> filterComparisons, Event event, String... values){
        if(filterComparisons.size() == 0 || values.length == 0) return true;

        for (String value : values) {
            value = value.toLowerCase();

            boolean match = true;
            for (String filter : filterComparisons) {
                if(!value.contains(filter.toLowerCase())){
                    match = false;
                    break;
                }
            }
            if(match){
                return true;
            }
        }
        return false;
    }

    /**
     * A bound of 0 means no bound. Example: start 0 and end 1000 accept an event ending at 1000
     * and reject one ending at 1001, whatever its start.
     */
    private static boolean matchesTime(long start, long end, long start_time, long end_time){
        boolean matches = true;
        if(start != 0L && start_time < start){
            matches = false;
        }
        if(end != 0L && end_time > end){
            matches = false;
        }
        return matches;
    }
}
