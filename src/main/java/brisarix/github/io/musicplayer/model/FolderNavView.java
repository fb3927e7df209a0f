/*
 * Shows one folder as a tappable navigation header, built from a FolderNavItem's path and name.
 * The constructor inflates the header layout first, then sets the title. Callers pass the current
 * directory to updateSelf, which marks this item as selected when its path matches. The name, path
 * and display path are stored in fields that the getters and setters read and write without
 * touching the views.
 */
package brisarix.github.io.musicplayer.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import brisarix.github.io.musicplayer.R;

public class FolderNavView extends LinearLayout {

  private String dirName;

  private String path;

  private String displayPath;

  private View selectedIndicator;

  private ImageView rightArrow;
  private TextView tv_title;

  public FolderNavView(Context context, FolderNavItem folderNavItem) {
    super(context);
    // This must run before tv_title.setText below, because tv_title is only found once the layout
    // is inflated.
    initViews(context);

    path = folderNavItem.getDirPath();
    dirName = folderNavItem.getDirName();
    // The display path starts as the folder name, not the full path, until setDisplayPath replaces
    // it.
    displayPath = dirName;

    tv_title.setText(dirName);
  }

  private void initViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Passing this as the root attaches the inflated views to this view, so the findViewById calls
    // below search its children.
    inflater.inflate(R.layout.folder_nav_header_item, this);
    tv_title = findViewById(R.id.tv_title);
    selectedIndicator = findViewById(R.id.selected_indicator);
    rightArrow = findViewById(R.id.right_arrow);

    setBackgroundResource(R.drawable.ripple_effect_rec);
  }

  public String getDirName() {
    return dirName;
  }

  public String getDisplayPath() {
    return displayPath;
  }

  public String getPath() {
    return path;
  }

  public void setDirName(String dirName) {
    // Only the field changes here; the shown title keeps the text set in the constructor.
    this.dirName = dirName;
  }

  public void setDisplayPath(String displayPath) {
    this.displayPath = displayPath;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * Takes a color resource id and resolves it against this view's context, so a raw ARGB value
   * will not work here.
   */
  public void setTextColor(int color) {
    tv_title.setTextColor(ContextCompat.getColor(getContext(), color));
  }

  /**
   * Exactly one of the indicator and the arrow is visible. For example, path "/music" with
   * directoryPath "/music" shows the indicator, and a null path always shows the arrow. INVISIBLE
   * keeps both views' space, so the row does not shift.
   */
  public void updateSelf(String directoryPath) {
    if (path != null && path.equals(directoryPath)) {
      selectedIndicator.setVisibility(View.VISIBLE);
      rightArrow.setVisibility(View.INVISIBLE);
    } else {
      selectedIndicator.setVisibility(View.INVISIBLE);
      rightArrow.setVisibility(View.VISIBLE);
    }
  }
}
