/*
 * Supplies rows to an autocomplete text field from a fixed list of strings passed in at
 * construction. The filter ignores what the user typed: any non-null constraint yields the whole
 * list, which publishResults copies into mSubData on the UI thread. getCount, getItem and getView
 * all read mSubData rather than the ArrayAdapter's own storage, so rows appear only after a filter
 * pass has published.
 */
package com.mirorix.cypress.android.marketplacecriteria;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.cypress.android.R;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteAdapter extends ArrayAdapter<String> {

	private final int textViewResourceId;
	private Context context = null;
	private List<String> mSubData = new ArrayList<String>();
	private Filter mFilter;
	int counter = 0;

	public AutocompleteAdapter(
			Context context,
			int textViewResourceId,
			final List<String> mData
	) {
		super(context, textViewResourceId);
		// Notifications are raised by hand in publishResults once mSubData has been refilled.
		setNotifyOnChange(false);

		this.context = context;
		this.textViewResourceId = textViewResourceId;
		mFilter = new Filter() {
			// only the most recently created filter publishes its results
			private int c = ++counter;
			@Override
			protected FilterResults performFiltering(
					final CharSequence constraint)
			{
				final FilterResults filterResults = new FilterResults();
				// A null constraint leaves count at 0, so publishResults empties the rows and
				// invalidates the list.
				if (constraint != null) {
					// Retrieve the autocomplete results.

					filterResults.values = mData;
					filterResults.count = mData.size();
				}
				return filterResults;
			}

			@Override
			protected void publishResults(
					final CharSequence contraint,
					final FilterResults results)
			{
				// counter belongs to this adapter, so creating another adapter does not stop
				// this one's filter from publishing.
				if (c == counter) {
					mSubData.clear();
					if ((results != null) && (results.count > 0)) {
						// This cast requires the list given to the constructor to be an ArrayList.
						ArrayList<String> obejcts = (ArrayList<String>) results.values;
						for (String v : obejcts) {
							mSubData.add(v);
						}

						notifyDataSetChanged();
					} else {
						notifyDataSetInvalidated();
					}
				}
			}
		};
	}

	@Override
	@NonNull
	public View getView(
			final int position,
			@Nullable View convertView,
			@NonNull final ViewGroup parent)
	{
		try {
			if (null == convertView) {
				final LayoutInflater inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(
						textViewResourceId,
						parent,
						false
				);
			}
            final String item = getItem(position);
			final TextView text = (TextView) convertView.findViewById(R.id.place_name);
			text.setText(item);

			//display google logo in last row
			if (position == (mSubData.size() - 1)){
				ImageView poweredByGoogleLogo = (ImageView) convertView.findViewById(R.id.powere_by_google_logo);
				poweredByGoogleLogo.setVisibility(View.VISIBLE);
				poweredByGoogleLogo.setImageResource(R.drawable.powered_by_google_on_white);
			} else {
				// Recycled rows may still show the logo from an earlier last row, so it is hidden
				// explicitly here.
				convertView.findViewById(R.id.powere_by_google_logo).setVisibility(View.GONE);
			}

		}catch(Exception e){
			// Any failure while binding is only logged, and the possibly unbound view is still
			// returned.
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return mSubData.size();
	}

	@Override
	public String getItem(int index) {
		return mSubData.get(index);
	}

	@Override
	public Filter getFilter() {
		return mFilter;
	}
}
