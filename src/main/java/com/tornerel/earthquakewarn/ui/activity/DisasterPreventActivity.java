/*
 * Shows a menu of six image buttons and routes every tap through one onClick switch that opens the
 * matching screen. Three screens start directly, the escape list goes through
 * ActivitySkipController, and the two science entries reuse HtmlActivity with a title resource and
 * a relative page path.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.ui.view.MyImageButton;

public class DisasterPreventActivity extends BaseActivity implements View.OnClickListener{
	private MyImageButton menu_1,menu_2,menu_3,menu_4,menu_5,menu_6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs free heap in kilobytes by integer division, e.g. 5,242,880 bytes prints
		// free3:5120K.
		System.out.println("free3:"+Runtime.getRuntime().freeMemory()/1024 + "K");
		initView();
	}
	
	private void initView() {
		setContentView(R.layout.activity_disaster_prevent);
		initNavBar(R.string.disaster_prevent);
		menu_1 = (MyImageButton)findViewById(R.id.menu_1);
		menu_1.setOnClickListener(this);
		menu_2 = (MyImageButton)findViewById(R.id.menu_2);
		menu_2.setOnClickListener(this);
		menu_3 = (MyImageButton)findViewById(R.id.menu_3);
		menu_3.setOnClickListener(this);
		menu_4 = (MyImageButton)findViewById(R.id.menu_4);
		menu_4.setOnClickListener(this);
		menu_5 = (MyImageButton)findViewById(R.id.menu_5);
		menu_5.setOnClickListener(this);
		menu_6 = (MyImageButton)findViewById(R.id.menu_6);
		menu_6.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.menu_1:{
				Intent in = new Intent(this, EscapeToolActivity.class);
				startActivity(in);
				break;
			}
			case R.id.menu_2: {
				Intent in = new Intent(this, EscapeListActivity.class);
				// Handed to ActivitySkipController rather than started here; the start is left to
				// that controller.
				ActivitySkipController.startActivityWhenLogined(this, in);
				break;
			}
			case R.id.menu_3:{
				Intent in = new Intent(this, RehearseCenterActivity.class);
				startActivity(in);
				break;
			}
			case R.id.menu_4: {
				Intent in = new Intent(this, ShelterActivity.class);
				startActivity(in);
				break;
			}
			case R.id.menu_5:{
				Intent in = new Intent(this, HtmlActivity.class);
				// TITLE carries a string resource id as an int, not the text; URL is a path
				// without a host.
				in.putExtra("TITLE", R.string.popular_science);
				in.putExtra("URL", "/science/scienceList.htm");
				startActivity(in);
				break;
			}
			case R.id.menu_6:{
				Intent in = new Intent(this, HtmlActivity.class);
				in.putExtra("TITLE", R.string.save_bible);
				in.putExtra("URL", "/science/salvationList.htm");
				startActivity(in);
				break;
			}

			default:
				break;
	}
	
}

}
