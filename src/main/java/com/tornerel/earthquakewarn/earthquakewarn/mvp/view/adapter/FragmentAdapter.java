/*
 * A pager adapter that asks an IFragmentCallback for each page fragment and caches the result by
 * position in a SparseArray, so getItem calls the callback only while that position has no cache
 * entry. The page count comes from the count constructor, the title array length, setCount or
 * setmFragmentArray. instantiateItem records the last fragment it produced for getCurrentFragment.
 * maxRemain controls destruction: at 0, pages are destroyed and removed from the cache as usual;
 * when positive, pages are destroyed only while the cache holds more than maxRemain entries.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class FragmentAdapter extends FragmentStatePagerAdapter {

    private final FragmentManager fm;
    private int count = 0;
    private final IFragmentCallback iFragmentCallback;
    private String[] title;
    private Fragment currentFragment;

    private SparseArray<Fragment> mFragmentArray = new SparseArray();
    private int maxRemain = 0;

    public FragmentAdapter(FragmentManager fm, int count, IFragmentCallback call) {
        super(fm);
        this.fm = fm;
        this.count = count;
        this.iFragmentCallback = call;
    }

    public FragmentAdapter(FragmentManager fm, String[] title, IFragmentCallback call) {
        super(fm);
        this.title = title;
        this.fm = fm;
        // A null title array gives zero pages.
        this.count = title == null ? 0 : title.length;
        this.iFragmentCallback = call;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        if (object != null) {
            // This is the most recently instantiated fragment, which can be an off-screen neighbor
            // rather than the page on screen.
            this.currentFragment = (Fragment) object;
        } else {
            this.currentFragment = null;
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        fragment = mFragmentArray.get(position);
        if (fragment == null) {
            fragment = iFragmentCallback.getFragment(position);
            mFragmentArray.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or out-of-range titles fall back to the base PagerAdapter title, which is null.
        if (title == null || title.length <= position) {
            return super.getPageTitle(position);
        }
        return this.title[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only fragments still listed by the FragmentManager are handled; for any other object the
        // call does nothing.
        if (object != null && this.fm.getFragments().contains(object)) {
            // With maxRemain 3, a cache of four entries lets the destroy go ahead. With three or
            // fewer, the method returns and the fragment stays attached and cached.
            if (maxRemain > 0) {
                if (mFragmentArray != null && mFragmentArray.size() > maxRemain) {
                    if (mFragmentArray != null && mFragmentArray.size() > 0 && mFragmentArray.get(position) == object) {
                        mFragmentArray.remove(position);
                    }
                    super.destroyItem(container, position, object);
                }
            } else {
                // The cache entry is removed only when the fragment cached at this position is
                // this exact object.
                if (mFragmentArray != null && mFragmentArray.size() > 0 && mFragmentArray.get(position) == object) {
                    mFragmentArray.remove(position);
                }
                super.destroyItem(container, position, object);
            }

        }
    }

    public void setCount(int count) {
        this.count = count;
        // Because getItemPosition returns POSITION_NONE, this notify makes the pager rebuild all
        // of its pages.
        notifyDataSetChanged();
    }

    public void setmFragmentArray(SparseArray<Fragment> fragmentSparseArray) {
        if (fragmentSparseArray != null) {
            // Copies entries for keys 0 to size-1 using get(index), so the source must use dense
            // keys starting at 0. The count then becomes the source's size.
            for (int index = 0; index < fragmentSparseArray.size(); index++) {
                mFragmentArray.put(index, fragmentSparseArray.get(index));
            }
        }
        if (fragmentSparseArray != null) {
            count = fragmentSparseArray.size();
        }
        notifyDataSetChanged();
    }


    public Fragment getFragement(int position) {
        // Returns null when nothing is cached at position.
        if (mFragmentArray.indexOfKey(position) < 0) {
            return null;
        }
        return mFragmentArray.get(position);
    }

    public Fragment getCurrentFragment(int index) {
        // When nothing is cached at index, falls back to the last instantiated fragment, which may
        // be null.
        if (mFragmentArray.get(index) != null) {
            return mFragmentArray.get(index);
        }
        return this.currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every object makes each notifyDataSetChanged remove and re-instantiate
        // every page.
        return POSITION_NONE;
    }

    public void setMaxRemain(int maxRemain) {
        this.maxRemain = maxRemain;
    }

    /**
     * Returns the live cache, so changes made by the caller affect getItem and destroyItem
     * directly.
     */
    public SparseArray<Fragment> getmFragmentArray() {
        return mFragmentArray;
    }

    public interface IFragmentCallback {
        Fragment getFragment(int position);
    }
}
