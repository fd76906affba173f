package com.tornerel.earthquakewarn.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.CommonController;
import com.tornerel.earthquakewarn.controller.QQController;
import com.tornerel.earthquakewarn.controller.SinaWeiboController;
import com.tornerel.earthquakewarn.controller.WeixinController;
import com.tornerel.earthquakewarn.ui.popupwindow.SharePopWin;
import com.tornerel.earthquakewarn.widget.MenuViewItem;

/**
 * 用户首页
 * 
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton ibShare, ibNotice, ibPerson;
    private MenuViewItem menu_1, menu_2, menu_3, menu_4, menu_5, menu_6, menu_7;

    private SharePopWin popwin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // The layout must be set before the findViewById calls below. Otherwise they return null
        // and setOnClickListener throws.
        setContentView(R.layout.activity_main);

        initMainNavBar();

        ibShare = (ImageButton) findViewById(R.id.ibShare);
        ibShare.setOnClickListener(this);

        ibNotice = (ImageButton) findViewById(R.id.ibNotice);
        ibNotice.setOnClickListener(this);

        ibPerson = (ImageButton) findViewById(R.id.ibPerson);
        ibPerson.setOnClickListener(this);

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

        CommonController.appLastVersion(this, false);

        WeixinController.getInstance().init(this);
        QQController.getInstance().init(this);
        SinaWeiboController.getInstance().init(this);
        // 启动时定位一次，各页面的距离、烈度与倒计时由此位置算起
        BaiduMapController.getInstance().start();
    }

    @Override
    public void onClick(View v) {
        // Each view id opens one screen; ids without a case reach default and do nothing.
        switch (v.getId()) {
        case R.id.menu_1: {// 震情警情
            Intent intent = new Intent(this, WarningActivity.class);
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

            // This only asks the VM for a collection; the VM may not run one.
            System.gc();
        }
            break;
        case R.id.menu_4: {// 地震安全资源
            Intent intent = new Intent(this, DailySafeActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_5: {// 灾害防治
            Intent intent = new Intent(this, DisasterPreventActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_6: {// 地震保险
            Intent intent = new Intent(this, InsuranceActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.menu_7: {// 避难
            Intent intent = new Intent(this, EarthquakeActivity.class);
            startActivity(intent);
        }
            break;
        case R.id.ibShare: {// 使用PopWindow分享应用

            // A new SharePopWin is built on every tap and shown centred over layout_main with no
            // offset.
            popwin = new SharePopWin(this);
            popwin.showAtLocation((View) findViewById(R.id.layout_main), Gravity.CENTER, 0, 0);
        }
            break;

        case R.id.ibNotice: {// 系统公告
            Intent intent = new Intent(this, HtmlActivity.class);
            // TITLE carries a string resource id (an int), not the text. URL is a relative path,
            // not a full address.
            intent.putExtra("TITLE", R.string.notice);
            intent.putExtra("URL", "/science/noticeList.htm");
            startActivity(intent);
        }
            break;
        case R.id.ibPerson: {// 个人中心
            Intent intent = new Intent(this, PersonalInfoActivity.class);
            // This entry alone goes through ActivitySkipController instead of calling
            // startActivity directly.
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
     * Called when a key was pressed down and not handled by any of the views inside of the activity. So, for example, key presses while the cursor is inside a TextView
     * will not trigger the event (unless it is a navigation to another object) because TextView handles its own key presses.
     * <p/>
     * This is called in response to a key down event. The event will propagate to all of the "interesting" listeners in the hierarchy.
     * 
     * @param keyCode
     *            The value in event.getKeyCode().
     * @param event
     *            Description of the key event.
     * @return If you handled the event, return true. If you want to allow the event to be handled by the next receiver, return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key never reaches super.onKeyDown, so the default back handling (finishing this
        // activity) never runs; the key goes to exit() instead.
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
        // Two back presses within 2000 ms quit the app. The first press always shows the hint,
        // since exitTime starts at 0. A press at t and another at t+1500 quits; a second press at
        // t+2500 shows the hint again and restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() only closes this activity; System.exit(0) then ends the whole process,
            // including any other activities on the back stack.
            System.exit(0);
        }
    }

}
