/*
 * Binds a list of driver profiles to RecyclerView rows, one row per profile, showing the full name
 * and a main contact number. onCreateViewHolder inflates a row, and MyViewHolder looks up its
 * views once. onBindViewHolder then fills those views for a position, tints the row background and
 * hands off to displayMainContactNumber. The number is shown formatted only when the profile's
 * connection status is accepted, and masked otherwise.
 */
package com.mirorix.cypress.android.searchactor;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumberType;
import com.mirorix.cypress.android.datamodel.domain.user.MinimalProfile;
import com.mirorix.cypress.android.datamodel.domain.user.UserAssociationStatus;

import java.util.List;

public class SearchDriverListAdapter extends RecyclerView.Adapter<SearchDriverListAdapter.MyViewHolder> {

    /**
     * Held by reference as passed in, so changes the caller makes to this list show up once the
     * adapter is notified. getItemCount reads its size directly, so it must not be null.
     */
    private List<MinimalProfile> driverList;
    private Context context = null;
    private String TAG = "DriverInRelationShipAdapter";


    public SearchDriverListAdapter(Context context, List<MinimalProfile> driverList) {
        this.context = context;
        this.driverList = driverList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.content_list_actor_element, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        if (holder != null) {
            holder.actorName.setText(driverList.get(position).getFirstName() + " " + driverList.get(position).getLastName());
            // Every non-negative position hits one branch, so a recycled row always gets its color
            // reset. Even positions, including 0, use screenBackgrounds and odd ones use
            // colorPrimary. For example, position 3 gives 3 % 2 == 1 and is tinted colorPrimary,
            // so rows alternate.
            if(position == 0){
                holder.searchRootLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackgrounds));
            } else if(position%2 == 1){
                holder.searchRootLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));
            }else if(position%2 == 0){
                holder.searchRootLinearLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.screenBackgrounds));
            }
            displayMainContactNumber(holder, driverList.get(position));

        }

    }

    /**
     * Only the first non-null phone number of type main is used, and the loop returns after it. If
     * the profile is null, has no numbers or has no main number, the text view is left empty.
     */
    private void displayMainContactNumber(MyViewHolder holder, MinimalProfile minimalProfile) {
        // Cleared first because holders are reused; without this, a row with no main number would
        // keep the number of the profile it showed last.
        holder.actorMainContactTextView.setText("");
        if (minimalProfile != null) {
            List<PhoneNumber> phoneNumbersList = minimalProfile.getPhoneNumbers();
            if (phoneNumbersList != null && !phoneNumbersList.isEmpty()) {
                for (PhoneNumber phoneNumber : phoneNumbersList) {
                    if (phoneNumber != null && phoneNumber.getType() != null && phoneNumber.getType().equals(PhoneNumberType.main)) {
                        // Only a profile whose association is accepted shows the full number
                        // formatted by PhoneNumberUtils. Any other status, or a null status, goes
                        // through Utils.getMaskedContactNumber instead.
                        if (minimalProfile.getConnectionStatus() != null && minimalProfile.getConnectionStatus().equals(UserAssociationStatus.accepted)) {
                            holder.actorMainContactTextView.setText(PhoneNumberUtils.formatNumber(phoneNumber.getNumber()));
                        } else {
                            holder.actorMainContactTextView.setText(Utils.getMaskedContactNumber(phoneNumber.getNumber()));
                        }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return driverList.size();
    }

    /**
     * Caches the name, contact and root layout views of one inflated row, so binding does not
     * search the view tree again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView actorName, actorMainContactTextView;
        LinearLayout searchRootLinearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            actorName = (TextView) itemView.findViewById(R.id.actor_name);
            actorMainContactTextView = (TextView) itemView.findViewById(R.id.actor_main_contact);
            searchRootLinearLayout = (LinearLayout) itemView.findViewById(R.id.search_card_layout);
        }
    }
}
