/*
 * Callbacks the presenter uses to show a load, reveal the UI, open login and obtain the user's
 * token and id.
 */
package com.mirorix.cypress.android.progress;

import com.mirorix.cypress.android.common.DisplayMessage;
import com.mirorix.cypress.android.common.UserContext;
import com.mirorix.cypress.android.datamodel.domain.delivery.Load;

public interface LoadStagesView extends DisplayMessage {
  void updateUI(Load load);

  void startLoginScreen();

  UserContext getUserContext();

  void showUi();
}
