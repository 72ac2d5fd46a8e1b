/*
 * Attaches the six views of a call-log row to the matching CallLogAdapter.ViewHolder fields, and
 * detaches them again. bind finds each view by resource id in the source and casts it to the
 * field's declared type, in the same order as the fields are declared. unbind nulls those same six
 * fields, so the holder no longer references the row's views.
 */
package com.dalvorio.app.calllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvorio.app.R;

@SuppressWarnings("unchecked")
public class CallLogAdapter$ViewHolder$$ViewBinder<T extends CallLogAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. Every id is required, so a row layout missing any of them fails
    // binding.
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.nameText = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'date'");
    target.timeText = finder.castView(view, R.id.time, "field 'date'");
    view = finder.findRequiredView(source, R.id.callType, "field 'callType'");
    target.callTypeText = finder.castView(view, R.id.callType, "field 'callType'");
    view = finder.findRequiredView(source, R.id.image, "field 'photo'");
    target.photoImage = finder.castView(view, R.id.image, "field 'photo'");
    view = finder.findRequiredView(source, R.id.details, "field 'details'");
    target.detailsImage = finder.castView(view, R.id.details, "field 'details'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.itemLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.nameText = null;
    target.timeText = null;
    target.callTypeText = null;
    target.photoImage = null;
    target.detailsImage = null;
    target.itemLayout = null;
  }
}
