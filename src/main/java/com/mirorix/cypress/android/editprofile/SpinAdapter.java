package com.mirorix.cypress.android.editprofile;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirorix.cypress.android.datamodel.domain.common.Attachment;

import java.util.List;

/**
 * Spinner adapter for the void cheques; each entry shows the cheque's user-defined name. The list
 * is held by reference, so the caller may add to it and call notifyDataSetChanged.
 */
public class SpinAdapter extends ArrayAdapter<Attachment> {

    private List<Attachment> values;

    public SpinAdapter(Context context, int textViewResourceId, List<Attachment> values) {
        super(context, textViewResourceId, values);
        this.values = values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public Attachment getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setText(values.get(position).getUserDefinedName());
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setText(values.get(position).getUserDefinedName());
        return label;
    }

    /**
     * Replaces the shown cheques with the given list.
     */
    public void refreshChequeList(List<Attachment> chequeList) {
        this.values = chequeList;
        notifyDataSetChanged();
    }
}
