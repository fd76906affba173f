/*
 * Serves a fixed list of fragments as pager pages, with each page's title taken from the array at
 * the same index.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
  ArrayList<Fragment> mFragments;
  /**
   * Must have at least as many entries as mFragments, or getPageTitle throws
   * ArrayIndexOutOfBoundsException for the later pages.
   */
  String[] strings;

  public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] strings) {
    super(fm);
    mFragments = fragments;
    this.strings = strings;
  }

  @Override
  public int getCount() {
    return mFragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return strings[position];
  }

  @Override
  public Fragment getItem(int position) {
    return mFragments.get(position);
  }
}
