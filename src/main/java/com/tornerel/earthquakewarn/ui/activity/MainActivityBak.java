package com.tornerel.earthquakewarn.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.ui.popupwindow.SharePopWin;
import com.tornerel.earthquakewarn.widget.MenuViewItem;

/**
 * 用户首页
 * 
 */
public class MainActivityBak extends BaseActivity implements View.OnClickListener {

    private ImageButton ibShare, ibNotice, ibPerson;
    private LinearLayout llNoticeWram, llSwitch;
    private MenuViewItem menu_1, menu_2, menu_3, menu_4, menu_5, menu_6,menu_7;

    private SharePopWin popwin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Max heap is logged in MB but free heap in KB. For example, a maxMemory of 268435456
        // bytes prints 256.
        System.out.println("all:" + Runtime.getRuntime().maxMemory() / 1024 / 1024);
        System.out.println("free1:" + Runtime.getRuntime().freeMemory() / 1024);
        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_main);

        initMainNavBar();

        ibShare = (ImageButton) findViewById(R.id.ibShare);
        ibShare.setOnClickListener(this);

        ibNotice = (ImageButton) findViewById(R.id.ibNotice);
        ibNotice.setOnClickListener(this);

        ibPerson = (ImageButton) findViewById(R.id.ibPerson);
        ibPerson.setOnClickListener(this);

        llNoticeWram = (LinearLayout) findViewById(R.id.llNoticeWram);
        llNoticeWram.setOnClickListener(this);

        menu_1 = (MenuViewItem) findViewById(R.id.menu_1);
        menu_1.setOnClickListener(this);

        menu_2 = (MenuViewItem) findViewById(R.id.menu_2);
        menu_2.setOnClickListener(this);

        menu_3 = (MenuViewItem) findViewById(R.id.menu_3);
        menu_3.setOnClickListener(this);

        menu_4 = (MenuViewItem) findViewById(R.id.menu_4);
        menu_4.setOnClickListener(this);

        menu_5 = (MenuViewItem) findViewById(R.id.menu_5);
        menu_5.setOnClickListener(this);

        menu_6 = (MenuViewItem) findViewById(R.id.menu_6);
        menu_6.setOnClickListener(this);

        menu_7 = (MenuViewItem) findViewById(R.id.menu_7);
        menu_7.setOnClickListener(this);

        // These backgrounds are set in code after the lookups, so they replace whatever the layout
        // gives each item.
        menu_1.setBackgroundResource(R.drawable.selector_icon_main_menu_1);
        menu_2.setBackgroundResource(R.drawable.selector_icon_main_menu_2);
        menu_3.setBackgroundResource(R.drawable.selector_icon_main_menu_3);
        menu_4.setBackgroundResource(R.drawable.selector_icon_main_menu_4);
        menu_5.setBackgroundResource(R.drawable.selector_icon_main_menu_5);
        menu_6.setBackgroundResource(R.drawable.selector_icon_main_menu_6);
        menu_7.setBackgroundResource(R.drawable.selector_icon_main_menu_7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Here menu_1 opens EarthquakeActivity.
        case R.id.menu_1: {// 地震
            Intent intent = new Intent(this, EarthquakeActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_2: {// 救援入口
            Intent intent = new Intent(this, RescueActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_3: {// 灾情采集
            Intent intent = new Intent(this, DisasterCollectActivity.class);
            startActivity(intent);

            System.gc();
        }
            break;
        case R.id.menu_4: {// 日常安全
            Intent intent = new Intent(this, DailySafeActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_5: {// 灾害预防
            Intent intent = new Intent(this, DisasterPreventActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_6: {// 地震保险
            Intent intent = new Intent(this, InsuranceActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.llNoticeWram:// 切换
            System.out.println(llSwitch.getVisibility()==View.VISIBLE);
            // GONE hides llSwitch and also frees its space in the layout, unlike INVISIBLE.
            if(llSwitch.getVisibility()==View.VISIBLE){
                llSwitch.setVisibility(View.GONE);
            }else{
                llSwitch.setVisibility(View.VISIBLE);
            }
            break;
        case R.id.ibShare: {// 使用PopWindow分享应用

            popwin = new SharePopWin(this);
            popwin.showAtLocation((View) findViewById(R.id.layout_main), Gravity.CENTER, 0, 0);
        }
            break;
        case R.id.ibPerson: {// 个人中心
            Intent intent = new Intent(this, PersonalInfoActivity.class);
            ActivitySkipController.startActivityWhenLogined(this, intent);
        }
            break;
        default:
            break;
        }
    }

    /** 上次点击返回的时间 **/
    private long exitTime = 0;

    /**
     * Called when a key was pressed down and not handled by any of the views inside of the activity. So, for example,
     * key presses while the cursor is inside a TextView will not trigger the event (unless it is a navigation to
     * another object) because TextView handles its own key presses.
     * <p/>
     * This is called in response to a key down event. The event will propagate to all of the "interesting" listeners in
     * the hierarchy.
     * 
     * @param keyCode
     *            The value in event.getKeyCode().
     * @param event
     *            Description of the key event.
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver,
     *         return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is handled by exit() and never reaches super, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * 程序彻底退出
     */
    public void exit() {
        // A second press within 2000 ms of the previous one quits. The first press always shows
        // the hint because exitTime starts at 0. Presses at t and t+1500 quit; presses at t and
        // t+2500 only re-show the hint.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() closes only this activity; System.exit(0) ends the whole process.
            System.exit(0);
        }
    }

}
