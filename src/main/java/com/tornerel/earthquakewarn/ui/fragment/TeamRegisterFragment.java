/*
 * Collects a rescue team's registration (team name, contact person, phone, head count,
 * description), an area chosen in a picker dialog and an optional logo image, then sends them
 * through HelpController.teamRegister. The picked area and the logo path live in a StateHolder,
 * which onSaveInstanceState writes to the Bundle and onCreateView reads back when it first creates
 * the holder. The address field opens the area dialog, the badge text launches an image picker
 * whose result is previewed and stored, and the submit button checks the fields in order, requires
 * ActivitySkipController.checkLogined to pass, Base64-encodes the logo and sends everything. A
 * TextWatcher shows the description length against a 140-character limit.
 */
package com.tornerel.earthquakewarn.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.ActivitySkipController;
import com.tornerel.earthquakewarn.controller.HelpController;
import com.tornerel.earthquakewarn.ui.activity.RescueActivity;
import com.tornerel.earthquakewarn.util.FileUtil;
import com.tornerel.earthquakewarn.util.MediaUtil;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zf.iosdialog.widget.AreaView;
import com.zf.iosdialog.widget.MyAlertDialog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 队伍注册页面
 * 
 * @ClassName: TeamRegisterFragment 
 */
public class TeamRegisterFragment extends Fragment implements View.OnClickListener {
    
    /**
     * Host activity, cast to RescueActivity on every view creation; the cast throws
     * ClassCastException if the fragment is attached to any other activity.
     */
    private RescueActivity activity;
    /**
     * Created once per fragment instance, so it outlives view recreation; every form value except
     * the typed text fields is read from here at submit time.
     */
    private StateHolder mStateHolder;
    
    private EditText et_team_name;
    private EditText et_contact_person;
    private EditText et_contact_type;
    private EditText et_person_num;
    private EditText et_address;
    private EditText et_introduce;
    private TextView tv_text_limit;
    private TextView tv_add_badge;
    private Button btn_submit_term;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The holder is kept across view creations and restored from the saved state, so a
        // recreated view keeps the picked area and logo.
        if (mStateHolder == null) {
            mStateHolder = new StateHolder();
            if (savedInstanceState != null) {
                mStateHolder.setProvCode(savedInstanceState.getString("provCode"));
                mStateHolder.setProvName(savedInstanceState.getString("provName"));
                mStateHolder.setCityCode(savedInstanceState.getString("cityCode"));
                mStateHolder.setCityName(savedInstanceState.getString("cityName"));
                mStateHolder.setCountyCode(savedInstanceState.getString("countyCode"));
                mStateHolder.setCountyName(savedInstanceState.getString("countyName"));
                mStateHolder.setPath(savedInstanceState.getString("path"));
            }
        }
        // Views are looked up again on each creation, so the field references always point at the
        // current layout.
        View contentView = inflater.inflate(R.layout.fragment_team_register, container, false);
        
