/*
 * Turns a list of shipping-request search results into load cards for a RecyclerView. The list
 * fragment creates the adapter with its own result list, a click listener and unit strings.
 * onCreateViewHolder inflates one card layout, MyViewHolder looks up the card's child views once,
 * and onBindViewHolder fills them from the result at a position. The list object is shared with
 * the fragment, so rows the fragment inserts or removes appear here once it calls the notify
 * methods. Each bind sets or hides most optional views explicitly so that a recycled card does not
 * keep values from an earlier row.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.common.dispute.LoadDisputeStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.DropOffStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.InTransitStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PickupStatus;
import com.mirorix.cypress.android.datamodel.domain.finance.InvoicePaymentStatus;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * The adapter keeps no copy of the data. It reads searchResults on every bind and every click, so
 * a caller that changes the list must notify the adapter before the next layout.
 */
public class MyLoadItemRecyclerViewAdapter extends RecyclerView.Adapter<MyLoadItemRecyclerViewAdapter.MyViewHolder> {

    private Context context = null;
    /**
     * Prints pickup and drop-off times as abbreviated month, day and year followed by a 12-hour
     * clock time with an AM/PM marker. For example, a time of 14:05 prints its clock part as 02:05
     * followed by the PM marker.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy hh:mm a");
    /**
     * This is the same list instance the fragment edits with addItem and removeItem, so positions
     * here match the fragment's positions.
     */
    private List<ShippingRequestSearchResult> searchResults;

    /**
     * May be null once the fragment is detached or if no listener was supplied, which is why the
     * click handler checks it before each call.
     */
    private MyLoadListFragment.OnMyLoadListListFragmentInteractionListener listener;

    private final String distanceUnits;
    /**
     * Prepended directly to the formatted carrier price, with no separator between them.
     */
    private final String currencyUnits;

    public MyLoadItemRecyclerViewAdapter(List<ShippingRequestSearchResult> searchResults, Context context, MyLoadListFragment.OnMyLoadListListFragmentInteractionListener listener, String distanceUnits, String currencyUnits) {
        this.searchResults = searchResults;
        this.context = context;
        this.listener = listener;
        this.distanceUnits = distanceUnits;
        this.currencyUnits = currencyUnits;
    }

