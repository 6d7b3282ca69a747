/*
 * Adapts a list of contacts to ListView rows that show each contact's name and main phone number.
 * getView reuses rows through a ViewHolder stored in the view's tag. It attaches the phone
 * formatter only when a row is first inflated. It also alternates row colours by position.
 */
package com.mirorix.cypress.android.contacts.contactlist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.user.Contact;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	// Properties
	private Context context = null;
	private List<Contact> contactList = null;

	// Constructor
	public ContactListAdapter(Context context, List<Contact> contactList) {
		this.context = context;
		this.contactList = contactList;
	}

	@Override
	public int getCount() {
		return contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the index of the first equal contact, so with duplicate contacts a later row
		// reports an earlier position.
		return contactList.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A recycled row keeps its holder and its formatter listener, so only new rows get one;
		// adding it on every bind would stack listeners on the same field.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.row_element_contact_list, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.number = (EditText) convertView
					.findViewById(R.id.main_number);
			viewHolder.cardView = (CardView) convertView
					.findViewById(R.id.contact_card);
			USPhoneNumberFormatter lineNumberFormatter = new USPhoneNumberFormatter(
					new WeakReference<EditText>(viewHolder.number));
			viewHolder.number.addTextChangedListener(lineNumberFormatter);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (contactList != null && !contactList.isEmpty()) {
			Contact contact = contactList.get(position);
			if (contact != null) {
				viewHolder.name.setText(contact.getName());
				// Cleared first because rows are reused; without this, a contact with no main
				// number would show the number of the contact the row showed before.
				viewHolder.number.setText("");
				List<PhoneNumber> phoneNumbersList = contact.getPhoneNumbers();
				if (phoneNumbersList != null && !phoneNumbersList.isEmpty()) {
					for (PhoneNumber lineNumber : phoneNumbersList) {
						if (lineNumber != null) {
							if (lineNumber.getType() != null) {
								// Every main number is written in turn, so when several numbers
								// are typed main, the last one is shown.
								if (lineNumber.getType().equals(PhoneNumberType.main)) {
									viewHolder.number.setText(lineNumber.getNumber());
								}
							}
						}
					}
				}

			}
		}
		// Row 0 and the other even rows use screenBackgrounds and odd rows use colorPrimary; for
		// example, positions 0, 1 and 2 get screenBackgrounds, colorPrimary and screenBackgrounds.
		if (position == 0) {
			viewHolder.cardView.setBackgroundColor(ContextCompat
					.getColor(context, R.color.screenBackgrounds));
		} else if (position % 2 == 1) {
			viewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.colorPrimary));
		} else if (position % 2 == 0) {
			viewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context,
					R.color.screenBackgrounds));
		}
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		EditText number;
		CardView cardView;
	}
}
