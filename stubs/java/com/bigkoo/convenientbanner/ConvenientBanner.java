/*
 * Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner): a pager over a list of items, each page
 * built by a Holder, with a row of indicator dots. It loops past the last page unless setCanLoop(false);
 * the page change listener gets positions in the list.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages never turn by themselves here: the library's startTurning and stopTurning timer is absent,
 * and no page transformer can be set.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    /** Pages in a looping banner: the real pages repeated, starting in the middle. */
    private static final int LOOP_COUNT = 300;

    private final BannerPager mPager;
    private final LinearLayout mIndicator;
    private final ArrayList<ImageView> mDots = new ArrayList<>();
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private int[] mIndicatorIds;
    private boolean mCanLoop = true;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes go only to RelativeLayout; the library reads canLoop from XML, which this
     * stub ignores.
     */
    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageScrolled(position % mDatas.size(), positionOffset,
                            positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int real = position % mDatas.size();
                updateDots(real);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** One page per item, its view made by a holder from holderCreator. */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        mDatas.addAll(datas);
        mPager.setAdapter(new BannerAdapter());
        mPager.setCurrentItem(firstPosition(), false);
        if (mIndicatorIds != null) {
            setPageIndicator(mIndicatorIds);
        }
        return this;
    }

    public ConvenientBanner setPointViewVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** The dots: ids[0] for the other pages, ids[1] for the current one. */
    public ConvenientBanner setPageIndicator(int[] ids) {
        mIndicatorIds = ids;
        mIndicator.removeAllViews();
        mDots.clear();
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            mIndicator.addView(dot);
            mDots.add(dot);
        }
        if (!mDatas.isEmpty()) {
            updateDots(mPager.getCurrentItem() % mDatas.size());
        }
        return this;
    }

    /**
     * The align argument is ignored and the dots stay centred, whereas in the library
     * PageIndicatorAlign also has left and right values that move them.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL);
        mIndicator.setLayoutParams(lp);
        return this;
    }

    /** Whether the user can swipe between pages. */
    public ConvenientBanner setManualPageable(boolean manualPageable) {
        mPager.mPageable = manualPageable;
        return this;
    }

    /** Whether swiping past the last page comes back to the first. */
    public void setCanLoop(boolean canLoop) {
        if (mCanLoop == canLoop) {
            return;
        }
        int real = mDatas.isEmpty() ? 0 : mPager.getCurrentItem() % mDatas.size();
        mCanLoop = canLoop;
        if (mPager.getAdapter() != null) {
            mPager.getAdapter().notifyDataSetChanged();
            mPager.setCurrentItem(firstPosition() + real, false);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    private boolean looping() {
        return mCanLoop && mDatas.size() > 1;
    }

    private int firstPosition() {
        return looping() ? LOOP_COUNT / 2 * mDatas.size() : 0;
    }

    private void updateDots(int current) {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < mDots.size(); i++) {
            mDots.get(i).setImageResource(i == current ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? mDatas.size() * LOOP_COUNT : mDatas.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, mDatas.get(real));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** A ViewPager whose swiping can be turned off. */
    private static class BannerPager extends ViewPager {

        boolean mPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mPageable && super.onTouchEvent(ev);
        }
    }
}
