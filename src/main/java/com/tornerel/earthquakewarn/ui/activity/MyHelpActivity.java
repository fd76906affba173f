/*
 * Shows two rescue lists, from MyHelpFragment and MyNeedHelpFragment, as pages of a ViewPager
 * under a custom title bar. The adapter adds each fragment to the fragment manager when its page
 * is first needed, then attaches that fragment's view to the pager itself. Two tab labels jump
 * straight to a page. The page-change listener slides a half-screen-wide cursor image from the
 * last selected page to the new one. An int extra chooses which page opens first.
 */
package com.tornerel.earthquakewarn.ui.activity;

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
import com.tornerel.earthquakewarn.ui.fragment.MyHelpFragment;
import com.tornerel.earthquakewarn.ui.fragment.MyNeedHelpFragment;
import com.tornerel.earthquakewarn.ui.view.MainViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的救援
 * @ClassName: MyHelpActivity 
 */
public class MyHelpActivity extends FragmentActivity implements View.OnClickListener {
	
    protected ImageButton ibBack;
    protected TextView tvTitle;
    protected RelativeLayout rlNavBar;
    private FragmentManager fragmentManager;
    /**
     * List order fixes the page order: index 0 is MyHelpFragment, index 1 is MyNeedHelpFragment,
     * and tab and extra values use these same indexes.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    public static final String INTENT_EXTRA_TYPE = "com.tornerel.earthquakewarn.MyHelpActivity.INTENT_EXTRA_TYPE";
    public MainViewPager viewPager;// 页卡内容
    private ImageView cursor = null;// 动画图片
    private Animation animation = null; // 动画
    private int cursorWidth = 0; // 动画图片宽度
    private TextView tvTag1, tvTag2;
    /**
     * The page selected before the current one, kept so onPageSelected knows where the cursor
     * animation starts.
     */
    private int originalIndex = 0; // 当前页卡编号
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and initNavBar then
		// fills it in after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		initView();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
        setContentView(R.layout.activity_myhelp);
        initNavBar(R.string.my_rescue);
        
        fragments.add(new MyHelpFragment());
        fragments.add(new MyNeedHelpFragment());
        
        fragmentManager = getSupportFragmentManager();
        viewPager = (MainViewPager) findViewById(R.id.viewPager);
        viewPager.setSlipping(false);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(new MyPagerAdapter());
        
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // One cursor width per tab, so with two tabs a 1080 px screen gives a 540 px cursor, and
        // moving one tab shifts it 540 px.
        cursorWidth = screenWidth / 2;
        cursor = (ImageView) findViewById(R.id.ivCursor);
        ViewGroup.LayoutParams lp = cursor.getLayoutParams();
        lp.width = cursorWidth;
        cursor.setLayoutParams(lp);
        tvTag1 = (TextView) findViewById(R.id.tvTag1);
        tvTag2 = (TextView) findViewById(R.id.tvTag2);
        tvTag1.setOnClickListener(new MyOnClickListener(0));
        tvTag2.setOnClickListener(new MyOnClickListener(1));
        
        // 判断是从哪个页卡进入的Activity
        Integer type = getIntent().getIntExtra(INTENT_EXTRA_TYPE, 0 ); 
        // A missing extra gives 0, so the first page opens by default. A value of 1 opens the
        // second page.
        viewPager.setCurrentItem(type);
    }
	
    protected void initNavBar(int titleResId) {
        // Sets navbar_second as the title layout. ibBack and tvTitle are looked up only after
        // this, since they belong to that layout.
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.navbar_second);

        ibBack = (ImageButton) findViewById(R.id.ibBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
       
        ibBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvTitle.setText(titleResId);
    }
    
    /**
     * 滑动页卡适配器
     */
    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the fragment's view itself, so a page matches only its own
            // view.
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
            // The fragment is added with a tag but no container, and pending transactions run at
            // once so that getView() is ready on the next line. The pager is then given the view
            // by hand.
            Fragment fragment = fragments.get(position);
            if (!fragment.isAdded()) { // 如果fragment还没有added
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.add(fragment, fragment.getClass().getSimpleName());
                ft.commit();
                fragmentManager.executePendingTransactions();
            }

            // A view that already has a parent cannot be added again. The check also covers a page
            // that is made a second time after destroyItem removed only its view and left the
            // fragment added.
            if (fragment.getView().getParent() == null) {
                container.addView(fragment.getView());
            }

            return fragment.getView();
        }
    }

    /**
     * 头标点击监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int position) {
            index = position;
        }

        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }
    
    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        // 页面滑动时调用
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            
        }

        // 页面被选中时调用
        public void onPageSelected(int position) {
            // 页卡1 -> 页卡2 偏移量
            int one = cursorWidth * 1;

            // 页卡1 -> 页卡3 偏移量
            int two = cursorWidth * 2;

            // Moving from page 0 to page 1 gives TranslateAnimation(0, one, 0, 0), which is 0 to
            // 540 px on a 1080 px screen. Moving back gives one to 0.
            switch (originalIndex) {
            case 0:
                if (position == 1)
                    animation = new TranslateAnimation(0, one, 0, 0);
                else if (position == 2)
                    animation = new TranslateAnimation(0, two, 0, 0);
                break;
            case 1:
                if (position == 0)
                    animation = new TranslateAnimation(one, 0, 0, 0);
                else if (position == 2)
                    animation = new TranslateAnimation(one, two, 0, 0);
                break;
            case 2:
                if (position == 1)
                    animation = new TranslateAnimation(two, one, 0, 0);
                else if (position == 0)
                    animation = new TranslateAnimation(two, 0, 0, 0);
                break;
            default:
                break;
            }
            // Fill-after keeps the cursor at its end offset once the 300 ms animation stops,
            // because the view's real position never changes.
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            // Saved only after the animation starts, so the next selection animates from this
            // page.
            originalIndex = position;
        }
        
        /**
         * 滑动状态改变时调用
         */
        public void onPageScrollStateChanged(int arg0) {
        }
    }

	@Override
	public void onClick(View v) {
		// Every id falls to default, so a click that reaches this listener does nothing.
		switch (v.getId()) {
			
			default:
				break;
		}
	}

}
