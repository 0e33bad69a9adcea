/*
 * Shows one event's details, loaded from the event repository by the id stored in the fragment
 * arguments. newInstance stores the id, onAttach takes the host activity as the navigator used by
 * the map button, and onCreateView inflates the layout, wires the three buttons and fills every
 * view through parseArguments. External link rows and the live stream row carry their address as
 * the view tag and send clicks to the fragment's own onClick, which opens them in a browser. The
 * loaded event is kept in mEvent, which each button listener reads and skips when it is null.
 */
package eu.zalvania.almedalenjustnu.Fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import eu.zalvania.almedalenjustnu.Data.Repositories.EventRepository;
import eu.zalvania.almedalenjustnu.FragmentCallbacks.FragmentNavigator;
import eu.zalvania.almedalenjustnu.Helpers.CalendarHelper;
import eu.zalvania.almedalenjustnu.Helpers.DateHelper;
import eu.zalvania.almedalenjustnu.Helpers.DistanceHelper;
import eu.zalvania.almedalenjustnu.Helpers.ShareEventHelper;
import eu.zalvania.almedalenjustnu.Helpers.StringUtils;
import eu.zalvania.almedalenjustnu.Helpers.Utils;
import eu.zalvania.almedalenjustnu.Models.ContactPerson;
import eu.zalvania.almedalenjustnu.Models.Enums.EventAttributes;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.R;
import eu.zalvania.almedalenjustnu.databinding.FragmentEventDetailBinding;
import eu.zalvania.almedalenjustnu.databinding.ListitemExternalLinkBinding;

public class EventDetailFragment extends Fragment implements View.OnClickListener {
    private FragmentEventDetailBinding binding;
	/**
	 * Kept from onCreateView so addExternalLink can inflate link rows later in the same pass.
	 */
	private LayoutInflater inflater;
    /**
     * Reassigned for every link row, so only the most recently added row's binding is held here.
     */
    private ListitemExternalLinkBinding listItemBinding;

	/**
	 * Replaced in parseArguments by whatever the repository returns, which may be null.
	 */
	private Event mEvent = new Event();
	private FragmentNavigator callback;

	/**
	 * Argument key under which newInstance stores the event id and parseArguments reads it back.
	 */
	public final static String EVENT_ID_KEY = "_id";