        activity = (RescueActivity) getActivity();
        et_team_name = (EditText) contentView.findViewById(R.id.et_team_name);
        et_contact_person = (EditText) contentView.findViewById(R.id.et_contact_person);
        et_contact_type = (EditText) contentView.findViewById(R.id.et_contact_type);
        et_person_num = (EditText) contentView.findViewById(R.id.et_person_num);
        et_address = (EditText) contentView.findViewById(R.id.et_address);
        // Taps on the address field open the area picker in onClick; the field then shows the
        // chosen text.
        et_address.setOnClickListener(this);
        et_introduce = (EditText) contentView.findViewById(R.id.et_introduce);
        // The watcher keeps tv_text_limit in step with the description length.
        et_introduce.addTextChangedListener(mTextWatcher);
        tv_text_limit = (TextView) contentView.findViewById(R.id.tv_text_limit);
        tv_add_badge = (TextView) contentView.findViewById(R.id.tv_add_badge);
        tv_add_badge.setOnClickListener(this);
        btn_submit_term = (Button) contentView.findViewById(R.id.btn_term_submit);
        btn_submit_term.setOnClickListener(this);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mStateHolder != null) {
            // Keys must match the ones read in onCreateView; logoEncode and logoType are not saved
            // because submit rebuilds them from path.
            outState.putString("provCode", mStateHolder.getProvCode());
            outState.putString("provName", mStateHolder.getProvName());
            outState.putString("cityCode", mStateHolder.getCityCode());
            outState.putString("cityName", mStateHolder.getCityName());
            outState.putString("countyCode", mStateHolder.getCountyCode());
            outState.putString("countyName", mStateHolder.getCountyName());
            outState.putString("path", mStateHolder.getPath());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.et_address:
            // The positive listener later calls AreaView.getInstance again to read the selection,
            // so it relies on getting the instance whose view is shown here.
            View view = AreaView.getInstance(getActivity()).dialogm();
            MyAlertDialog alertDialog = new MyAlertDialog(getActivity()).builder()
                    .setTitle("选择地区").setView(view)
                    .setNegativeButton("取消", new View.OnClickListener() {
                
                // Cancel adds no action, so any area picked earlier stays in the holder.
                @Override
                public void onClick(View v) {
                    
                }
            });
            alertDialog.setPositiveButton("保存", new MyAlertDialog.OnPositiveClickListener() {
                
                @Override
                public void onClick(Dialog dialog) {
                    AreaView areaView = AreaView.getInstance(getActivity());
                    // Only getCityTxt is shown to the user, while codes and names for all three
                    // levels are stored separately for the request.
                    et_address.setText(areaView.getCityTxt());
                    
                    mStateHolder.setProvCode(areaView.getProvCode());
                    mStateHolder.setProvName(areaView.getProvName());
                    
                    mStateHolder.setCityCode(areaView.getCityCode());
                    mStateHolder.setCityName(areaView.getCityName());
                    
                    mStateHolder.setCountyCode(areaView.getCountyCode());
                    mStateHolder.setCountyName(areaView.getCountyName());
                    
                    dialog.dismiss();
                }
            });
            alertDialog.show();
            
            break;
        case R.id.btn_term_submit:
            // Text is read as typed, without trimming; whether blank text counts as empty is up to
            // StringUtil.isEmpty.
            String teamName = et_team_name.getText().toString();
            String responsible = et_contact_person.getText().toString();
            String tel = et_contact_type.getText().toString();
            String teamNum = et_person_num.getText().toString();
            String teamDesc = et_introduce.getText().toString();
            
            // Only the first empty field, in the order name, person, phone, count, description,
            // gets a toast, and break leaves the switch so nothing is sent; the area is not
            // checked and is sent as null if never picked.
            if(StringUtil.isEmpty(teamName)) {
                ToastUtil.showToastShort(getActivity(), R.string.please_input_team_name);
                break;
            } else if(StringUtil.isEmpty(responsible)) {
                ToastUtil.showToastShort(getActivity(), R.string.please_input_contact_person);
                break;
            } else if(StringUtil.isEmpty(tel)) {
                ToastUtil.showToastShort(getActivity(), R.string.please_input_contact_type);
                break;
            } else if(StringUtil.isEmpty(teamNum)) {
                ToastUtil.showToastShort(getActivity(), R.string.please_input_person_num);
                break;
            } else if(StringUtil.isEmpty(teamDesc)) {
                ToastUtil.showToastShort(getActivity(), R.string.please_input_introduce);
                break;
            } else {
                if(ActivitySkipController.checkLogined(getActivity(), 1)) {
                    // The waiting indicator is shown before encoding and is closed only in the
                    // finally block of onRealSuccess.
                    WaitingUtil.show(getActivity());
                    
                    // The logo is optional: with no path, logoEncode and logoType keep whatever
                    // they held before, null unless an earlier submit set them.
                    if(!StringUtil.isEmpty(mStateHolder.getPath())) {
                        String base64 = FileUtil.encodeBase64File(mStateHolder.getPath());
                        mStateHolder.setLogoEncode(base64);
                        // The type is the text after the last dot, e.g. "/sdcard/a.b/logo.png"
                        // gives "png"; with no dot, lastIndexOf returns -1 and the whole path is
                        // used.
                        mStateHolder.setLogoType(mStateHolder.getPath().substring(mStateHolder.getPath().lastIndexOf(".") + 1));
                    }
                    HelpController.teamRegister(teamName, responsible, tel, 
                            teamNum, teamDesc, mStateHolder.getProvCode(),
                            mStateHolder.getProvName(), mStateHolder.getCityCode(), 
                            mStateHolder.getCityName(), mStateHolder.getCountyCode(), 
                            mStateHolder.getCountyName(), mStateHolder.getLogoEncode(), 
                            mStateHolder.getLogoType(), new BaseResponseHandler() {

                        @Override
                        protected void onRealSuccess(JSONObject businessJsonString) {
                            try {
                                // success is read as an int: 1 shows the success toast and any
                                // other value the failure toast; a missing key throws
                                // JSONException, which is only printed.
                                if (businessJsonString.getInt("success") == 1) {
                                    ToastUtil.showToastShort(getActivity(), R.string.opreation_success);
                                } else {
                                    ToastUtil.showToastShort(getActivity(), R.string.opreation_fail);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // finally closes the waiting indicator on both outcomes and after
                                // a parse error.
                                WaitingUtil.dismiss();
                            }
                        }
                        
                    });
                }
            }
            break;
        case R.id.tv_add_badge:
            Intent intent = MediaUtil.getSelectImageIntent(getActivity());
            // Request code 5 is sent, but onActivityResult checks only the result code, not this
            // code.
            startActivityForResult(intent, 5);
            
            break;

        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is Activity's static constant, reached here through the instance.
        if(resultCode == getActivity().RESULT_OK) {
            Uri uri;
            // When the returned Intent has no data Uri, the Uri from MediaUtil.getTempImageUri()
            // is used instead.
            if (data != null && data.getData() != null) {
                uri = data.getData();
            } else {
                uri = MediaUtil.getTempImageUri();
            }
            // The path resolved from the Uri is both previewed and stored as the logo to upload.
            showPopupWindow(FileUtil.getFilePathFromUri(getActivity(), uri));
        }
    }
    
    // 新建Textwatcher对象
    TextWatcher mTextWatcher = new TextWatcher() {
        
        // Selection bounds and the latest text are kept in fields because onTextChanged and
        // afterTextChanged run as separate calls.
        private int editStart;
        private int editEnd;
        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the full current text for afterTextChanged to measure.
            temp = s;
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            editStart = et_introduce.getSelectionStart();
            editEnd = et_introduce.getSelectionEnd();
            // The counter shows the current length over the limit, e.g. 12 characters give
            // "12/140".
            tv_text_limit.setText(new StringBuilder().append(temp.length()).append("/140").toString());
            // Over 140, one character before the cursor start is deleted through the selection
            // end, and the text is written back with setText, which runs this watcher again on the
            // shorter text.
            if(temp.length() > 140) {
                ToastUtil.showToastLong(getActivity(), "你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                et_introduce.setText(s);
                et_introduce.setSelection(tempSelection);
            }
        }
    };
    
    /**
     * The path is stored before the popup appears, so dismissing the preview with OK keeps the
     * image selected.
     */
    private void showPopupWindow(final String path) {
        mStateHolder.setPath(path);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwin_team_logo, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView iv_team_logo = (ImageView) contentView.findViewById(R.id.iv_team_logo);
        ImageLoader.getInstance().displayImage(
                Uri.fromFile(new File(path)).toString(),
                iv_team_logo);
        // Shown centered over the activity's decor view, with zero offsets.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    
    /**
     * Static, so it holds no reference to the fragment; every field is null until set.
     */
    private static final class StateHolder{
        private String provCode;   //省code
        private String provName;   //省name
        
        private String cityCode;   //市code
        private String cityName;   //市name
        
        private String countyCode; //县/区code
        private String countyName; //县/区name
        
        /**
         * Filled only at submit, from path: Base64 content and the file extension.
         */
        private String logoEncode;
        private String logoType;
        private String path;

        public String getProvCode() {
            return provCode;
        }

        public void setProvCode(String provCode) {
            this.provCode = provCode;
        }

        public String getProvName() {
            return provName;
        }

        public void setProvName(String provName) {
            this.provName = provName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public void setCountyCode(String countyCode) {
            this.countyCode = countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getLogoEncode() {
            return logoEncode;
        }

        public void setLogoEncode(String logoEncode) {
            this.logoEncode = logoEncode;
        }

        public String getLogoType() {
            return logoType;
        }

        public void setLogoType(String logoType) {
            this.logoType = logoType;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
        
        
    }
}
