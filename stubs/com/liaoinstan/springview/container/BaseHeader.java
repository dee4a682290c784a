/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/** Base of a pull-down (refresh) header given to {@link SpringView#setHeader}. */
public abstract class BaseHeader implements SpringView.DragHander {
}
