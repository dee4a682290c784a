/* Stand-in for the ConvenientBanner library (not served): a small working replacement of what this app calls. */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** Gives the page layout and makes a holder for each inflated page. */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
