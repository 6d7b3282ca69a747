/*
 * Binds each ShippingRequestSearchResult to a card inflated from load_element for a RecyclerView.
 * The adapter holds the fragment's list by reference, so getItemCount and every bind see the
 * fragment's edits. onBindViewHolder reads one item and fills in the dispute and critical-note
 * markers, pickup and drop-off names, cities, times and ratings, a status label and an alternating
 * background. It then sets a click listener that reports the item and its position to the host.
 * MyViewHolder looks each view up once per inflated row and sets the visibility of the views that
 * binding never changes.
 */
package com.mirorix.cypress.android.home;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.datamodel.domain.common.dispute.LoadDisputeStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AssignedLoadRecyclerViewAdatper extends RecyclerView.Adapter<AssignedLoadRecyclerViewAdatper.MyViewHolder> {

    /**
     * This is the same list object the fragment edits, and each change must be followed by a
     * notify call so the rows match it.
     */
    private List<ShippingRequestSearchResult> searchResults;
    private Context context = null;
    /**
     * May be null; the row click checks it before calling.
     */
    private AssignedLoadListFragment.OnListFragmentInteractionListener listener;
    private final String distanceUnits;
    private final String currencyUnits;

    /**
     * Prints the abbreviated month, day and year, then the time on a 12-hour clock with an AM/PM
     * marker, in the default locale.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy hh:mm a");


    public AssignedLoadRecyclerViewAdatper(List<ShippingRequestSearchResult> searchResults, Context context, AssignedLoadListFragment.OnListFragmentInteractionListener listener, String distanceUnits, String currencyUnits) {
        this.searchResults = searchResults;
        this.context = context;
        this.listener = listener;
        this.distanceUnits = distanceUnits;
        this.currencyUnits = currencyUnits;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.load_element, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder != null) {
            // The second party's label is fixed to Carrier on every bind.
            holder.actor2.setText("Carrier");
            // Only a pending dispute shows the icon; resolved, any other value or null hide it.
            // Every branch sets visibility because holders are reused, and a recycled row would
            // otherwise keep the previous item's icon.
            if (searchResults.get(position).getLoadDisputeStatus() != null) {
                if (searchResults.get(position).getLoadDisputeStatus().equals(LoadDisputeStatus.pending)) {
                    holder.dispute.setImageResource(R.drawable.ic_dispute_small);
                    holder.dispute.setVisibility(View.VISIBLE);

                } else if (searchResults.get(position).getLoadDisputeStatus().equals(LoadDisputeStatus.resolved)) {
                    holder.dispute.setVisibility(View.GONE);

                } else {
                    holder.dispute.setVisibility(View.GONE);
                }

            } else {
                holder.dispute.setVisibility(View.GONE);
            }


            holder.loadNumber.setText("# " + searchResults.get(position).getLoadNumber());


            int numberOfNotes = searchResults.get(position).getUnreadNotes();
            // A count of zero or less puts back the button's plain label.
            if (numberOfNotes > 0) {
                holder.notesIcon.setText(String.valueOf(numberOfNotes));
            } else {
                holder.notesIcon.setText(R.string.load_element_notes);
            }
            int criticalNotes = searchResults.get(position).getUnreadCriticalNotes();

            // The critical indicator appears for any count above zero and is hidden again
            // otherwise, for the same reuse reason.
            if (criticalNotes > 0) {
                holder.criticalIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.criticalIndicator.setVisibility(View.GONE);
            }
            // A null pickup name hides both the name and its enclosing pick_up layout. The
            // drop-off name below is handled the same way.
            if (searchResults.get(position).getPickupName() != null) {
                holder.pickUpPlace.setText(searchResults.get(position).getPickupName());
                holder.pickUpPlace.setVisibility(View.VISIBLE);
                holder.pickOffPlaceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.pickUpPlace.setVisibility(View.GONE);
                holder.pickOffPlaceLayout.setVisibility(View.GONE);
            }
            if (searchResults.get(position).getDropOffName() != null) {
                holder.dropOffPlace.setText(searchResults.get(position).getDropOffName());
                holder.dropOffPlace.setVisibility(View.VISIBLE);
                holder.dropOffPlaceLayout.setVisibility(View.VISIBLE);
            } else {
                holder.dropOffPlace.setVisibility(View.GONE);
                holder.dropOffPlaceLayout.setVisibility(View.GONE);
            }


            // The city is set in bold and followed by the province, built as HTML and rendered
            // through HtmlCompact.fromHtml. getPickup and getDropOff must not return null, or
            // binding throws. City and province strings go into the markup as they are.
            holder.pickUpcity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getPickup().getCity() + "</b> " + searchResults.get(position).getPickup().getProvince()));
            holder.destinationCity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getDropOff().getCity() + "</b> " + searchResults.get(position).getDropOff().getProvince()));


            // Any exception thrown while reading or parsing the chosen time is caught, and the
            // view shows INVALID DATE in place of the formatted time.
            try {
                // Prefer the suggested pickup time when present
                LocalDateTime fromDate;
                if (searchResults.get(position).getSuggestedPickupTimeFrom() != null){
                     fromDate = LocalDateTime.parse(searchResults.get(position).getSuggestedPickupTimeFrom());
                }else {
                     fromDate = LocalDateTime.parse(searchResults.get(position).getPickupTimeFrom());
                }
                holder.pickUpDate.setText(formatter.print(fromDate));
                holder.pickUpDate.setTypeface(null, Typeface.BOLD);

            } catch (Exception e) {
                holder.pickUpDate.setText("INVALID DATE");

            }

            try {
                // Prefer the suggested drop-off time when present
                LocalDateTime toDate;
                if (searchResults.get(position).getSuggestedDropOffTimeFrom() != null){
                    toDate = LocalDateTime.parse(searchResults.get(position).getSuggestedDropOffTimeFrom());
                }else {
                    toDate = LocalDateTime.parse(searchResults.get(position).getDropOffTimeFrom());
                }
                holder.dropOffDate.setText(formatter.print(toDate));
                holder.dropOffDate.setTypeface(null, Typeface.BOLD);
            } catch (Exception e) {
                holder.dropOffDate.setText("INVALID DATE");
            }


            // The shipper rating goes to the actor1 bar and the carrier rating to the actor2 bar,
            // matching the view ids the holder looked up.
            holder.shipperBar.setRating(searchResults.get(position).getRatingShipper());
            holder.carrierBar.setRating(searchResults.get(position).getRatingCarrier());

            // A null name clears and hides the name view.
            if (searchResults.get(position).getShipperName() != null) {
                holder.actor1Name.setText(searchResults.get(position).getShipperName());
                holder.actor1Name.setVisibility(View.VISIBLE);
            } else {
                holder.actor1Name.setText("");
                holder.actor1Name.setVisibility(View.GONE);
            }
            if (searchResults.get(position).getCarrierName() != null) {

                holder.actor2Name.setText(searchResults.get(position).getCarrierName());
                holder.actor2Name.setVisibility(View.VISIBLE);
            } else {
                holder.actor2Name.setText("");
                holder.actor2Name.setVisibility(View.GONE);
            }

            // The label is the first match in this order: not picked up gives ASSIGNED, driver
            // arrived at pickup gives AT PICK-UP, then in transit, driver on site at drop-off, and
            // delivered. For example, a load whose pickup status matches neither pickup case but
            // whose in-transit status is inTransit shows IN-TRANSIT. Each getter reached must
            // return non-null, since equals is called on its result. If nothing matches, status
            // stays null and the TextView shows empty text.
            String status = null;

            if (searchResults.get(position).getPickupStatus().equals(PickupStatus.notPickedUp)) {
                status = "ASSIGNED";
            } else if (searchResults.get(position).getPickupStatus().equals(PickupStatus.driverArrived)) {
                status = "AT PICK-UP";
            } else if (searchResults.get(position).getInTransitStatus().equals(InTransitStatus.inTransit)) {
                status = "IN-TRANSIT";
            } else if (searchResults.get(position).getDropOffStatus().equals(DropOffStatus.driverOnSite)) {
                status = "AT DROP-OFF";
            }else if (searchResults.get(position).getDropOffStatus().equals(DropOffStatus.delivered)) {
                status = "DELIVERED";
            }

            // Even positions, 0 included, get screenBackgrounds and odd ones get colorPrimary. For
            // example, position 3 gives 3 % 2 = 1 and so colorPrimary. The first branch gives the
            // same colour as the even branch.
            if (position == 0){
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            }else if (position % 2 == 1 ){
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }else if (position %2 == 0){
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));

            }
            holder.status.setText(status);


        }

        // A new listener replaces the old one on every bind and captures position as it was at
        // bind time. After the list changes, a row must be rebound before its click reports the
        // right index.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // searchResults.get(position) runs at click time, so it returns whatever item
                    // then sits at the captured index.
                    listener.onAssignedLoadListFragmentInteraction(searchResults.get(position), position);
                }
            }
        });

    }

    @Override
    public int getItemCount(){
        // Reads the shared list's current size, so it reflects the fragment's removals and
        // insertions.
        return searchResults.size();
    }


    /**
     * Holds the views of one row, found once when the row is inflated so that binding does not
     * search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        CardView cardView;
        TextView loadNumber;
        TextView pricePerMile;
        Button notesIcon;
        ImageView criticalIndicator;
        ImageView dispute;
        LinearLayout showColour;
        TextView status;
        TextView pickUpPlace;
        TextView dropOffPlace;

        TextView pickUpcity;
        TextView destinationCity;
        TextView pickUpDate;
        TextView dropOffDate;
        TextView actor1;
        TextView actor2;
        RatingBar carrierBar;
        RatingBar shipperBar;
        TextView actor1Name;
        TextView actor2Name;
        ImageView separator1;
        ImageView separator2;

        LinearLayout layoutSeparator;


        LinearLayout pickOffPlaceLayout;
        LinearLayout dropOffPlaceLayout;


        public MyViewHolder(final View view) {
            super(view);
            // Visibility set here holds for the row's whole life unless onBindViewHolder changes
            // it. Views such as pickUpPlace and actor1Name are left for binding to decide.
            mainLayout = (LinearLayout) view.findViewById(R.id.load_element_layout);
            cardView = (CardView)view.findViewById(R.id.card_view_list);
            loadNumber = (TextView) view.findViewById(R.id.load_number);
            loadNumber.setVisibility(View.VISIBLE);
            pricePerMile = (TextView)view.findViewById(R.id.list_price_per_miles);
            // INVISIBLE keeps the price view's space in the layout, unlike GONE, and binding never
            // shows it again.
            pricePerMile.setVisibility(View.INVISIBLE);
            notesIcon = (Button) view.findViewById(R.id.notes_icon);
            notesIcon.setVisibility(View.VISIBLE);
            criticalIndicator = (ImageView) view.findViewById(R.id.critical_indicator);
            dispute = (ImageView) view.findViewById(R.id.dispute_status);
            // Starts hidden; binding shows it only for a pending dispute.
            dispute.setVisibility(View.GONE);
            showColour = (LinearLayout) view.findViewById(R.id.status_load_background_colour);
            showColour.setVisibility(View.VISIBLE);
            status = (TextView) view.findViewById(R.id.status_text_load_element);
            status.setVisibility(View.VISIBLE);
            pickUpPlace = (TextView)view.findViewById(R.id.pick_up_place);
            dropOffPlace = (TextView) view.findViewById(R.id.drop_off_place);
            pickUpcity = (TextView) view.findViewById(R.id.source_city_search_load_list);
            pickUpcity.setVisibility(View.VISIBLE);
            destinationCity = (TextView) view.findViewById(R.id.destination_city_search_load_list);
            destinationCity.setVisibility(View.VISIBLE);
            pickUpDate = (TextView) view.findViewById(R.id.from_date_search_load_list);
            pickUpDate.setVisibility(View.VISIBLE);
            dropOffDate = (TextView) view.findViewById(R.id.to_date_search_load_list);
            dropOffDate.setVisibility(View.VISIBLE);
            actor1 = (TextView) view.findViewById(R.id.actor1_text);
            actor1.setVisibility(View.VISIBLE);
            actor2 = (TextView) view.findViewById(R.id.actor2_text);
            actor2.setVisibility(View.VISIBLE);
            carrierBar = (RatingBar) view.findViewById(R.id.actor2_rating);
            carrierBar.setVisibility(View.VISIBLE);
            shipperBar = (RatingBar) view.findViewById(R.id.actor1_rating);
            shipperBar.setVisibility(View.VISIBLE);
            actor1Name = (TextView) view.findViewById(R.id.actor1_name);
            actor2Name = (TextView) view.findViewById(R.id.actor2_name);
            actor2.setVisibility(View.VISIBLE);
            separator1 = (ImageView) view.findViewById(R.id.separator_1);
            separator1.setVisibility(View.VISIBLE);
            separator2 = (ImageView) view.findViewById(R.id.separator_2);
            separator2.setVisibility(View.VISIBLE);
            layoutSeparator = (LinearLayout) view.findViewById(R.id.layout_separator);
            layoutSeparator.setVisibility(View.VISIBLE);

            // Bound to the pick_up container, which binding hides together with pickUpPlace when
            // the pickup name is null.
            pickOffPlaceLayout =(LinearLayout) view.findViewById(R.id.pick_up);
            dropOffPlaceLayout = (LinearLayout) view.findViewById(R.id.drop_off);


        }
    }

}
