/*
 * Asks the user to choose a unit before a drill starts in RehearseCenterActivity. The constructor
 * starts an asynchronous loadUnit that fills topics and a parallel array of their names. Tapping
 * the unit field opens a list dialog built from those names. The chosen topic and name are saved
 * as AppContext properties and shown in the field. Confirm requires a non-empty field, then calls
 * startRehearse and dismisses the popup. Outside the loaded content, a tap above the content's top
 * edge closes the window.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.controller.TopicController;
import com.tornerel.earthquakewarn.model.Topic;
import com.tornerel.earthquakewarn.ui.activity.RehearseCenterActivity;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONObject;

public class RehearseUnitPopupWindow extends PopupWindow implements View.OnClickListener {
	private View view;

	private Button btn_rehearse_ok;

	private Button btn_rehearse_cancel;

	private EditText et_unit;

	private Context mContext;

	private RehearseCenterActivity activity;

	/**
	 * topics and unitNames share indexes, and both stay null until the list loads successfully.
	 */
	private ArrayList<Topic> topics;

	private String[] unitNames;

	public RehearseUnitPopupWindow(final Context context) {
		// 调用父类的构造函数
		super(context);
		this.mContext = context;
		// The context must be a RehearseCenterActivity; any other context makes this cast throw
		// ClassCastException.
		activity = (RehearseCenterActivity) mContext;
		// 获取LayoutInflater实例
		LayoutInflater inflater = LayoutInflater.from(context);
		// 调用inflate方法加载布局
		view = inflater.inflate(R.layout.popwin_rehearse_unit, null);
		// loadUnit only writes the data fields, so it can run before the views are looked up. It
		// shows a waiting indicator until the response handler finishes.
		loadUnit();
		et_unit = (EditText) view.findViewById(R.id.et_unit);
		et_unit.setOnClickListener(this);

		btn_rehearse_ok = (Button) view.findViewById(R.id.btn_rehearse_ok);
		btn_rehearse_ok.setOnClickListener(this);

		btn_rehearse_cancel = (Button) view.findViewById(R.id.btn_rehearse_cancel);
		btn_rehearse_cancel.setOnClickListener(this);

		// 设置弹出窗体的View
		this.setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_white_10));
		// On ACTION_UP, the popup dismisses if the touch is above the top of rehearse_unit_layout.
		// For example, with the layout top at 40 px, a release at y=25 closes it and a release at
		// y=60 keeps it open. Returning true consumes every touch on the root view.
		final View.OnTouchListener dismissOnOutsideTouch = new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				// 获取内容布局顶部的位置
				int height = view.findViewById(R.id.rehearse_unit_layout).getTop();
				// 获取触摸点的纵坐标
				int y = (int) event.getY();
				// 点击空白区关闭窗体
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		};
		view.setOnTouchListener(dismissOnOutsideTouch);
	}

	private void loadUnit() {
		WaitingUtil.show(mContext);
		TopicController.list(new BaseResponseHandler() {

			@Override
			protected void onRealSuccess(JSONObject businessJsonString) {
				try {
					// The "success" field is read as a string and only "1" counts as success.
					String success = businessJsonString.getString("success");
					if ("1".equals(success)) {
						Gson gson = new Gson();
						topics = gson.fromJson(businessJsonString.getString("topics"), new TypeToken<ArrayList<Topic>>() {
						}.getType());
						// The names are copied index for index, so the dialog's which index also
						// selects the matching Topic.
						unitNames = new String[topics.size()];
						for (int i = 0; i < topics.size(); i++) {
							unitNames[i] = topics.get(i).getTopicName();
						}
					} else {
						ToastUtil.showToastShort(mContext, "获取单位失败！");
					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToastShort(mContext, "获取单位失败！");
				} finally {
					// The waiting indicator is dismissed on success, on a failed flag and on a
					// parse exception alike.
					WaitingUtil.dismiss();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_unit:
			new AlertDialog.Builder(mContext).setTitle("请选择单位").setItems(unitNames, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 得到选择的项按照下标which
					AppContext.getInstance().setProperty("sys.drill.topic", topics.get(which).getTopic());
					AppContext.getInstance().setProperty("sys.drill.name", topics.get(which).getTopicName());
					RehearseUnitPopupWindow.this.et_unit.setText(topics.get(which).getTopicName());
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
			break;
		case R.id.btn_rehearse_ok:
			// The field is only filled from the selection dialog, so an empty field means no unit
			// has been picked yet.
			if (TextUtils.isEmpty(et_unit.getText().toString())) {
				ToastUtil.showToastShort(mContext, "请选择您的单位！");
			} else {
				activity.startRehearse();
				dismiss();
			}
			break;
		// 取消按钮
		case R.id.btn_rehearse_cancel:
			// 销毁弹出框
			dismiss();
			break;
		default:
			break;
		}
	}
}
