/*
 * Renders a RecyclerView row per user profile in one of two fixed modes chosen at construction. In
 * assignment mode, a row shows the user's email, first phone number and rating, and hides the
 * status badge. Otherwise, it shows the connection-status badge and hides those details. Rows
 * alternate background colors by position, and the row whose id matches the selected driver id is
 * painted grey over that stripe. As in the company adapter, the holder finds its views once and
 * attaches a US phone formatter to the phone field, and the list is read by reference on each
 * bind.
 */
package com.mirorix.cypress.android.listactors;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.datamodel.domain.common.PhoneNumber;
import com.mirorix.cypress.android.datamodel.domain.user.UserProfile;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class DriversInRelationAdapter extends RecyclerView.Adapter<DriversInRelationAdapter.MyViewHolder> {

    private Context context = null;
    private String profileId = null;
    private List<UserProfile> driverList;
    private String TAG = "DriverRelationAdapter";
    /**
     * Fixed for the adapter's life, so every row is bound in the same mode. Views hidden in one
     * mode are never shown again by the other mode in the same adapter.
     */
    private final boolean driverAssignment;
    /**
     * May be null, in which case no row is highlighted.
     */
    private final String selectedDriverId;

    public DriversInRelationAdapter(Context context, List<UserProfile> driverList, String profileId,  boolean driverAssignment, String selectedDriverId) {
        this.context = context;
        this.driverList = driverList;
        this.profileId = profileId;
        this.driverAssignment = driverAssignment;
        this.selectedDriverId = selectedDriverId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot stays false because RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.list_element_showing_relationship, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        if (holder != null) {

            // String concatenation turns a null part into the text "null". For example, first name
            // "Ann" with a null last name shows "Ann null".
            holder.actorName.setText((driverList.get(position).getFirstName()) + " " + (driverList.get(position).getLastName()));

            // Only an exact, case-sensitive match on the enum constant's name picks a badge; other
            // names fall to default. A null status throws here.
            String associationStatus = driverList.get(position).getConnectionStatus().name();
            Timber.e("Association Status : " + associationStatus);
            // The badge is set in both modes, even though assignment mode hides it below. Each
            // case sets text, color and background so a recycled holder is fully repainted.
            switch (associationStatus) {
                case "pending":
                    holder.relationship.setText("VIEW & ACCEPT");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.buttonBackground));
                    holder.relationship.setBackgroundResource(R.drawable.view_accept_actor_drawable);
                    break;
                case "waiting":
                    holder.relationship.setText("WAITING");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.waiting_actor_drawable);
                    break;
                case "accepted":
                    holder.relationship.setText("CONNECTED");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.saturatedBlue));
                    holder.relationship.setBackgroundResource(R.drawable.connected_actor_drawable);
                    break;
                case "rejected":
                // Deleted links are shown with the rejected badge.
                case "deleted":
                    holder.relationship.setText("REJECTED");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.redErrorBackGround));
                    holder.relationship.setBackgroundResource(R.drawable.rejected_actor_drawable);
                    break;
                case "cancelled":
                    holder.relationship.setText("CANCELLED");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.waiting_actor_drawable);
                    break;
                case "notConnected":
                // Both statuses share the disconnected badge.
                case "disconnected":
                    holder.relationship.setText("DISCONNECTED");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.disconnected_actor_drawable);
                    break;
                // This case uses the same text color as the other statuses drawn with the waiting
                // background.
                default:
                    holder.relationship.setText("NOT AVAILABLE");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.waiting_actor_drawable);
                    break;
            }

            // Email and phone are always overwritten in this branch, so a recycled holder never
            // shows another driver's details.
            if(driverAssignment){
                holder.email.setText(driverList.get(position).getEmail());

                // Only the first phone number is shown. An empty list or a null first entry clears
                // the field. A null list throws.
                if (driverList.get(position).getPhoneNumbers().isEmpty()||driverList.get(position).getPhoneNumbers().get(0)==null) {
                    // no phone number to show
                    holder.phone.setText("");
                } else {
                    // The element is cast to PhoneNumber, so a first entry of another type throws
                    // ClassCastException. Its number passes through the formatter attached to this
                    // field.
                    holder.phone.setText(((PhoneNumber) driverList.get(position).getPhoneNumbers().get(0)).getNumber());
                }

                /***
                 Rating
                 */
                holder.ratingBar.setRating(driverList.get(position).getRating());
                // In this mode the badge is replaced by the contact details and rating set above.
                holder.relationship.setVisibility(View.GONE);
            } else {
                // Set explicitly so the badge is visible regardless of the layout's default.
                holder.relationship.setVisibility(View.VISIBLE);
                holder.email.setVisibility(View.GONE);
                holder.phone.setVisibility(View.GONE);
                holder.ratingBar.setVisibility(View.GONE);
            }
            // Even positions, 0 included, get screenBackgrounds, and odd positions get
            // colorPrimary. For example, position 5 gives 5 % 2 == 1, so colorPrimary.
            if(position==0){
                holder.relationLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            } else if (position%2==1){
                holder.relationLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else if (position%2==0){
                holder.relationLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            }
            // Must run after the striping so the grey overrides it for the selected driver only.
            // The null check comes first so no call is made on a null id. Other rows are restriped
            // above on every bind, so a recycled holder drops the grey.
            if(selectedDriverId!=null && selectedDriverId.equals(driverList.get(position).getId())){
                holder.relationLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGrey));
            }

        }
    }

    @Override
    public int getItemCount() {
        return driverList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout relationLinearLayout;
        TextView actorName, relationship;
        TextView email;
        EditText phone;
        RatingBar ratingBar;


        public MyViewHolder(View itemView) {
            super(itemView);
            relationLinearLayout = (LinearLayout) itemView.findViewById(R.id.layout_showing_relations);
            actorName = (TextView) itemView.findViewById(R.id.actor_name);

            relationship = (TextView) itemView.findViewById(R.id.relation_image);
            email = (TextView) itemView.findViewById(R.id.email);
            phone = (EditText) itemView.findViewById(R.id.phone); //Apply American Format to Phone Number

            // Attached once per holder lifetime, so rebinding never stacks formatters on the same
            // field.
            USPhoneNumberFormatter addLineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<>(phone));
            phone.addTextChangedListener(addLineNumberFormatter);

            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }
}
