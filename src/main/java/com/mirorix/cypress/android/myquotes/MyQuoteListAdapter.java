/*
 * Binds a list of bids to RecyclerView cards, one per quote, showing load number, price, pickup
 * and drop-off dates and cities, driver details, a status label and time to expiry.
 * onCreateViewHolder inflates the card layout and MyViewHolder looks up its views once;
 * onBindViewHolder then fills them from the bid at that position. The list is held by reference,
 * so rows change only after the owner edits it and calls a notify method. Optional fields are
 * reset to blank or hidden on every bind because holders are reused across positions.
 */
package com.mirorix.cypress.android.myquotes;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.ExpiryTime;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.common.Utils;
import com.mirorix.cypress.android.datamodel.domain.delivery.Bid;
import com.mirorix.cypress.android.datamodel.domain.delivery.BidStatus;
import com.mirorix.cypress.android.datamodel.domain.delivery.PostingStatus;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MyQuoteListAdapter extends RecyclerView.Adapter<MyQuoteListAdapter.MyViewHolder> {
    private Context context = null;
    private List<Bid> bidResults = null;
    private UserContext userContext = null;
    /**
     * Output pattern for pickup and drop-off times: abbreviated month, day, four-digit year,
     * 12-hour clock and AM/PM marker.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy hh:mm a");

    /**
     * Going through Float.toString keeps the short decimal form of the float before rounding half
     * up, e.g. round(2.345f, 2) builds 2.345 and returns 2.35.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        return new BigDecimal(Float.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The list is kept by reference, not copied; getItemCount and binding read whatever it holds
     * at the time.
     */
    public MyQuoteListAdapter(Context context, List<Bid> bidResults, UserContext userContext) {
        this.context = context;
        this.bidResults = bidResults;
        this.userContext = userContext;
    }

    @Override
    public MyQuoteListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View convertView = layoutInflater.inflate(
                R.layout.load_element, parent, false);
        MyViewHolder loadHolder = new MyViewHolder(convertView);

        return loadHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder loadHolder, int position) {
        // Reads the bid straight from the shared list, so the position must be within its current
        // bounds.
        Bid bidResult = bidResults.get(position);
        if (loadHolder != null) {
            if (bidResult != null) {
                loadHolder.loadNumber.setText(bidResult.getLoadNumber());
                // A missing carrier price blanks the field so a reused row doesn't keep an earlier
                // bid's price.
                if (bidResult.getCarrierPrice() != null) {
                    loadHolder.price.setText("$" + Utils.formatAmount(bidResult.getCarrierPrice().getAmount()));
                } else {
                    loadHolder.price.setText("");
                }
                Calendar.getInstance();
                if (bidResult.getSuggestedPickupTime() != null) {
                    try {
                        // Parses the suggested pickup window's from value as ISO local date-time
                        // text; text that doesn't parse shows INVALID DATE instead of failing the
                        // bind.
                        LocalDateTime localFromTime = LocalDateTime.parse(bidResult.getSuggestedPickupTime().getFrom());
                        loadHolder.pickUpDate.setText(formatter.print(localFromTime));
                    } catch (Exception e) {
                        loadHolder.pickUpDate.setText("INVALID DATE");
                    }
                } else {
                    loadHolder.pickUpDate.setText("");
                }
                if (bidResult.getSuggestedDeliveryTime() != null) {
                    try {
                        // The drop-off date also comes from the delivery window's from value, not
                        // its end.
                        LocalDateTime localToTime = LocalDateTime.parse(bidResult.getSuggestedDeliveryTime().getFrom());
                        loadHolder.dropOffDate.setText(formatter.print(localToTime));
                    } catch (Exception e) {
                        loadHolder.dropOffDate.setText("INVALID DATE");
                    }
                } else {
                    loadHolder.dropOffDate.setText("");
                }

                //Displaying driver information when a driver is assigned to the load
                if (bidResult.getLoadDriver() != null) {
                    loadHolder.actor2.setText("Driver");
                    loadHolder.actor2.setVisibility(View.VISIBLE);
                    loadHolder.actor2Rating.setRating(bidResult.getDriverRating());
                    loadHolder.actor2Rating.setVisibility(View.VISIBLE);
                    // The name joins the driver profile's first and last names with one space.
                    loadHolder.driverName.setText(bidResult.getLoadDriver().getDriverProfile().getFirstName() + " " + bidResult.getLoadDriver().getDriverProfile().getLastName());
                    loadHolder.driverName.setVisibility(View.VISIBLE);
                    loadHolder.separator.setVisibility(View.VISIBLE);
                } else {
                    // Hides all four driver views together so a recycled row that showed a driver
                    // doesn't keep them.
                    loadHolder.actor2.setVisibility(View.GONE);
                    loadHolder.actor2Rating.setVisibility(View.GONE);
                    loadHolder.driverName.setVisibility(View.GONE);
                    loadHolder.separator.setVisibility(View.GONE);
                }
                String status = null;
                // Shown by default so a reused row hidden by a cancelled posting becomes visible
                // again; only the cancelled branch below hides it.
                loadHolder.expiryTime.setVisibility(View.VISIBLE);
                // A cancelled posting wins over any bid status, so a pending bid on a cancelled
                // posting reads CANCELLED. Otherwise a rejected or cancelled bid reads REJECTED,
                // and pending, withdrawn and accepted map to SUBMITTED, WITHDRAW and ASSIGNED; any
                // other status leaves the label null.
                if (bidResult.getPostingStatus().equals(PostingStatus.cancelled)) {
                    status = "CANCELLED";
                    loadHolder.expiryTime.setVisibility(View.GONE);
                } else if (bidResult.getBidStatus().equals(BidStatus.rejected) || bidResult.getBidStatus().equals(BidStatus.cancelled) || bidResult.getPostingStatus().equals(PostingStatus.cancelled)) {
                    status = "REJECTED";
                } else if (bidResult.getBidStatus().equals(BidStatus.pending)) {
                    status = "SUBMITTED";
                } else if (bidResult.getBidStatus().equals(BidStatus.withdrawn)) {
                    status = "WITHDRAW";
                } else if (bidResult.getBidStatus().equals(BidStatus.accepted)) {
                    status = "ASSIGNED";
                }
                loadHolder.statusText.setText(status);

                // Every row gets the same grey rounded background whatever its status.
                loadHolder.backgroundColor.setBackgroundResource(R.drawable.rounded_corner_grey);


                String expiryOn = bidResult.getExpiresOnFormatted();
                loadHolder.expiryTime.setText(expiryOn);

                if (bidResult.getPickupAddress() != null) {
                    // The city is wrapped in bold tags and rendered through HtmlCompact, so the
                    // province follows in regular weight.
                    String placePickUp = "<b>" + bidResult.getPickupAddress().getCity() + "</b> " + bidResult.getPickupAddress().getProvince();
                    loadHolder.sourceCity.setText(HtmlCompact.fromHtml(placePickUp));
                } else {
                    loadHolder.sourceCity.setText("");
                }
                if (bidResult.getDropOffAddress() != null) {
                    String placeDropOff = "<b>" + bidResult.getDropOffAddress().getCity() + "</b> " + bidResult.getDropOffAddress().getProvince();
                    loadHolder.destinationCity.setText(HtmlCompact.fromHtml(placeDropOff));
                } else {
                    loadHolder.destinationCity.setText("");
                }
                // Replaces the formatted expiry text set above with the value computed from the
                // raw expiry, so this is what the row shows.
                String expiringIn = ExpiryTime.calculateExpiry(bidResult.getExpiresOn());
                loadHolder.expiryTime.setText(expiringIn);
            }
            // Stripes are applied outside the bid null check, so even an empty entry gets a
            // colour: even positions, including 0, use screenBackgrounds and odd ones
            // colorPrimary, e.g. position 3 gives 3 % 2 = 1 and colorPrimary.
            if (position == 0) {
                loadHolder.cardView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.screenBackgrounds));
            } else if (position % 2 == 1) {
                loadHolder.cardView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.colorPrimary));
            } else if (position % 2 == 0) {
                loadHolder.cardView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.screenBackgrounds));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly; an empty list shows no rows.
        return bidResults.size();
    }

    /**
     * Caches the card's views so binding doesn't repeat findViewById for each row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout backgroundColor;
        TextView loadNumber, sourceCity, destinationCity, price, expiryTime, myPayText, pickUpDate, dropOffDate;
        TextView statusText, actor2, driverName;
        RatingBar actor2Rating;
        ImageView separator;
        CardView cardView;

        public MyViewHolder(View convertView) {
            super(convertView);
            cardView = (CardView) convertView.findViewById(R.id.card_view_list);
            loadNumber = (TextView) convertView.findViewById(R.id.load_number);
            // Fields shown on every card are made visible once here; the driver label, rating,
            // name and separator keep their layout state and are toggled during binding.
            loadNumber.setVisibility(View.VISIBLE);
            backgroundColor = (LinearLayout) convertView.findViewById(R.id.status_load_background_colour);
            backgroundColor.setVisibility(View.VISIBLE);
            statusText = (TextView) convertView.findViewById(R.id.status_text_load_element);
            statusText.setVisibility(View.VISIBLE);
            sourceCity = (TextView) convertView.findViewById(R.id.source_city_search_load_list);
            sourceCity.setVisibility(View.VISIBLE);
            destinationCity = (TextView) convertView.findViewById(R.id.destination_city_search_load_list);
            destinationCity.setVisibility(View.VISIBLE);
            price = (TextView) convertView.findViewById(R.id.list_price);
            price.setVisibility(View.VISIBLE);
            pickUpDate = (TextView) convertView.findViewById(R.id.from_date_search_load_list);
            pickUpDate.setVisibility(View.VISIBLE);
            dropOffDate = (TextView) convertView.findViewById(R.id.to_date_search_load_list);
            dropOffDate.setVisibility(View.VISIBLE);
            expiryTime = (TextView) convertView.findViewById(R.id.expiring_hours_load_screen);
            expiryTime.setVisibility(View.VISIBLE);
            actor2 = (TextView) convertView.findViewById(R.id.actor2_text);
            actor2Rating = (RatingBar) convertView.findViewById(R.id.actor2_rating);
            driverName = (TextView) convertView.findViewById(R.id.actor2_name);
            myPayText = (TextView) convertView.findViewById(R.id.text_my_pay);
            myPayText.setVisibility(View.VISIBLE);
            separator = (ImageView) convertView.findViewById(R.id.separator_2);
        }
    }
}
