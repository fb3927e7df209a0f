// Stand-in for com.hold1:pagertabsindicator (not served): only the members this app calls.
package com.hold1.pagertabsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Base of a custom tab view that a PagerTabsIndicator shows for one page. */
public class TabView extends FrameLayout {

    public TabView(Context context) {
        super(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
