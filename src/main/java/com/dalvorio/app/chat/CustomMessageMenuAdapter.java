/*
 * An adapter over a list of string maps that draws each map's "title" into a TextView row.
 * ChatFragment builds such maps for its message menu. The list is kept by reference, so later
 * changes to it show after the view redraws.
 */
package com.dalvorio.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalvorio.app.R;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the message menu: each item's "title".
 */
public class CustomMessageMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, String>> items;

    public CustomMessageMenuAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; the row layout's root must be a TextView for
        // both casts to work.
        TextView view = (TextView) convertView;
        if (view == null)
            view = (TextView) LayoutInflater.from(context).inflate(R.layout.custom_message_menu_item, parent, false);
        // A map without "title" shows as an empty row.
        view.setText(items.get(position).get("title"));
        return view;
    }
}
