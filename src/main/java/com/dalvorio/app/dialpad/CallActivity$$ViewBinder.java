/*
 * Connects CallActivity's view fields to the inflated layout. bind looks up each required view by
 * its id in the given source and casts it to the type of the field it fills. unbind sets the same
 * fields back to null. ButterKnife.bind in the activity's onCreate drives this binder, so the
 * fields are only usable after that call.
 */
package com.dalvorio.app.dialpad;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvorio.app.R;

/**
 * The type bound lets this binder accept CallActivity or any subclass of it. The activity's fields
 * have package access, so the binder can assign them directly.
 */
public class CallActivity$$ViewBinder<T extends com.dalvorio.app.dialpad.CallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one view and stores it. The quoted string only labels the field in
   * the error the finder reports when a required view cannot be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.callview_callerName, "field 'calleName'");
    target.callerNameView = finder.castView(view, R.id.callview_callerName, "field 'calleName'");
    view = finder.findRequiredView(source, R.id.callview_callDuration, "field 'callStatusView'");
    target.callStatusView = finder.castView(view, R.id.callview_callDuration, "field 'callStatusView'");
    view = finder.findRequiredView(source, R.id.icon, "field 'calle_photo'");
    target.callerPhotoView = finder.castView(view, R.id.icon, "field 'calle_photo'");
    view = finder.findRequiredView(source, R.id.callview_hangup_button, "field 'declineBtn'");
    target.hangupButton = finder.castView(view, R.id.callview_hangup_button, "field 'declineBtn'");
    view = finder.findRequiredView(source, R.id.call_loudSpeaker_button, "field 'loudspeaker'");
    target.loudspeakerButton = finder.castView(view, R.id.call_loudSpeaker_button, "field 'loudspeaker'");
    view = finder.findRequiredView(source, R.id.call_mute_button, "field 'muteButton'");
    target.muteButton = finder.castView(view, R.id.call_mute_button, "field 'muteButton'");
    view = finder.findRequiredView(source, R.id.call_dtmf_button, "field 'dtmfButton'");
    target.dtmfButton = finder.castView(view, R.id.call_dtmf_button, "field 'dtmfButton'");
    view = finder.findRequiredView(source, R.id.container_accept, "field 'containerAccept'");
    target.containerAccept = finder.castView(view, R.id.container_accept, "field 'containerAccept'");
    view = finder.findRequiredView(source, R.id.image_accept, "field 'imageAccept'");
    // No cast is needed here because imageAccept is declared as a plain View.
    target.imageAccept = view;
    view = finder.findRequiredView(source, R.id.content, "field 'rippleBackground'");
    target.rippleBackground = finder.castView(view, R.id.content, "field 'rippleBackground'");
    view = finder.findRequiredView(source, R.id.container_call_control, "field 'containerCallControl'");
    target.containerCallControl = finder.castView(view, R.id.container_call_control, "field 'containerCallControl'");
    view = finder.findRequiredView(source, R.id.call_hold_button, "field 'callHoldButton'");
    target.callHoldButton = finder.castView(view, R.id.call_hold_button, "field 'callHoldButton'");
  }

  /**
   * Clears the same twelve fields that bind sets, so the activity no longer holds references to
   * those views.
   */
  @Override public void unbind(T target) {
    target.callerNameView = null;
    target.callStatusView = null;
    target.callerPhotoView = null;
    target.hangupButton = null;
    target.loudspeakerButton = null;
    target.muteButton = null;
    target.dtmfButton = null;
    target.containerAccept = null;
    target.imageAccept = null;
    target.rippleBackground = null;
    target.containerCallControl = null;
    target.callHoldButton = null;
  }
}
