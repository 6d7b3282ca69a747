/*
 * Callbacks from the settings presenter: the loaded terms, plus the DisplayMessage methods.
 */
package com.mirorix.cypress.android.settings;

import com.mirorix.cypress.android.common.DisplayMessage;

public interface SettingsScreenView extends DisplayMessage {
    void updateContents(String content, String id, String timestamp);
}
