/*
 * Holds the flags and title that decide which menu entries a screen shows, as one Serializable
 * value. Each flag has a plain getter and setter, except the upgrade flag, which has only a
 * getter.
 */
package brisarix.github.io.musicplayer.model;

import java.io.Serializable;

import brisarix.github.io.musicplayer.util.AppType;

public class MenuOptions implements Serializable {

  /**
   * Show and hide stats are kept as two separate flags, and nothing here keeps them opposite, so
   * both can be true or both false at once.
   */
  private boolean mShowStats;
  private boolean mHideStats;
  private boolean mShowHierarchicalFolderView;
  private boolean mShowDefaultFolderView;
  /**
   * Set once, when the object is built, to the inverse of AppType.isPremium(): true on a
   * non-premium build, false on a premium one. Since no setter exists, callers cannot change it
   * afterwards.
   */
  private boolean mShowUpgradeButton = !AppType.isPremium();
  private boolean mShowAlbumFilter;
  private boolean mShowSort;
  private boolean mShowGridSize;
  private boolean mShowListView;
  private boolean mShowGridView;
  /**
   * Null until setTitle is called; every boolean flag except the upgrade one starts as false.
   */
  private String mTitle;

  public String getTitle() {
    return mTitle;
  }

  public boolean isHideStats() {
    return mHideStats;
  }

  public void setHideStats(boolean hideStats) {
    mHideStats = hideStats;
  }

  public boolean isShowStats() {
    return mShowStats;
  }

  public void setShowAlbumFilter(boolean showAlbumFilter) {
    mShowAlbumFilter = showAlbumFilter;
  }

  public void setShowDefaultFolderView(boolean showDefaultFolderView) {
    mShowDefaultFolderView = showDefaultFolderView;
  }

  public void setShowGridSize(boolean showGridSize) {
    mShowGridSize = showGridSize;
  }

  public void setShowGridView(boolean showGridView) {
    mShowGridView = showGridView;
  }

  public void setShowHierarchicalFolderView(boolean showHierarchicalFolderView) {
    mShowHierarchicalFolderView = showHierarchicalFolderView;
  }

  public void setShowListView(boolean showListView) {
    mShowListView = showListView;
  }

  public void setShowSort(boolean showSort) {
    mShowSort = showSort;
  }

  public void setShowStats(boolean showStats) {
    mShowStats = showStats;
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public boolean showAlbumFilter() {
    return mShowAlbumFilter;
  }

  public boolean showDefaultFolderView() {
    return mShowDefaultFolderView;
  }

  public boolean showGridSize() {
    return mShowGridSize;
  }

  public boolean showGridView() {
    return mShowGridView;
  }

  public boolean showHierarchicalFolderView() {
    return mShowHierarchicalFolderView;
  }

  public boolean showListView() {
    return mShowListView;
  }

  public boolean showSort() {
    return mShowSort;
  }

  public boolean showUpgradeButton() {
    return mShowUpgradeButton;
  }
}
