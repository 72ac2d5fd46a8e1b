/*
 * Connects the freeCall view of a ContactDetailsFragment to its freeCallPressed method. bind finds
 * the required view and attaches a debouncing click listener, which drops rapid repeat taps.
 * unbind releases nothing.
 */
package com.dalvorio.app.contacts.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvorio.app.R;

public class ContactDetailsFragment$$ViewBinder<T extends ContactDetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.freeCall, "method 'freeCallPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.freeCallPressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
