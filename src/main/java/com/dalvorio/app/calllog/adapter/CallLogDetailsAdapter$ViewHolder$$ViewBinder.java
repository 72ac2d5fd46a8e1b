/*
 * Attaches the time, call-type and icon views of a call-history row to
 * CallLogDetailsAdapter.ViewHolder, and nulls those three fields on unbind. Each id is required,
 * so a layout missing one fails when bound.
 */
package com.dalvorio.app.calllog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalvorio.app.R;

@SuppressWarnings("unchecked")
public class CallLogDetailsAdapter$ViewHolder$$ViewBinder<T extends CallLogDetailsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.timeText = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.callType, "field 'callType'");
    target.callTypeText = finder.castView(view, R.id.callType, "field 'callType'");
    view = finder.findRequiredView(source, R.id.image, "field 'photo'");
    target.photoImage = finder.castView(view, R.id.image, "field 'photo'");
  }

  /**
   * Clears exactly the fields bind set, leaving the holder with no view references.
   */
  @Override
  public void unbind(T target) {
    target.timeText = null;
    target.callTypeText = null;
    target.photoImage = null;
  }
}
