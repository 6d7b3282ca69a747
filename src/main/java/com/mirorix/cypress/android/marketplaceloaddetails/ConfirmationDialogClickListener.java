/*
 * Binds one MarketPlaceLoadDetailScreen to a dialog click listener. Each create call makes a new
 * instance holding that screen, and every click passes the dialog and button index on to
 * confirmationDialogToCancelQuotes.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import android.content.DialogInterface;

final class ConfirmationDialogClickListener implements DialogInterface.OnClickListener {
  private final MarketPlaceLoadDetailScreen screen;

  private ConfirmationDialogClickListener(MarketPlaceLoadDetailScreen screen) {
    this.screen = screen;
  }

  public static DialogInterface.OnClickListener create(MarketPlaceLoadDetailScreen screen) {
    return new ConfirmationDialogClickListener(screen);
  }

  @Override
  public void onClick(DialogInterface di, int i) {
    screen.confirmationDialogToCancelQuotes(di, i);
  }
}
