/* Stand-in for the ConvenientBanner library (not served): a small working replacement of what this app calls. */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
