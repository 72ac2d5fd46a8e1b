/*
 * Connects a ContactActivityListAdapter.ViewHolder to the views of one inflated row. bind looks up
 * each id in source as a required view, casts it to its field's type and stores it. unbind sets
 * each of those fields back to null. The quoted field names are used only to describe a view that
 * is missing or has the wrong type.
 */
package com.dalvorio.app.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvorio.app.R;

public class ContactActivityListAdapter$ViewHolder$$ViewBinder<T extends ContactActivityListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the row lacks the id, so every id bound here must exist in
        // the inflated row layout.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.nameText = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.numberText = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.imageView = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.makeCall, "field 'phone'");
        target.callButton = finder.castView(view, R.id.makeCall, "field 'phone'");
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.lineLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.section, "field 'header'");
        target.headerText = finder.castView(view, R.id.section, "field 'header'");
        view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
        // Stored without a cast because the field is declared as a plain View.
        target.dividerView = view;
    }

    @Override
    public void unbind(T target) {
        target.nameText = null;
        target.numberText = null;
        target.imageView = null;
        target.callButton = null;
        target.lineLayout = null;
        target.headerText = null;
        target.dividerView = null;
    }
}
