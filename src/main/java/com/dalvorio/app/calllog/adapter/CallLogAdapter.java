/*
 * RecyclerView adapter for the call-log list, rendering each StoreCallLog as a row of name, time,
 * and call type with duration. Tapping a row or its detail icon opens the details screen for that
 * entry, while a long press passes the entry to the CallLogListener for deletion. The list is held
 * by reference, so the host and the adapter share it. The delete methods change that shared list
 * and then redraw every row.
 */
package com.dalvorio.app.calllog.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvorio.app.R;
import com.dalvorio.app.calllog.CallLogListener;
import com.dalvorio.app.calllog.fragment.CalllogDetailsFragment;
import com.dalvorio.app.calllog.utils.StoreCallLog;

import java.util.ArrayList;

public class CallLogAdapter extends RecyclerView.Adapter<CallLogAdapter.ViewHolder> {


    ArrayList<StoreCallLog> callLogs;
    CallLogListener listener;
    Activity activity;


    public CallLogAdapter(CallLogListener listener, ArrayList<StoreCallLog> callLogs, Activity activity) {
        this.listener = listener;
        this.callLogs = callLogs;
        this.activity = activity;
    }

    /**
     * Sends the entry at pos to CalllogDetailsFragment under the key that screen reads back.
     * Request code 777 routes the result back to the activity.
     */
    void openCallDetails(int pos)
    {
        Intent intent = new Intent(activity, CalllogDetailsFragment.class);
        intent.putExtra("calllogDetailKey", callLogs.get(pos));
        activity.startActivityForResult(intent, 777);
    }

    public void deleteAllFromList()
    {
        callLogs.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to call. If none matches, the list stays the same, but the
     * view still redraws.
     */
    public void deleteItemFromList(StoreCallLog call)
    {
        callLogs.remove(call);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return callLogs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name)
        TextView nameText;
        @Bind(R.id.time)
        TextView timeText;
        @Bind(R.id.callType)
        TextView callTypeText;
        @Bind(R.id.image)
        ImageView photoImage;
        @Bind(R.id.details)
        ImageView detailsImage;

        @Bind(R.id.linearLayout)
        RelativeLayout itemLayout;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final StoreCallLog call = callLogs.get(position);
        holder.nameText.setText(call.getName());
        // Expects at least three space-separated parts and shows the second and third, so "a b c"
        // shows "b c". Fewer parts throw ArrayIndexOutOfBoundsException.
        String [] time = call.getDatetime().split(" ");
        holder.timeText.setText(time[1] + " " + time[2]);
        holder.callTypeText.setText(call.getCallType()+","+call.getDuration());
        holder.photoImage.setImageResource(R.drawable.ic_empty_image);

        // position is captured at bind time, so a click opens whatever sat at that index when the
        // row was last bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCallDetails(position);
            }
        });

        // Hands the row's log to the listener. Returning true consumes the long press, so no click follows.
        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                listener.deleteSingleCallLog(call);

                return true;
            }
        });

        holder.detailsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openCallDetails(position);

            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing parent with attach set to false gives the row correct layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_calls, parent, false);
        return new ViewHolder(v);
    }

}