	private View.OnClickListener btnMap_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mEvent == null) return;
			// Navigation goes through the host activity captured in onAttach, so this listener
			// relies on the fragment being attached.
			MapFragment fragment = MapFragment.newInstance(mEvent._id);
			callback.showFragment(fragment);
		}
	};

	private View.OnClickListener btnFavorite_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Spara
			if(mEvent == null) { ((ToggleButton)v).setChecked(false); return; }
			// toggleFavorite receives the state the tap produced and returns the stored state; the
			// calendar is then synced with the event, and the button is set to the returned value
			// so it shows what was saved rather than what was tapped.
			EventRepository repository  = new EventRepository(getActivity());
			boolean isFavorite = repository.toggleFavorite(mEvent, ((ToggleButton)v).isChecked());
            new CalendarHelper(getActivity()).syncEvent(mEvent);
			((ToggleButton)v).setChecked(isFavorite);
		}
	};

	private View.OnClickListener btnShare_Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mEvent == null) return;
			ShareEventHelper.shareEvent(getActivity(), mEvent);
		}
	};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = FragmentEventDetailBinding.inflate(inflater, container, false);
        // The list starts empty and hidden; addExternalLink reveals it when the first row is
        // added, so events without links show no list at all.
        binding.eventLinkList.removeAllViews();
        binding.eventLinkList.setVisibility(View.GONE);
		binding.eventDetailBtnMap.setOnClickListener(btnMap_Click);
		binding.eventDetailBtnFavorite.setOnClickListener(btnFavorite_Click);
		binding.eventDetailBtnShare.setOnClickListener(btnShare_Click);

		// Must run after the binding and inflater are set, because it fills views and inflates
		// link rows.
		parseArguments();
		return binding.getRoot();
    }

    @Override
	public void onAttach(Context context){
		super.onAttach(context);
		// The host activity must implement FragmentNavigator, otherwise this cast throws
		// ClassCastException on attach.
		callback = (FragmentNavigator)context;
	}

	/**
	 * Keeping the id in the arguments bundle lets the system recreate the fragment with the same
	 * event.
	 */
	public static EventDetailFragment newInstance(long id){
		EventDetailFragment fragment = new EventDetailFragment();

		Bundle args = new Bundle();
		args.putLong(EVENT_ID_KEY, id);
		fragment.setArguments(args);

		return fragment;
	}

	private void parseArguments(){
		if(getArguments() != null){
			// load event from db
			long eventId = getArguments().getLong(EVENT_ID_KEY, 0);
			// A missing id reads as 0. If no event is returned, every view keeps its layout
			// defaults and the map, favourite and share buttons do nothing.
			mEvent = new EventRepository(getActivity()).getEvent(eventId);

			if(mEvent != null){
				// assign event's data to views
				binding.eventDetailTitle.setText(StringUtils.safe(mEvent.title));

				if(mEvent.is_cancelled == 1)
				{
					// The prefix is ten characters including its trailing space, so the span over
					// 0 to 10 styles exactly the prefix and leaves the title in its normal
					// appearance.
					SpannableString text = new SpannableString("INSTÄLLT! " + mEvent.title);
					TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(getActivity(), R.style.EventTitleCancelledLarge);
					text.setSpan(textAppearanceSpan, 0, 10, 0);
					binding.eventDetailTitle.setText(text);
				}

				// Semicolon-separated organizers are shown one per line.
				binding.eventDetailOrganizer.setText(StringUtils
						.safe(mEvent.organizer)
						.replace(';', '\n'));
				binding.eventDetailDistance.setText(DistanceHelper.formatDistance(mEvent.distance));
				// Reads as date, start time, a dash and end time.
				binding.eventDetailDatetime.setText(DateHelper.formatDayMonthYear(mEvent.start_time_date) + " " +
						DateHelper.formatTime(mEvent.start_time_date) + " - " +
						DateHelper.formatTime(mEvent.end_time_date));
				binding.eventDetailPlace.setText(StringUtils.safe(mEvent.place));
				binding.eventDetailPlaceDesc.setVisibility((StringUtils.isEmpty(mEvent.place_description) ? View.GONE : View.VISIBLE));
				binding.eventDetailPlaceDesc.setText(StringUtils.safe(mEvent.place_description));
				binding.eventDetailResume.setText(StringUtils.safe(mEvent.resume));
				binding.eventDetailEventType.setText(StringUtils.safe(mEvent.event_type));
				// With an empty sub topic only the topic is shown; otherwise the two are joined as
				// "topic, sub topic".
				binding.eventDetailTopics.setText(StringUtils.safe(mEvent.sub_topic).isEmpty()
						? StringUtils.safe(mEvent.topic)
						: StringUtils.safe(mEvent.topic) + ", " + StringUtils.safe(mEvent.sub_topic) );
				binding.eventDetailLanguage.setText(StringUtils.safe(mEvent.language));
				binding.eventDetailBtnFavorite.setChecked(mEvent.is_favorite);
				binding.eventDetailAttributes.setAttributesMask(mEvent.attributes);
				// Copies whatever visibility the attributes view has after the mask is applied, so
				// this line must follow setAttributesMask.
				binding.eventDetailAttributesDelimiter.setVisibility(binding.eventDetailAttributes.getVisibility());


				// attribute flag 2 marks events serving food
				if(Utils.hasFlag(mEvent.attributes, EventAttributes.FoodServed)) {
					binding.eventLabelFood.setVisibility(View.VISIBLE);
					binding.eventDetailFood.setText("Ja");
					binding.eventFoodSeparator.setVisibility(View.VISIBLE);
				} else {
					// Without the flag, the label and separator are hidden and the value is
					// emptied with zero text size.
					binding.eventLabelFood.setTextSize(0);
					binding.eventLabelFood.setVisibility(View.GONE);
					binding.eventDetailFood.setText("");
					binding.eventDetailFood.setTextSize(0);
					binding.eventFoodSeparator.setVisibility(View.GONE);
				}

				// the extras
				binding.eventDetailDescriptionView.setVisibility((StringUtils.isEmpty(mEvent.description) ? View.GONE : View.VISIBLE));
				binding.eventDetailDescription.setText(StringUtils.safe(mEvent.description));
				binding.eventDetailParticipantsView.setVisibility((StringUtils.isEmpty(mEvent.participants) ? View.GONE : View.VISIBLE));

				// strip a leading space before formatting the participant list
				if(StringUtils.safe(mEvent.participants).startsWith(" ")){
					// Example: " A| B;C|D" loses its leading space, then "| " becomes a space,
					// each remaining "|" a blank line and each ";" a line break, giving the lines
					// "A B", "C", an empty line and "D". The "| " replacement has to run before
					// the bare "|" one.
					binding.eventDetailParticipants.setText(StringUtils.safe(mEvent.participants)
							.replaceFirst(" ", "")
							.replace("| ", " ")
							.replace("|", "\n\n")
							.replace(";", "\n"));
				}else{
					binding.eventDetailParticipants.setText(StringUtils.safe(mEvent.participants)
							.replace("| ", " ")
							.replace("|", "\n\n")
							.replace(";", "\n"));
				}
				// Each contact section is shown only when its ContactPerson reports info through
				// hasInfo.
				ContactPerson contact1 = mEvent.getContact1();
				binding.eventDetailContact1View.setVisibility(contact1.hasInfo() ? View.VISIBLE : View.GONE);
				binding.eventDetailContact1.setText(contact1.getContactInfo());

				ContactPerson contact2 = mEvent.getContact2();
				binding.eventDetailContact2View.setVisibility(contact2.hasInfo() ? View.VISIBLE : View.GONE);
				binding.eventDetailContact2.setText(contact2.getContactInfo());

				// Evaluated after all four sections have had their visibility set; the separator
				// appears only when at least one of them is visible.
				boolean hasExtendedInfo = binding.eventDetailDescriptionView.getVisibility() == View.VISIBLE ||
						binding.eventDetailParticipantsView.getVisibility() == View.VISIBLE ||
						binding.eventDetailContact1View.getVisibility() == View.VISIBLE ||
						binding.eventDetailContact2View.getVisibility() == View.VISIBLE;
				binding.eventDetailExtendedInfoSeparator.setVisibility(hasExtendedInfo ? View.VISIBLE : View.GONE);

				// External links
				buildLinkList(mEvent);
				addLiveStreamLink(mEvent);
			}
		}
	}

	private void buildLinkList(Event event){
		// normal urls
		if(!StringUtils.isEmpty(event.homepage)){
			// A comma-separated homepage field becomes one row per entry, each trimmed, so "a, b"
			// yields rows "a" and "b".
			String[] links = event.homepage.split(",");
			for (String link : links)
			{
				link = link.trim();
				addExternalLink(getString(R.string.fa_link), link);
			}
		}

		// facebook link
		if(!StringUtils.isEmpty(event.facebook)){
			addExternalLink(getString(R.string.fa_facebook), event.facebook);
		}

		// twitter link
		if(!StringUtils.isEmpty(event.twitter)){
			// The stored value is treated as a handle and appended to the Twitter base address.
			addExternalLink(getString(R.string.fa_twitter), "http://twitter.com/" + event.twitter);
		}
	}

	private void addExternalLink(String icon, String link){
		// Inflated without attaching and then added explicitly; the link is stored as the tag so
		// the shared onClick can open it.
		listItemBinding = ListitemExternalLinkBinding.inflate(inflater, binding.eventLinkList, false);
		View view = listItemBinding.getRoot();
		view.setTag(link);
		view.setOnClickListener(this);
		listItemBinding.externalLinkIcon.setText(icon);
		listItemBinding.externalLinkUrl.setText(link);
		binding.eventLinkList.addView(view);
		binding.eventLinkList.setVisibility(View.VISIBLE);
	}

	private void addLiveStreamLink(Event event){
		// The row is hidden when there is no stream address, but its tag and click listener are
		// set either way.
		binding.eventDetailLiveStreamingView.setVisibility(StringUtils.isEmpty(event.live_stream_url) ? View.GONE : View.VISIBLE);
		binding.eventDetailStreamLink.setTag(event.live_stream_url);
		binding.eventDetailStreamLink.setOnClickListener(this);
		binding.streamLinkIcon.setText(getString(R.string.fa_desktop));
		binding.streamLinkUrl.setText(event.live_stream_url);
	}

	@Override
	public void onClick(View v) {
		try
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			if(!v.getTag().toString().startsWith("http"))
				browserIntent.setData(Uri.parse("http://" + v.getTag().toString()));
			else
				browserIntent.setData(Uri.parse(v.getTag().toString()));
			startActivity(browserIntent);
		}
		catch(Exception ex)
		{
			// Any exception, such as no app being able to handle the address, shows a
			// non-cancellable dialog instead of crashing.
			new AlertDialog.Builder(getActivity())
					.setCancelable(false)
					.setTitle("Oj!")
					.setMessage("Länken var inte längre giltig.")
					.setPositiveButton("OK", null)
					.show();
		}
	}
}
