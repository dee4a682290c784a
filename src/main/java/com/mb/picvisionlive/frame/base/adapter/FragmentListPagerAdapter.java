/*
 * A pager adapter that serves fragments from the list passed to its constructor, keeping that same
 * list reference; positions index the list directly, and a null list yields a count of zero.
 */
package com.mb.picvisionlive.frame.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments = new ArrayList<Fragment>();

  public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public int getCount() {
    return fragments == null ? 0 : fragments.size();
  }

}
