/*
 * Fills each row of a RecyclerView with one company from the list: its name, plus a status badge
 * whose text, text color and background are chosen from the company's connection status. Rows are
 * inflated from the shared relationship layout. The email, phone and rating views in that layout
 * are hidden on every bind, and row backgrounds alternate by position. The view holder looks up
 * the row's child views once and attaches a US phone formatter to the phone field when the holder
 * is created. The list passed in is kept by reference, not copied, so binding and getItemCount
 * read whatever it holds at call time.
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
import com.mirorix.cypress.android.datamodel.domain.user.CompanyProfile;
import com.mirorix.cypress.android.utils.USPhoneNumberFormatter;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class CompaniesInRelationAdapter extends RecyclerView.Adapter<CompaniesInRelationAdapter.MyViewHolder> {

    private Context context = null;
    private String profileId = null;
    /**
     * Read by position in onBindViewHolder and sized in getItemCount; both go straight to this
     * reference.
     */
    private List<CompanyProfile> companyList;
    private String TAG = "CompaniesInRelation";

    public CompaniesInRelationAdapter(Context context, List<CompanyProfile> companyList, String profileId) {
        this.context = context;
        this.companyList = companyList;
        this.profileId = profileId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params.
        // RecyclerView adds the view itself, so attaching it here would add it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.list_element_showing_relationship, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (holder != null) {
            holder.actorName.setText(companyList.get(position).getName());

            // The enum constant's name is matched against lower-case literals, so a constant must
            // be spelled exactly like a case to get its badge; any other name falls to default. A
            // null status throws here before any view is touched.
            String associationStatus = companyList.get(position).getConnectionStatus().name();
            // Logs at error level on every bind, once per row shown.
            Timber.e("Association Status: " + associationStatus);
            switch (associationStatus) {
                // Every case sets the text, the text color and the background. A recycled holder
                // is then fully repainted and never keeps the badge of the row it showed before.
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
                // Both statuses share one badge, so the row cannot tell a rejected link from a
                // deleted one.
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
                // Both statuses are shown as DISCONNECTED with the same colors.
                case "notConnected":
                case "disconnected":
                    holder.relationship.setText("DISCONNECTED");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.disconnected_actor_drawable);
                    break;
                // This case sets its own text color, so a recycled holder does not keep the color
                // from the row it showed before.
                default:
                    holder.relationship.setText("NOT AVAILABLE");
                    holder.relationship.setTextColor(ContextCompat.getColor(context, R.color.lightNotificationBackgrounds));
                    holder.relationship.setBackgroundResource(R.drawable.waiting_actor_drawable);
                    break;
            }

            // This list never shows contact details or a rating, so these views are hidden on each
            // bind, whatever the layout's defaults are.
            holder.email.setVisibility(View.GONE);
            holder.phone.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);


            // Even positions get screenBackgrounds and odd positions get colorPrimary. For
            // example, position 3 gives 3 % 2 == 1, so colorPrimary; position 4 gives
            // screenBackgrounds. Position 0 is already covered by the even branch. Since positions
            // are never negative, one branch always runs, so recycled rows never keep an old
            // stripe.
            if (position == 0) {
                holder.relationsLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            } else if (position % 2 == 1) {
                holder.relationsLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else if (position % 2 == 0) {
                holder.relationsLinearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            }
        }
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout relationsLinearLayout;
        TextView actorName, relationship;
        TextView email;
        EditText phone;
        RatingBar ratingBar;


        public MyViewHolder(View itemView) {
            super(itemView);
            relationsLinearLayout = (LinearLayout) itemView.findViewById(R.id.layout_showing_relations);
            actorName = (TextView) itemView.findViewById(R.id.actor_name);

            relationship = (TextView) itemView.findViewById(R.id.relation_image);
            email = (TextView) itemView.findViewById(R.id.email);
            phone = (EditText) itemView.findViewById(R.id.phone);

            // The formatter is attached once per holder, not per bind, so it does not pile up as
            // the holder is reused. It holds the field through a WeakReference.
            USPhoneNumberFormatter addLineNumberFormatter = new USPhoneNumberFormatter(new WeakReference<>(phone));
            phone.addTextChangedListener(addLineNumberFormatter);

            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }
}
