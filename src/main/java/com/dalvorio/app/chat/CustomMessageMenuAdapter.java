package com.dalvorio.app.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/* SKELETON: compile-only placeholder, replaced by its owner */
public class CustomMessageMenuAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, String>> items;
    public CustomMessageMenuAdapter(Context context, List<HashMap<String, String>> items) { this.context = context; this.items = items; }
    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return items.get(position); }
    @Override public long getItemId(int position) { return position; }
    @Override public View getView(int position, View convertView, ViewGroup parent) { return new TextView(context); }
}