    /**
     * Going through Float.toString uses the float's shortest decimal form rather than its exact
     * binary value. For example, round(1.005f, 2) builds BigDecimal "1.005", and HALF_UP at scale
     * 2 gives 1.01.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView, which attaches the view itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.load_element, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        builder.create();
        Calendar cal = Calendar.getInstance();

        if (null != holder) {
            // With no carrier price the text is cleared, so a recycled view does not keep another
            // row's price.
            if(searchResults.get(position).getCarrierPrice()!=null) {
                // The amount is shown only when the result carries a carrier price object; its
                // amount is formatted by Utils.formatAmount.
                holder.price.setText(currencyUnits + Utils.formatAmount(searchResults.get(position).getCarrierPrice().getAmount()));
            } else {
                holder.price.setText("");
            }

            // Prefixes the load number with "# "; a null load number would print as the text
            // "null".
            holder.loadNumber.setText("# " + searchResults.get(position).getLoadNumber());

            int numberOfNotes = searchResults.get(position).getUnreadNotes();
            // A positive unread count replaces the notes label with the number, e.g. 3 unread
            // notes shows "3". A count of zero or less restores the string resource, which a
            // recycled card needs after showing a count.
            if (numberOfNotes > 0) {
                holder.notesIcon.setText(String.valueOf(numberOfNotes));
            } else {
                holder.notesIcon.setText(R.string.load_element_notes);
            }

            int unreadCriticalNotes = searchResults.get(position).getUnreadCriticalNotes();
            // The critical marker depends only on unread critical notes, independent of the total
            // unread count shown on the notes button.
            if (unreadCriticalNotes > 0) {
                holder.criticalIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.criticalIndicator.setVisibility(View.GONE);
            }


            if(searchResults.get(position) != null){
                // Maps five invoice payment states to icons, and onHold and pending share the same
                // pending icon. A null status hides the icon entirely.
                InvoicePaymentStatus paymentStatus = searchResults.get(position).getCarrierInvoicePaymentStatus();
                if(paymentStatus != null) {
                    if (paymentStatus.equals(InvoicePaymentStatus.paid)) {
                        holder.payment.setImageResource(R.drawable.ic_payment_status_paid);
                        holder.payment.setVisibility(View.VISIBLE);
                    } else if (paymentStatus.equals(InvoicePaymentStatus.failed)) {
                        holder.payment.setImageResource(R.drawable.ic_payment_status_payment_failed);
                        holder.payment.setVisibility(View.VISIBLE);
                    } else if (paymentStatus.equals(InvoicePaymentStatus.gracePeriod)) {
                        holder.payment.setImageResource(R.drawable.ic_payment_status_payment_pending_grace_period);
                        holder.payment.setVisibility(View.VISIBLE);
                    } else if (paymentStatus.equals(InvoicePaymentStatus.onHold)) {
                        holder.payment.setImageResource(R.drawable.ic_payment_status_payment_pending);
                        holder.payment.setVisibility(View.VISIBLE);
                    } else if (paymentStatus.equals(InvoicePaymentStatus.pending)) {
                        holder.payment.setImageResource(R.drawable.ic_payment_status_payment_pending);
                        holder.payment.setVisibility(View.VISIBLE);
                    }
                }else{
                    holder.payment.setVisibility(View.GONE);
                }
            }


            // With no pickup name, both the text and its enclosing layout are hidden, so the card
            // shows no empty pickup row. The drop-off block below follows the same rule.
            if(searchResults.get(position).getPickupName()!=null) {
                holder.pickUpPlace.setText(searchResults.get(position).getPickupName());
                holder.pickUpPlace.setVisibility(View.VISIBLE);
                holder.pickOffPlaceLayout.setVisibility(View.VISIBLE);
            }else {
                holder.pickUpPlace.setVisibility(View.GONE);
                holder.pickOffPlaceLayout.setVisibility(View.GONE);
            }

            if(searchResults.get(position).getDropOffName()!=null) {
                holder.dropOffPlace.setText(searchResults.get(position).getDropOffName());
                holder.dropOffPlace.setVisibility(View.VISIBLE);
                holder.dropOffPlaceLayout.setVisibility(View.VISIBLE);
            }else {
                holder.dropOffPlace.setVisibility(View.GONE);
                holder.dropOffPlaceLayout.setVisibility(View.GONE);
            }

            // The city is wrapped in bold markup and followed by a space and the province, then
            // rendered as styled text through HtmlCompact. The drop-off line below is built the
            // same way.
            holder.pickUpcity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getPickup().getCity() + "</b>" + " " +
                    searchResults.get(position).getPickup().getProvince()));

            holder.destinationCity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getDropOff().getCity() + "</b>" + " " +
                    searchResults.get(position).getDropOff().getProvince()));

            LocalDateTime fromDate;
            LocalDateTime toDate;
            try {
                // A suggested pickup time, when present, wins over the scheduled one. Either
                // string is parsed as an ISO local date-time.
                if (searchResults.get(position).getSuggestedPickupTimeFrom() != null) {
                    fromDate = LocalDateTime.parse(searchResults.get(position).getSuggestedPickupTimeFrom());
                } else {
                    fromDate = LocalDateTime.parse(searchResults.get(position).getPickupTimeFrom());
                }
                holder.pickUpDate.setText(formatter.print(fromDate));
                holder.pickUpDate.setTypeface(null, Typeface.BOLD);
            }catch(Exception ee){
                holder.pickUpDate.setText("INVALID DATE");
            }


            try {
                if (searchResults.get(position).getSuggestedDropOffTimeFrom() != null) {
                    toDate = LocalDateTime.parse(searchResults.get(position).getSuggestedDropOffTimeFrom());
                } else {
                    toDate = LocalDateTime.parse(searchResults.get(position).getDropOffTimeFrom());
                }
                holder.dropOffDate.setText(formatter.print(toDate));
                holder.dropOffDate.setTypeface(null, Typeface.BOLD);
            }catch (Exception ee){
                holder.dropOffDate.setText("INVALID DATE");
            }

            // The shipper rating is set on every bind, and the bar was made visible in the holder
            // constructor, so it always shows.
            holder.shipperBar.setRating(searchResults.get(position).getRatingShipper());

            if (searchResults.get(position).getShipperName() != null) {
                holder.actor1Name.setText(searchResults.get(position).getShipperName());
                holder.actor1Name.setVisibility(View.VISIBLE);
            } else {
                holder.actor1Name.setVisibility(View.GONE);
            }

            // A driver name controls the whole driver block: name, label, rating bar and layout
            // are shown together or hidden together. Without a driver, an error line is logged on
            // each such bind.
            if (searchResults.get(position).getDriverName() != null) {
                holder.driverLayout.setVisibility(View.VISIBLE);
                holder.actor2Name.setText(searchResults.get(position).getDriverName());
                holder.actor2Name.setVisibility(View.VISIBLE);
                holder.actor2.setVisibility(View.VISIBLE);
                holder.driverBar.setRating(searchResults.get(position).getRatingDriver());
                holder.driverBar.setVisibility(View.VISIBLE);

            } else {
                Timber.e("No driver assigned");
                holder.actor2Name.setVisibility(View.GONE);
                holder.actor2.setVisibility(View.GONE);
                holder.driverBar.setVisibility(View.GONE);
                holder.driverLayout.setVisibility(View.GONE);
            }


            // The first matching status wins, checked in the order pickup, transit, then drop-off.
            // For example, a load still at notPickedUp reads "AWARDED" whatever its transit or
            // drop-off state. If no branch matches, loadStatus stays null and is passed to setText
            // as null.
            String loadStatus = null;

            if (searchResults.get(position).getPickupStatus().equals(PickupStatus.notPickedUp)) {
                loadStatus = "AWARDED";
            } else if (searchResults.get(position).getPickupStatus().equals(PickupStatus.driverArrived)) {
                loadStatus = "AT PICK-UP";
            } else if (searchResults.get(position).getInTransitStatus().equals(InTransitStatus.inTransit)) {
                loadStatus = "IN-TRANSIT";
            } else if (searchResults.get(position).getDropOffStatus().equals(DropOffStatus.driverOnSite)) {
                loadStatus = "AT DROP-OFF";
            } else if (searchResults.get(position).getDropOffStatus().equals(DropOffStatus.delivered)) {
                loadStatus = "DELIVERED";
            }


            // A pending dispute shows the small dispute icon, while a resolved dispute or a null
            // status hides it.
            if(searchResults.get(position).getLoadDisputeStatus()!=null){
                if(searchResults.get(position).getLoadDisputeStatus().equals(LoadDisputeStatus.pending)){
                    holder.dispute.setImageResource(R.drawable.ic_dispute_small);
                    holder.dispute.setVisibility(View.VISIBLE);
                }else if(searchResults.get(position).getLoadDisputeStatus().equals(LoadDisputeStatus.resolved)){
                    holder.dispute.setVisibility(View.GONE);
                }
            }else{
             holder.dispute.setVisibility(View.GONE);
            }

            holder.status.setText(loadStatus);

            // Cards alternate backgrounds by position. Even positions, including 0, use
            // screenBackgrounds, and odd positions use colorPrimary; for example, position 3 has
            // remainder 1 and gets colorPrimary.
            if (position == 0) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            } else if (position % 2 == 1) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else if (position % 2 == 0) {
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
            }
        }

        // A new listener is set on every bind. It captures this bind's position and, when clicked,
        // passes both that position and the list element at it to the host.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onMyLoadListFragmentInteraction(searchResults.get(position), position);


                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so it reflects edits the fragment has made to
        // the list.
        return searchResults.size();
    }

    /**
     * Caches the card's child views so that binding avoids repeated findViewById calls. Several of
     * the fields are looked up here but never set by onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mainLayout;
        TextView loadNumber;
        TextView price;
        TextView myPayText;
        CardView cardView;
        Button notesIcon;
        FrameLayout NotesFrameLayout;
        ImageView criticalIndicator;
        ImageView dispute;
        ImageView payment;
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
        RatingBar driverBar;
        RatingBar shipperBar;

        TextView actor1Name;
        TextView actor2Name;

        TextView paymentCycle;
        TextView actualPayment;
        TextView scheduleDate;
        TextView actualStatusOfPayment;

        ImageView separator1;
        ImageView separator2;

        LinearLayout layoutSeparator;
        RelativeLayout driverLayout;
        LinearLayout pickOffPlaceLayout;
        LinearLayout dropOffPlaceLayout;

        /**
         * Views that every card always shows are made visible once here. Views whose visibility
         * depends on the data, such as the place rows, driver block and critical marker, are left
         * for onBindViewHolder to set on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            mainLayout=(LinearLayout) view.findViewById(R.id.load_element_layout);
            cardView = (CardView) view.findViewById(R.id.card_view_list);
            loadNumber = (TextView) view.findViewById(R.id.load_number);
            loadNumber.setVisibility(View.VISIBLE);
            price = (TextView) view.findViewById(R.id.list_price);
            price.setVisibility(View.VISIBLE);
            myPayText = (TextView) view.findViewById(R.id.text_my_pay);
            myPayText.setVisibility(View.VISIBLE);

            notesIcon = (Button) view.findViewById(R.id.notes_icon);
            notesIcon.setVisibility(View.VISIBLE);
            criticalIndicator = (ImageView) view.findViewById(R.id.critical_indicator);
            dispute = (ImageView) view.findViewById(R.id.dispute_status);
            dispute.setVisibility(View.VISIBLE);
            payment = (ImageView) view.findViewById(R.id.payment_status_icon);
            payment.setVisibility(View.VISIBLE);
            showColour = (LinearLayout) view.findViewById(R.id.status_load_background_colour);
            showColour.setVisibility(View.VISIBLE);
            status = (TextView) view.findViewById(R.id.status_text_load_element);

            status.setVisibility(View.VISIBLE);
            pickUpPlace = (TextView) view.findViewById(R.id.pick_up_place);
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
            driverBar = (RatingBar) view.findViewById(R.id.actor2_rating);
            shipperBar = (RatingBar) view.findViewById(R.id.actor1_rating);
            shipperBar.setVisibility(View.VISIBLE);
            actor1Name = (TextView) view.findViewById(R.id.actor1_name);
            actor2Name = (TextView) view.findViewById(R.id.actor2_name);

            paymentCycle = (TextView) view.findViewById(R.id.schedule_payment_text);
            actualPayment = (TextView) view.findViewById(R.id.actual_payment_text);
            scheduleDate = (TextView) view.findViewById(R.id.schedule_payment_date);

            actualStatusOfPayment = (TextView) view.findViewById(R.id.payment_status);

            separator1 = (ImageView) view.findViewById(R.id.separator_1);
            separator1.setVisibility(View.VISIBLE);
            separator2 = (ImageView) view.findViewById(R.id.separator_2);
            separator2.setVisibility(View.VISIBLE);

            layoutSeparator = (LinearLayout) view.findViewById(R.id.layout_separator);
            layoutSeparator.setVisibility(View.VISIBLE);

            driverLayout = (RelativeLayout) view.findViewById(R.id.driver_layout);

            pickOffPlaceLayout = (LinearLayout) view.findViewById(R.id.pick_up);
            dropOffPlaceLayout = (LinearLayout) view.findViewById(R.id.drop_off);


        }
    }
}
