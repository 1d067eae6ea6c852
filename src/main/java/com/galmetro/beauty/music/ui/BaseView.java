package com.galmetro.beauty.music.ui;

/**
 * Contract shared by activities and fragments: initPresenter runs before data loading, and
 * releasePresenter runs on destroy.
 */
public interface BaseView {

  /**
   * initialing the presenter mechanism to present the data being loaded through.
   */
  void initPresenter();
  /**
   * Releasing the presenter when the view is being destroyed.
   */
  void releasePresenter();
  /**
   * Shows a short message.
   *
   * @param message message
   */
  void showMessage(int message);
  /**
   * Empty data will be handled by sub class.
   */
  void onEmptyData();
}
