/*
 * Wraps a MarketPlaceLoadDetailScreen as a dialog click listener. Each create call gives a new
 * instance, and every click passes the dialog and button index to that screen's saveDialog.
 */
package com.mirorix.cypress.android.marketplaceloaddetails;

import android.content.DialogInterface;

final class SaveDialogClickListener implements DialogInterface.OnClickListener {
  private final MarketPlaceLoadDetailScreen screen;

  private SaveDialogClickListener(MarketPlaceLoadDetailScreen screen) {
    this.screen = screen;
  }

  public static DialogInterface.OnClickListener create(MarketPlaceLoadDetailScreen screen) {
    return new SaveDialogClickListener(screen);
  }

  @Override
  public void onClick(DialogInterface di, int i) {
    screen.saveDialog(di, i);
  }
}
