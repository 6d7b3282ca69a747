/*
 * Forwards dialog clicks to the static MarketPlaceLoadDetailScreen.cancelQuotes; since it holds no
 * state, create always returns the one shared instance.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import android.content.DialogInterface;

final class CancelQuotesClickListener implements DialogInterface.OnClickListener {
  private static final CancelQuotesClickListener INSTANCE = new CancelQuotesClickListener();

  private CancelQuotesClickListener() {}

  public static DialogInterface.OnClickListener create() {
    return INSTANCE;
  }

  @Override
  public void onClick(DialogInterface di, int i) {
    MarketPlaceLoadDetailScreen.cancelQuotes(di, i);
  }
}
