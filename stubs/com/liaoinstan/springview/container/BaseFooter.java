/* Stand-in for the SpringView library (not served): a small working replacement of what this app calls. */
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/** Base of a pull-up (load more) footer given to {@link SpringView#setFooter}. */
public abstract class BaseFooter implements SpringView.DragHander {
}
