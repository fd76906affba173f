/*
 * Hosts two fragments, one for viewing and one for reporting danger, in a paged container under a
 * custom title bar. initView fills the fragment list, builds the pager with an adapter that
 * attaches each fragment's view by hand, and sizes a cursor image to half the screen width.
 * Tapping a tab label jumps the pager to its page, and the page-change listener then slides the
 * cursor from the previous page's slot to the new one. updateData returns to the first page and
 * asks its fragment to refresh.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.ui.fragment.ReportDangerFragment;
import com.tornerel.earthquakewarn.ui.fragment.SeeDangerFragment;
import com.tornerel.earthquakewarn.ui.view.MainViewPager;

import java.util.ArrayList;
import java.util.List;

public class DisasterCollectActivity extends FragmentActivity implements View.OnClickListener{
	
	/**
	 * Order matters: index 0 is the viewing fragment and index 1 the reporting one, matching the
	 * tab labels and the cast in updateData.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	private int cursorWidth;
	private FragmentManager fragmentManager;
	public MainViewPager viewPager;
	protected ImageButton ibBack;
	protected TextView tvTitle;
    protected RelativeLayout rlNavBar;
    private ImageView cursor = null;
	private Animation animation = null;
    /**
     * Page the cursor last moved to; onPageSelected uses it as the start slot of the next
     * animation.
     */
    private int originalIndex = 0;
    private TextView tvTag1;
    private TextView tvTag2;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView; initNavBar later supplies the title layout.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);//自定义标题栏
        initView();
    }
	
	private void initView() {
		setContentView(R.layout.activity_disaster_collect);
		initNavBar(R.string.disaster_collect);
		fragments.add(new SeeDangerFragment());
		fragments.add(new ReportDangerFragment());
		
		fragmentManager = getSupportFragmentManager();
		viewPager = (MainViewPager)findViewById(R.id.viewPager);
		viewPager.setSlipping(false);
		// With only two pages, this keeps both pages attached once they are created.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setAdapter(new MyPagerAdapter());
		//设置cursor宽度
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// Each tab takes half the screen; e.g. a 1080 px display gives a 540 px cursor, and page
		// n's slot starts at n*540.
		cursorWidth = screenWidth/2;
		cursor = (ImageView)findViewById(R.id.ivCursor);
		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		lp.width = cursorWidth;
		cursor.setLayoutParams(lp);
		
		tvTag1 = (TextView)findViewById(R.id.tvTag1);
		tvTag2 = (TextView)findViewById(R.id.tvTag2);
		tvTag1.setOnClickListener(new MyOnClickListener(0));
		tvTag2.setOnClickListener(new MyOnClickListener(1));
	}
	
	protected void initNavBar(int titleResId){
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.navbar_second);//设置导航条
        ibBack = (ImageButton)findViewById(R.id.ibBack);
        tvTitle = (TextView)findViewById(R.id.tvTitle);
        ibBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTitle.setText(titleResId);
    }
	
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		default:
			break;
		}
    }
    
    private class MyPagerAdapter extends PagerAdapter{

		/**
		 * instantiateItem returns the fragment's view itself, so identity comparison matches a
		 * page to its view.
		 */
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v==o;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		/**
		 * Detaches only the view; the fragment stays added, so instantiateItem later skips the
		 * transaction and just re-adds the view.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(fragments.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fragments.get(position);
            // Fragments are added without a container, and executing pending transactions at once
            // runs their view creation so getView() is not null below.
            if(!fragment.isAdded()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            // Skips the add when the view is still attached from an earlier call, since a view can
            // have only one parent.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }
            return fragment.getView();
        }
    }
    
    private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}

	}
    
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        	
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        	
        }

        @Override
        public void onPageSelected(int position) {
        	// Slot offsets are multiples of cursorWidth; with 540 px, going from page 0 to 1
        	// animates x from 0 to 540, and back from 1 to 0 animates 540 to 0.
        	int two = cursorWidth*2;
    		switch (originalIndex) {
    		case 0:
    			if (position == 1) {
    				animation = new TranslateAnimation(0, cursorWidth, 0, 0);
    				
    			} else if (position == 2) {
    				animation = new TranslateAnimation(0, two,0, 0);
    			}
    			break;
    		case 1:
    			if (position == 0) {
    				animation = new TranslateAnimation(cursorWidth, 0, 0, 0);
    			} else if (position == 2) {
    				animation = new TranslateAnimation(cursorWidth,two, 0, 0);
    			}
    			break;
    		case 2:
    			if (position == 1) {
    				animation = new TranslateAnimation(two, cursorWidth, 0, 0);
    			} else if (position == 0) {
    				animation = new TranslateAnimation(two, 0, 0, 0);
    			}
    			break;
    		}
    		// Fill-after keeps the cursor at its end position, which the next animation takes as
    		// its start.
    		animation.setFillAfter(true);
    		animation.setDuration(300);
    		cursor.startAnimation(animation);
    		originalIndex = position;
        }
    }
    
    public void updateData(){
    	viewPager.setCurrentItem(0);
    	// Relies on index 0 holding the viewing fragment, as added in initView.
    	SeeDangerFragment seeDangerFragment = ((SeeDangerFragment)fragments.get(0));
    	seeDangerFragment.updateNew();
    }
}
