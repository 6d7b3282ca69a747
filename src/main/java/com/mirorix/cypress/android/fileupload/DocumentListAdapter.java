/*
 * Shows document entries as list rows of type and name with alternating background colors. In each
 * entry, the second element is a pair holding the type first and the name second; the outer first
 * element is not read here. Rows are recycled through a ViewHolder kept in each row view's tag.
 */
package com.mirorix.cypress.android.fileupload;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.cypress.android.R;

import java.util.List;

public class DocumentListAdapter extends BaseAdapter {

	private Context context = null;

	private List<Pair<String, Pair<String, String>>> docList = null;

	public DocumentListAdapter(Context context, List<Pair<String, Pair<String, String>>> docList) {
		this.context = context;
		this.docList = docList;


	}

	@Override
	public int getCount() {
		return docList.size();
	}

	@Override
	public Object getItem(int position) {
		return docList.get(position);
	}

	@Override
	public long getItemId(int position) {

		// indexOf returns the first equal element, which is this position unless an earlier entry
		// equals this one.
		return docList.indexOf(getItem(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder = null;

		// Only new rows are inflated and have their three views looked up. Recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_element_remove_document, null);
			viewHolder = new ViewHolder();
			viewHolder.docName = (TextView) convertView.findViewById(R.id.document_name);
			viewHolder.docType = (TextView) convertView.findViewById(R.id.document_type);
			viewHolder.cardView = (LinearLayout) convertView.findViewById(R.id.document_card);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.docType.setText(docList.get(position).second.first);
		viewHolder.docName.setText(docList.get(position).second.second);


		// Even positions, including 0, use screenBackgrounds and odd positions use colorPrimary.
		// For example, rows 0, 1 and 2 get screen, primary, screen.
		if (position == 0) {
			viewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
		} else {
			if (position % 2 == 1) {
				viewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
			} else if (position % 2 == 0) {
				viewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
			}
		}


		return convertView;
	}

	private class ViewHolder {
		TextView docName;
		TextView docType;
		LinearLayout cardView;
	}



}
