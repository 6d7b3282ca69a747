/*
 * Binds a list of PullInstruction notifications to RecyclerView rows. Each row shows a relative
 * posted time from ExpiryTime, the notification text, and a marker that is visible unless the
 * status is read, over an alternating light and dark background. The adapter reads the caller's
 * list directly, so changes to it appear only after the caller notifies the adapter.
 */
package com.mirorix.cypress.android.notification;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.cypress.android.R;
import com.mirorix.cypress.android.common.ExpiryTime;
import com.mirorix.cypress.android.datamodel.domain.common.notification.NotificationStatus;
import com.mirorix.cypress.android.datamodel.domain.common.notification.PullInstruction;

import java.util.ArrayList;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.MyViewHolder> {
    private Context context=null;
    /**
     * This list is held by reference and never copied; getItemCount and onBindViewHolder index it
     * directly, so it must not be null.
     */
    private ArrayList<PullInstruction> list;
    private String TAG = "NotificationListAdapter";
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MMM-dd-yyyy HH:mm");

    public NotificationListAdapter(Context context, ArrayList<PullInstruction> mList) {
        this.context = context;
        list = mList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false so that RecyclerView attaches the row
        // itself while the parent's layout params still apply to it.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.notification_list_element, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        if (holder != null) {
            long time = list.get(position).getCreatedOn();
            holder.timeStamp.setText(ExpiryTime.calculatePostedTime(time,context));
            holder.notificationText.setText(list.get(position).getContent());

            // equals is called on the status, so an item with a null status throws
            // NullPointerException; any status other than read shows the marker.
            if (list.get(position).getMessageStatus().equals(NotificationStatus.read))
            {
                // Visibility is set in both branches because holders are recycled; a holder last
                // bound to an unread item would otherwise keep its marker.
                holder.readStatus.setVisibility(View.INVISIBLE);
            }else{
                holder.readStatus.setVisibility(View.VISIBLE);
            }
            // Position 0 is even, so it gets the same light color as the even branch; rows 0, 1, 2
            // and 3 come out light, dark, light and dark. The color is set on every bind for the
            // same recycling reason.
            if(position == 0){
                holder.notificationLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.lightNotificationBackgrounds));
            }else if(position %2 == 1){
                holder.notificationLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.darkNotificationBackground));
            }else if(position % 2 == 0){
                holder.notificationLayout.setBackgroundColor(ContextCompat.getColor(context,R.color.lightNotificationBackgrounds));
            }

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the row's views once per inflated row so that binding never repeats findViewById. Any
     * id missing from notification_list_element leaves its field null and fails later in
     * onBindViewHolder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView timeStamp,notificationText;
        ImageView readStatus;
        LinearLayout notificationLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            timeStamp = (TextView) itemView.findViewById(R.id.time_stamp);
            notificationText = (TextView) itemView.findViewById(R.id.notification_text);
            readStatus = (ImageView) itemView.findViewById(R.id.read_status_notification);
            notificationLayout = (LinearLayout)itemView.findViewById(R.id.notification_element);
        }
    }

}
