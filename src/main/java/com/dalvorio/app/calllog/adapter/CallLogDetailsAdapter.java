/*
 * RecyclerView adapter for the call history of one number. Each row shows the entry's full
 * date-time, its type with duration, and a direction icon. It only displays the list it was given
 * and sets no click handling.
 */
package com.dalvorio.app.calllog.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.utils.StoreCallLog;

import java.util.ArrayList;

public class CallLogDetailsAdapter  extends RecyclerView.Adapter<CallLogDetailsAdapter.ViewHolder> {


    ArrayList<StoreCallLog> callLogs;

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public CallLogDetailsAdapter(ArrayList<StoreCallLog> callLogs) {
        this.callLogs = callLogs;
    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.time)
        TextView timeText;
        @Bind(R.id.callType)
        TextView callTypeText;
        @Bind(R.id.image)
        ImageView photoImage;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final StoreCallLog call = callLogs.get(position);
        holder.timeText.setText(call.getDatetime());
        holder.callTypeText.setText(call.getCallType()+", "+call.getDuration());

        // The icon is picked by a case-insensitive match on three type strings. Any other type
        // leaves the image unchanged. The type must be non-null or this call throws.
        if(call.getCallType().equalsIgnoreCase("Dialed call"))
        {
            holder.photoImage.setImageResource(R.mipmap.ic_outgoing);
        }
        else if(call.getCallType().equalsIgnoreCase("Incoming call"))
        {
            holder.photoImage.setImageResource(R.mipmap.ic_incoming);
        }
        else if(call.getCallType().equalsIgnoreCase("Missed call"))
        {
            holder.photoImage.setImageResource(R.mipmap.ic_missed);
        }
    }

    @Override
    public CallLogDetailsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated against parent without attaching, because RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calls_details, parent, false);
        return new CallLogDetailsAdapter.ViewHolder(v);
    }
}
