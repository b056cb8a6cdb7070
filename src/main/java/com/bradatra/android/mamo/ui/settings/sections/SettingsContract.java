package com.bradatra.android.mamo.ui.settings.sections;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;

/**
 * Contract between the email opt-in settings view and its presenter.
 */
public interface SettingsContract {

  /**
   * Defines view functionality.
   */
  interface View {

    /**
     * Update view with information about whether user is opted in on emails or not.
     *
     * @param isEmailOptIn boolean
     */
    void setEmailOptIn(boolean isEmailOptIn);

    /**
     * Invoked when the user's opt-in status couldn't be updated in the backend.
     *
     * @param isEmailOptIn the opt-in status that couldn't be saved.
     */
    void revertEmailOptIn(boolean isEmailOptIn);
  }

  interface Presenter
      extends LifecycleListener {

    /**
     * Loads the user.
     *
     * @param userId the user id
     */
    void loadUser(String userId);

    /**
     * Update user's opt-in on emails.
     *
     * @param userId       the user id
     * @param isEmailOptIn boolean
     */
    void updateEmailOptIn(String userId, boolean isEmailOptIn);

    // Default bodies of the interface's methods
    final class DefaultImpls {
      /**
       * `onStart` defaults to doing nothing; implementers call this from their own `onStart`.
       */
      public static void onStart(Presenter presenter) {
      }
    }
  }
}
