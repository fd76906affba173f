/*
 * Popup with a text box that sends feedback through UserController.userinfoFeedback and closes
 * itself once the server reports success. The constructor inflates the layout, wires the submit
 * button, sets size, focus and background, and adds a touch handler that closes the popup when a
 * finger lifts above the feedback_layout area.
 */
package com.tornerel.earthquakewarn.ui.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.UserController;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPopupWindow extends PopupWindow {
    
    private View view;
    private EditText et_content;
    private Button btn_submit;
    
    public FeedbackPopupWindow(final Context context) {
        super(context);
        view = LayoutInflater.from(context).inflate(R.layout.popwin_feedback, null);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // Empty content only shows a toast; no request is sent.
                if(StringUtil.isEmpty(et_content.getText().toString())) {
                    ToastUtil.showToastShort(context, "反馈内容不能为空");
                    return;
                } else {
                    UserController.userinfoFeedback(et_content.getText().toString(), 
                            new BaseResponseHandler() {
    
                        @Override
                        protected void onRealSuccess(JSONObject businessJsonString) {
                            try {
                                // success is read as a string: "1" shows the success toast and
                                // dismisses, "-1" shows the login timeout toast with the popup
                                // left open, and any other value shows nothing.
                                String success = businessJsonString.getString("success");
                                if ("1".equals(success)) {
                                    ToastUtil.showToastShort(context, R.string.opreation_success);
                                    FeedbackPopupWindow.this.dismiss();
                                } else if ("-1".equals(success)) {
                                    ToastUtil.showToastShort(context, R.string.login_timeout);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }); 
                }
            }
        });
        // The window size is WRAP_CONTENT, so the inflated layout sets the popup's dimensions.
        setContentView(view);
        
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_round_white_10));
        
        // On ACTION_UP, a touch whose y lies above the top edge of feedback_layout closes the
        // popup; returning true consumes every touch that reaches the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.feedback_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
