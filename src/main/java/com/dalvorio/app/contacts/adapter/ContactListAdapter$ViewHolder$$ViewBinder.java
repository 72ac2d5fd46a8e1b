/*
 * Connects a ContactListAdapter.ViewHolder to the views of one inflated row, including a chat
 * button and an invite text that the activity list's binder doesn't have. bind finds each id in
 * source as a required view, casts it to its field's type and stores it. unbind clears every field
 * it set, so the holder stops referencing the row's views.
 */
package com.dalvorio.app.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvorio.app.R;

public class ContactListAdapter$ViewHolder$$ViewBinder<T extends ContactListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView throw, so the row layout must contain all eight ids
        // bound here; the quoted names appear only in that error.
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.nameText = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.imageView = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.makeCall, "field 'phone'");
        target.callButton = finder.castView(view, R.id.makeCall, "field 'phone'");
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.lineLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.section, "field 'header'");
        target.headerText = finder.castView(view, R.id.section, "field 'header'");
        view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
        // Kept as a plain View, so no cast is needed.
        target.dividerView = view;
        view = finder.findRequiredView(source, R.id.do_chat, "field 'doChat'");
        target.chatButton = finder.castView(view, R.id.do_chat, "field 'doChat'");
        view = finder.findRequiredView(source, R.id.invite_friend, "field 'inviteFriend'");
        target.inviteText = finder.castView(view, R.id.invite_friend, "field 'inviteFriend'");
    }

    @Override
    public void unbind(T target) {
        target.nameText = null;
        target.imageView = null;
        target.callButton = null;
        target.lineLayout = null;
        target.headerText = null;
        target.dividerView = null;
        target.chatButton = null;
        target.inviteText = null;
    }
}
