/*
 * Lets the user schedule a custom earthquake rehearsal for a chosen date and time using an escape
 * plan picked from a spinner. The spinner is filled from EscapeSettingController.list, and the
 * time comes from a DateTimePickDialogUtil dialog. Scheduling builds an Intent for
 * EarthquakeSourceActivity carrying a fixed simulated quake evaluated against the device's current
 * location. That Intent and the chosen time go to AlarmServiceUtil, and the time is saved as the
 * AppContext property "rehearseTime". onResume reads that property to decide which of the two
 * buttons is active, and cancelling removes both the alarm and the property.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.EscapeSettingController;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.model.EscapeSetting;
import com.tornerel.earthquakewarn.ui.adapter.BaseListAdapter;
import com.tornerel.earthquakewarn.util.AlarmServiceUtil;
import com.tornerel.earthquakewarn.util.DateTimePickDialogUtil;
import com.tornerel.earthquakewarn.util.MapUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.TimeUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义方案演练
 */
public class RehearseActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_date;
	private EditText et_hours;
	private EditText et_minutes;
	private Button btn_rehearse;
	private Button btn_cancel_rehearse;
	private Spinner sp_strategy;

	/**
	 * Text in the pattern "yyyy年MM月dd日 HH:mm". It starts at the current time, is replaced by each
	 * picker result, and is parsed with the same pattern when scheduling.
	 */
	private String mDateTime;
	private StrategyAdapter spAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		setContentView(R.layout.activity_rehearse);
		initNavBar(R.string.rehearse);

		et_date = (EditText) findViewById(R.id.et_date);
		et_date.setOnClickListener(this);

		et_hours = (EditText) findViewById(R.id.et_hours);
		et_hours.setOnClickListener(this);

		et_minutes = (EditText) findViewById(R.id.et_minutes);
		et_minutes.setOnClickListener(this);

		Date date = new Date();
		// The three fields hold the same instant as mDateTime, split into parts. Joining date + "
		// " + hours + ":" + minutes gives back the mDateTime pattern.
		et_date.setText(TimeUtil.formatDate("yyyy年MM月dd日", date));
		et_hours.setText(TimeUtil.formatDate("HH", date));
		et_minutes.setText(TimeUtil.formatDate("mm", date));
		mDateTime = TimeUtil.formatDate("yyyy年MM月dd日 HH:mm", date);

		btn_rehearse = (Button) findViewById(R.id.btn_rehearse);
		btn_rehearse.setOnClickListener(this);
		
		btn_cancel_rehearse = (Button) findViewById(R.id.btn_cancel_rehearse);
		btn_cancel_rehearse.setOnClickListener(this);

		// 策略
		sp_strategy = (Spinner) findViewById(R.id.sp_strategy);
		// The adapter starts without data, so until the list reply arrives getSelectedItemPosition
		// returns AdapterView.INVALID_POSITION (-1). The guards in onResume and btn_rehearse
		// depend on that.
		spAdapter = new StrategyAdapter(this, null);
		sp_strategy.setAdapter(spAdapter);
		// The listener does nothing; the current selection is read from sp_strategy whenever it is
		// needed.
		sp_strategy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		WaitingUtil.show(this);
		EscapeSettingController.list(new BaseResponseHandler() {
			@Override
			protected void onRealSuccess(JSONObject response) {
				try {
					// Only success == 1 fills the spinner: the "list" field is a JSON array
					// string, which Gson turns into EscapeSetting objects through the TypeToken.
					// Other values leave the spinner empty.
					if (1 == response.getInt("success")) {
						ArrayList<EscapeSetting> escapeList = new Gson()
								.fromJson(response.getString("list"),
										new TypeToken<ArrayList<EscapeSetting>>() {
										}.getType());
						spAdapter.notifyDataSetChanged(escapeList);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					WaitingUtil.dismiss();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The property holds epoch milliseconds as text. For example "1700000000000" counts as
		// scheduled only while the clock is below that value; a missing or past value shows the
		// idle state.
		String str = AppContext.getInstance().getProperty("rehearseTime");
		if (!StringUtil.isEmpty(str)
				&& Long.valueOf(str) > System.currentTimeMillis()) {
			// Grey #666666 marks the disabled button and green #30C001 the active one;
			// clickability is switched together with the color.
			btn_rehearse.setBackgroundColor(Color.parseColor("#666666"));
			btn_cancel_rehearse.setBackgroundColor(Color.parseColor("#30C001"));
			btn_rehearse.setClickable(false);
			btn_cancel_rehearse.setClickable(true);
			// 重新打开界面时方案列表尚未载入：已定的闹钟仍在，不重设
			if (sp_strategy.getSelectedItemPosition() >= 0) {
				AlarmServiceUtil.invokeTimerRehearseActivity(this, setIntent(), Long.valueOf(str));
			}
		} else {
			btn_rehearse.setBackgroundColor(Color.parseColor("#30C001"));
			btn_cancel_rehearse.setBackgroundColor(Color.parseColor("#666666"));
			btn_rehearse.setClickable(true);
			btn_cancel_rehearse.setClickable(false);
		}
	}

	/**
	 * Builds the alarm Intent for a fixed magnitude-8 quake. The spinner must have a valid
	 * selection, because getItem's result is read for its text reminder.
	 */
	private Intent setIntent() {
		Intent intent = new Intent(this, EarthquakeSourceActivity.class);
		Earlywarning earlywarning = new Earlywarning();
		LatLng latlng = MapUtil
				.converterPoint(new LatLng(25.00, 119.50));
		BigDecimal bigDecimalLat = new BigDecimal(latlng.latitude);
		BigDecimal bigDecimalLon = new BigDecimal(latlng.longitude);

		// Rounded half-up to two decimals, so a converted latitude of 25.00361 becomes 25.00 and a
		// longitude of 119.5058 becomes 119.51.
		earlywarning.setLatitude(bigDecimalLat.setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue());
		earlywarning.setLongitude(bigDecimalLon.setScale(2,
				BigDecimal.ROUND_HALF_UP).doubleValue());
		earlywarning.setMagnitude(8);
		earlywarning.setPlaceName("福建泉州市");
		earlywarning.setShockTime("2016-01-15 17:04:20");
		earlywarning.setSendtime("2016-01-15 17:04:36");

		EscapeSetting escapeSetting = spAdapter
				.getItem(sp_strategy.getSelectedItemPosition());
		// Intensity data is calculated for the device position reported by BaiduMapController, and
		// the processor object itself is put into the Intent.
		DataProcessor processor = new DataProcessor(earlywarning);
		processor.calc(BaiduMapController.getInstance().getLat(),
				BaiduMapController.getInstance().getLon());

		// Every key is prefixed with the target activity's name. IS_COUNTDOWN, IS_REHEARSE and
		// SOURCE "TEST" mark the launch as a drill, and MEASURES carries the chosen plan's text
		// reminder.
		intent.putExtra(
				"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_DATA", processor);
		intent.putExtra(
				"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_IS_COUNTDOWN", true);
		intent.putExtra(
				"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_MEASURES",
				escapeSetting.getTextReminder());
		intent.putExtra(
				"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_IS_REHEARSE",
				true);
		intent.putExtra(
				"com.tornerel.earthquakewarn.EarthquakeSourceActivity.INTENT_EXTRA_SOURCE",
				"TEST");
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_date:
		case R.id.et_hours:
		case R.id.et_minutes:
			String date = et_date.getText().toString();
			String hours = et_hours.getText().toString();
			String minutes = et_minutes.getText().toString();
			// Starting value for the picker: the current time if any field is empty, otherwise the
			// fields joined in the mDateTime pattern.
			String diatetime = "";
			if (StringUtil.isEmpty(date) || StringUtil.isEmpty(hours)
					|| StringUtil.isEmpty(minutes)) {
				diatetime = TimeUtil.formatDate("yyyy年MM月dd日 HH:mm",
						new Date());
			} else {
				// For example "2016年01月15日" + " " + "17" + ":" + "04" gives "2016年01月15日 17:04".
				diatetime = date + " " + hours + ":" + minutes;
			}

			DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
					RehearseActivity.this, diatetime);
			dateTimePicKDialog
					.dateTimePicKDialog(new DateTimePickDialogUtil.OnDatePickListener() {

						@Override
						public void onPickComplete(String date) {
							mDateTime = date;
							// Splitting "2016年01月15日 17:04" on the space and then on the colon
							// yields "2016年01月15日", "17" and "04" for the three fields.
							String[] dateStr = date.split(" ");
							et_date.setText(dateStr[0]);
							String[] timeStr = dateStr[1].split(":");
							et_hours.setText(timeStr[0]);
							et_minutes.setText(timeStr[1]);
						}

						@Override
						public void onPickCancel() {
							// Only the date field is cleared; mDateTime keeps its last value, so
							// scheduling still uses it.
							et_date.setText("");
						}
					});
			break;
		case R.id.btn_rehearse:
			if (StringUtil.isEmpty(mDateTime)) {
				ToastUtil.showToastShort(this, "请设置时间");
				return;
			}
			// A negative position means the plan list has not loaded or is empty, so setIntent
			// could not read a plan.
			if (sp_strategy.getSelectedItemPosition() < 0) {
				ToastUtil.showToastShort(this, "请设置策略");
				return;
			}

			// The same millisecond value is used for the alarm and the stored property, so
			// onResume compares against exactly the scheduled time.
			Date rehearseDateTime = TimeUtil.formatDate("yyyy年MM月dd日 HH:mm", mDateTime);
			AlarmServiceUtil.invokeTimerRehearseActivity(this, setIntent(),
					rehearseDateTime.getTime());
			
			AppContext.getInstance().setProperty("rehearseTime",
					String.valueOf(rehearseDateTime.getTime()));
			btn_rehearse.setBackgroundColor(Color.parseColor("#666666"));
			btn_cancel_rehearse.setBackgroundColor(Color.parseColor("#30C001"));
			btn_rehearse.setClickable(false);
			btn_cancel_rehearse.setClickable(true);
			ToastUtil.showToastShort(this, R.string.opreation_success);
			break;
		case R.id.btn_cancel_rehearse:
			// Cancels through AlarmServiceUtil and removes the property, so the next onResume
			// shows the idle state.
			AlarmServiceUtil.cancleAlarmManager(this);
			AppContext.getInstance().removeProperty("rehearseTime");
			btn_rehearse.setBackgroundColor(Color.parseColor("#30C001"));
			btn_cancel_rehearse.setBackgroundColor(Color.parseColor("#666666"));
			btn_rehearse.setClickable(true);
			btn_cancel_rehearse.setClickable(false);
			ToastUtil.showToastShort(this, R.string.opreation_success);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows each EscapeSetting's plan name in a simple_spinner_item row; StrategyAdapter.getItem
	 * supplies the selected plan to setIntent.
	 */
	class StrategyAdapter extends BaseListAdapter<EscapeSetting> {

		public StrategyAdapter(Context context, List<EscapeSetting> list) {
			super(context, list);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh = null;
			// A recycled row is reused only when it already carries a ViewHolder tag; otherwise a
			// new row is inflated and tagged.
			if (null != convertView && null != convertView.getTag()) {
				vh = (ViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						android.R.layout.simple_spinner_item, null);
				vh = new ViewHolder(convertView);
				convertView.setTag(vh);
			}

			EscapeSetting escapeSetting = mDatas.get(position);
			vh.text1.setText(escapeSetting.getPlanName());
			return convertView;
		}

		class ViewHolder {
			TextView text1;

			public ViewHolder(View view) {
				text1 = (TextView) view.findViewById(android.R.id.text1);
			}
		}
	}
}
