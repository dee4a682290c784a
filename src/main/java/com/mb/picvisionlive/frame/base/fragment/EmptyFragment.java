/*
 * A BaseFragment with no header whose content is the fragment_empty layout.
 */
package com.mb.picvisionlive.frame.base.fragment;

import com.mb.picvisionlive.R;

public class EmptyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
