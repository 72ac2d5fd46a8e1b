/*
 * Connects the credit screen's three buttons to CreditFragment's handlers: bind looks up each
 * required view by id in the source and attaches a debouncing click listener that calls the
 * matching target method.
 */
package com.dalvorio.app.credit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvorio.app.R;

public class CreditFragment$$ViewBinder<T extends com.dalvorio.app.credit.CreditFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the string names the
    // method for that error.
    view = finder.findRequiredView(source, R.id.showRates, "method 'showRates'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRatesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.balanceTransfer, "method 'balanceTransfter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBalanceTransfer();
      }
    });
    view = finder.findRequiredView(source, R.id.topup, "method 'topUP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVoucherRecharge();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
