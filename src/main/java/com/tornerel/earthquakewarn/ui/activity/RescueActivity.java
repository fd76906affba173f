/*
 * Hosts three rescue pages in a pager that cannot be swiped, under a custom title bar with three
 * tab labels and a sliding cursor. initView starts BaiduMapController and fills the fragments
 * list. The pager adapter then adds each fragment through the fragment manager and uses its root
 * view as the page. Tab clicks switch pages, and onPageSelected slides the cursor from the
 * previous tab's offset to the new one. Activity results for request codes 1 and 2 go to the first
 * fragment and code 5 to the third. updateData jumps to the first page and refreshes it.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.ui.fragment.ForHelpFragment;
import com.tornerel.earthquakewarn.ui.fragment.NeedHelpFragment;
import com.tornerel.earthquakewarn.ui.fragment.TeamRegisterFragment;
import com.tornerel.earthquakewarn.ui.view.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求救援界面
 */
public class RescueActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * These request codes are the keys onActivityResult uses to pick which fragment receives a
	 * result.
	 */
	public final static int RESCUE_NEAR_REQUEST_CODE = 1;	// 即时救援
	public final static int RESCUE_NEW_REQUEST_CODE = 2;	// 寻求救援
	public final static int RESCUE_TEAM_PIC_REQUEST_CODE = 5;	// 改变救援队照片

	protected RelativeLayout rlNavBar;
	protected ImageButton ibBack;
	protected TextView tvTitle;
	
	private FragmentManager fragmentManager;		// Fragment管理器
	public MainViewPager viewPager;					// ViewPager
	/**
	 * The order of this list sets the page positions. Tab indexes, updateData and onActivityResult
	 * all depend on this order.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();	// Fragment集合
	
	private ImageView cursor = null;		// 指针
	private Animation animation = null;		// 动画
	/**
	 * Tab index where the cursor currently rests. It starts at 0, matching the pager's first page.
	 */
	private int originalIndex = 0;			// 原始位置
	private int cursorWidth;				// 指针宽度
	

	private TextView tvTag1;		// 页签1
	private TextView tvTag2;		// 页签2
	private TextView tvTag3;		// 页签3
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, which initView calls;
		// initNavBar then installs the title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		initView();
	}
	
	/** 初始化视图 */
	private void initView() {
		setContentView(R.layout.activity_rescue);
		initNavBar(R.string.rescue);
		
		BaiduMapController.getInstance().start();
		// 管理fragments
		fragments.add(new ForHelpFragment());
		fragments.add(new NeedHelpFragment());
		fragments.add(new TeamRegisterFragment());
		
		fragmentManager = getSupportFragmentManager();
		
		viewPager = (MainViewPager) findViewById(R.id.viewPager);
		viewPager.setSlipping(false);// 设置ViewPager是否可以滑动
		// A limit of 4 is more than the three pages, so once a page is created the pager keeps it
		// instead of destroying it while the user moves between tabs.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		viewPager.setAdapter(new MyPagerAdapter());
		
			
		// 获取手机分辨率
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();	// 获取手机分辨率宽度
		// Each tab gets one third of the screen width. For example, a width of 1080 px gives a 360
		// px cursor, so tab i sits at offset i × 360.
		cursorWidth = screenWidth / 3;	// 手机分辨率宽度除以3，获得指针的宽度
		
		cursor = (ImageView) findViewById(R.id.ivCursor);
		ViewGroup.LayoutParams lp = cursor.getLayoutParams();
		lp.width = cursorWidth;	// 重置指针宽度
		cursor.setLayoutParams(lp);
		
		tvTag1 = (TextView) findViewById(R.id.tvTag1);
		tvTag2 = (TextView) findViewById(R.id.tvTag2);
		tvTag3 = (TextView) findViewById(R.id.tvTag3);
		
		tvTag1.setOnClickListener(new MyOnClickListener(0));
		tvTag2.setOnClickListener(new MyOnClickListener(1));
		tvTag3.setOnClickListener(new MyOnClickListener(2));
		
	}
	
	/** View适配器 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page object is the fragment's root view, the same object instantiateItem
			// returns.
			return view == object;
		}
		
		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(fragments.get(position).getView());
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Fragment fragment = fragments.get(position);
			
			if (!fragment.isAdded()) {
				// The fragment is added without a container and tagged with its class name.
				// executePendingTransactions runs the add at once, so getView() returns the
				// created view on the next line.
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.add(fragment, fragment.getClass().getSimpleName());
				ft.commit();
				fragmentManager.executePendingTransactions();
			}
			
			// The view may already be attached from an earlier call. Adding a view that already
			// has a parent throws, so it is added only when detached.
			if (fragment.getView().getParent() == null) {
				container.addView(fragment.getView());
			}
			
			return fragment.getView();
		}
		
	}
	
	/** 页面变更监听 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@Override
		public void onPageSelected(int index) {
			int one = cursorWidth;		// 指针一倍的偏移量
			int two = one * 2;			// 指针二倍的偏移量
			
			// Start and end values are absolute offsets from the cursor's layout position.
			// fillAfter keeps the cursor drawn at its end offset, so the next animation starts
			// from there. Example with cursorWidth 360: moving from tab 1 to tab 2 translates from
			// 360 to 720.
			switch (originalIndex) {
				case 0:
					if (index == 1) {
						animation = new TranslateAnimation(0, one, 0, 0);
					} else if (index == 2) {
						animation = new TranslateAnimation(0, two, 0, 0);
					}
					break;
				case 1:
					if (index == 0) {
						animation = new TranslateAnimation(one, 0, 0, 0);
					} else if (index == 2) {
						animation = new TranslateAnimation(one, two, 0, 0);
					} 
					break;
				case 2:
					if (index == 1) {
						animation = new TranslateAnimation(two, one, 0, 0);
					} else if (index == 0) {
						animation = new TranslateAnimation(two, 0, 0, 0);
					} 
					break;

			}
			
			animation.setFillAfter(true);		// 停在动画结束的地方
			animation.setDuration(300);			// 动画时间
			cursor.startAnimation(animation);
			// Recorded so the next page change starts from this tab's offset.
			originalIndex = index;
		}
		
	}

	/** 页签监听*/
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;	// 页卡单击的标签

		public MyOnClickListener(int i) {
			this.index = i;
		}

		public void onClick(View v) {
			// If the index differs from the current page, the pager calls onPageSelected, which
			// moves the cursor.
			viewPager.setCurrentItem(index);
		}
	}

	

	/** Activity导航条封装 */
	protected void initNavBar(int titleId) {
		// Needs FEATURE_CUSTOM_TITLE requested in onCreate and must run after setContentView.
		// ibBack and tvTitle are views of navbar_second.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.navbar_second);
		this.ibBack = (ImageButton) findViewById(R.id.ibBack);
		this.tvTitle = (TextView) findViewById(R.id.tvTitle);
		
		this.ibBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onBackPressed();
			}
		});
		tvTitle.setText(titleId);
	}
	
	
	public void onClick(View v) {
		
		v.getId();
	}
	
	/** 显示寻求救援信息 */
	public void updateData() {
		// The cast only holds while the first list entry is a ForHelpFragment.
		viewPager.setCurrentItem(0);
		ForHelpFragment forHelpFragment = (ForHelpFragment) fragments.get(0);
		forHelpFragment.updateNew();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Results arrive here with the raw request code, so the code alone decides which fragment
		// handles them. Other codes only reach super.
		switch (requestCode) {
		case RESCUE_NEAR_REQUEST_CODE:
		case RESCUE_NEW_REQUEST_CODE:
			// The first page handles both the immediate-rescue and the seek-rescue results.
			Fragment genderFragment = fragments.get(0);
			genderFragment.onActivityResult(requestCode, resultCode, data);
			break;
		case RESCUE_TEAM_PIC_REQUEST_CODE:
			// The team photo result goes to the third page, the team registration fragment.
			Fragment mobileFragment = fragments.get(2);
			mobileFragment.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
