/*
 * Shows shipping-request search results in a RecyclerView, one card per result. onCreateViewHolder
 * inflates the load_element layout, and MyViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the result at the given position: pickup and drop-off times, cities
 * with provinces, load number, quote status, expiry text and an alternating background. The
 * adapter reads the list it was given directly, so both the item count and the contents follow
 * that list.
 */
package com.mirorix.cypress.android.marketplacelist;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.ExpiryTime;
import com.mirorix.cypress.android.common.HtmlCompact;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.search.ShippingRequestSearchResult;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MarketPlaceListAdapter extends RecyclerView.Adapter<MarketPlaceListAdapter.MyViewHolder> {

    private Context context = null;
    private List<ShippingRequestSearchResult> searchResults = null;
    private UserContext userContext = null;
    /**
     * Prints the abbreviated month, a two-digit day, a four-digit year and a 12-hour time with an
     * AM/PM marker, in the default locale.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy hh:mm a");

    public MarketPlaceListAdapter(Context context, List<ShippingRequestSearchResult> results, UserContext userContext) {
        this.context = context;
        this.searchResults = results;
        this.userContext = userContext;
    }

    /**
     * Rounds half up from the decimal text that Float.toString produces, so the digits the float
     * prints as are what get rounded. For example, round(2.345f, 2) reads "2.345" and returns
     * 2.35.
     */
    public static BigDecimal round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false applies the parent's layout params but leaves
        // adding the row to the RecyclerView.
        itemView = inflater.inflate(R.layout.load_element, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Times are parsed as ISO local date-times. A missing or unparseable pickup time, or any
        // other exception while reading it, shows INVALID DATE instead of failing the whole bind.
        // The drop-off time below is handled the same way.
        try {
            LocalDateTime time = org.joda.time.LocalDateTime.parse(searchResults.get(position).getPickupTimeFrom());
            holder.fromDate.setText(formatter.print(time));
        } catch (Exception e) {
            holder.fromDate.setText("INVALID DATE");
        }
        try {
            LocalDateTime time = org.joda.time.LocalDateTime.parse(searchResults.get(position).getDropOffTimeTo());
            holder.toDate.setText(formatter.print(time));
        } catch (Exception e) {
            holder.toDate.setText("INVALID DATE");
        }
        holder.sourceCity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getPickup().getCity() + "</b> " + searchResults.get(position).getPickup().getProvince()));
        holder.destinationCity.setText(HtmlCompact.fromHtml("<b>" + searchResults.get(position).getDropOff().getCity() + "</b> " + searchResults.get(position).getDropOff().getProvince()));
        holder.loadNumber.setText(searchResults.get(position).getLoadNumber());
        // No quote, given either as null or as the literal text "null", hides the status badge;
        // any other value shows SUBMITTED on a grey rounded background. Both branches set
        // visibility because holders are reused, and a badge left visible from an earlier row
        // would otherwise appear on an unquoted one.
        if (searchResults.get(position).getQuotedPrice() == null || searchResults.get(position).getQuotedPrice().equals("null")) {
            holder.statusText.setVisibility(View.GONE);
            holder.colorLayout.setVisibility(View.GONE);
        } else {
            holder.statusText.setText("SUBMITTED");
            holder.statusText.setVisibility(View.VISIBLE);
            holder.colorLayout.setBackgroundResource(R.drawable.rounded_corner_grey);
            holder.colorLayout.setVisibility(View.VISIBLE);
        }
        holder.expiryTime.setText(ExpiryTime.calculateExpiry(searchResults.get(position).getExpiration()));
        // Every position gets a colour so that reused cards don't keep an old one. Even positions,
        // including 0, use screenBackgrounds and odd positions use colorPrimary; for example,
        // positions 0, 1 and 2 give background, primary and background.
        if (position == 0) {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
        } else if (position % 2 == 1) {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else if (position % 2 == 0) {
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.screenBackgrounds));
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter holds as given.
        return searchResults.size();
    }

    /**
     * Holds the row's views so that binding doesn't search the layout each time. Most views are
     * made visible once here; statusText and colorLayout are left to onBindViewHolder, which sets
     * them for each row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView sourceCity;
        TextView listPrice;
        TextView listPricePerMile;
        TextView destinationCity;
        TextView fromDate;
        TextView toDate;
        TextView loadNumber;
        TextView expiryTime;
        TextView toLabel;
        TextView fromLabel;
        TextView statusText;
        CardView cardView;
        LinearLayout pickUpLayout;
        LinearLayout dropOffLayout;
        LinearLayout colorLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view_list);
            destinationCity = (TextView) itemView.findViewById(R.id.destination_city_search_load_list);
            destinationCity.setVisibility(View.VISIBLE);
            sourceCity = (TextView) itemView.findViewById(R.id.source_city_search_load_list);
            sourceCity.setVisibility(View.VISIBLE);
            fromDate = (TextView) itemView.findViewById(R.id.from_date_search_load_list);
            fromDate.setVisibility(View.VISIBLE);
            fromDate.setTypeface(null, Typeface.BOLD);
            toDate = (TextView) itemView.findViewById(R.id.to_date_search_load_list);
            toDate.setTypeface(null, Typeface.BOLD);
            toDate.setVisibility(View.VISIBLE);
            loadNumber = (TextView) itemView.findViewById(R.id.load_number);
            loadNumber.setVisibility(View.VISIBLE);
            expiryTime = (TextView) itemView.findViewById(R.id.expiring_hours_load_screen);
            expiryTime.setVisibility(View.VISIBLE);
            fromLabel = (TextView) itemView.findViewById(R.id.from_label);
            fromLabel.setVisibility(View.VISIBLE);
            toLabel = (TextView) itemView.findViewById(R.id.to_label);
            toLabel.setVisibility(View.VISIBLE);
            pickUpLayout = (LinearLayout) itemView.findViewById(R.id.pick_up);
            pickUpLayout.setVisibility(View.VISIBLE);
            dropOffLayout = (LinearLayout) itemView.findViewById(R.id.drop_off);
            dropOffLayout.setVisibility(View.VISIBLE);
            statusText = (TextView) itemView.findViewById(R.id.status_text_load_element);
            colorLayout = (LinearLayout) itemView.findViewById(R.id.status_load_background_colour);
        }
    }
}
