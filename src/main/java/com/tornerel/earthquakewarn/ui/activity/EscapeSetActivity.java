/*
 * Form for creating or editing an escape plan: a name, reminder text, a scenario radio group and a
 * magnitude spinner. Without a plan in the intent it creates one; with a plan it prefills the form
 * and, when the editable flag is false, hides the save button and disables the inputs. The radio
 * and spinner listeners keep scenario and magnitude in fields, and the save click sends those
 * fields with the texts to the create or update call. The shared response handler closes the
 * screen on success and shows a toast for a login timeout or any other failure.
 */
package com.tornerel.earthquakewarn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.controller.EscapeSettingController;
import com.tornerel.earthquakewarn.model.EscapeSetting;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EscapeSetActivity extends BaseActivity implements View.OnClickListener {
    private static final class StateHolder {
    }

    public final static String INTENT_EXTRA_ESCAPESET = "com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_ESCAPESET";
    public final static String INTENT_EXTRA_EDITABLE = "com.tornerel.earthquakewarn.EscapeSetActivity.INTENT_EXTRA_EDITABLE";

    private String[] magnitudes;

    private Spinner sp_magnitude;

    private RadioGroup rg_scenario;

    /**
     * 1 is office and 2 is home; it stays 1 on a new plan unless the user picks home.
     */
    private int scenario = 1;

    /**
     * Magnitude sent on save; 6 until the spinner reports a selection or a stored plan sets it.
     */
    private double magnitude = 6;

    private Button btn_escape_set;

    private EscapeSetting escapeSetting;

    private EditText et_measures;

    private ArrayAdapter<String> spAdapter;

    private EditText et_plan_name;

    /**
     * Defaults to true when the extra is absent, so plans open editable.
     */
    private Boolean editAble = true;

    private StateHolder mStateHolder;

    /**
     * Set when the stored magnitude matches no spinner entry, so the selection reported on first
     * layout does not replace it.
     */
    private boolean keepStoredMagnitude = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_escape_set);
        initNavBar(R.string.escape_set);

        // Each entry must parse as a number once 级 is removed, since both the listener and
        // getStringIndex call parseDouble on it.
        magnitudes = getResources().getStringArray(R.array.magnitude);

        mStateHolder = new StateHolder();

        et_plan_name = (EditText) findViewById(R.id.et_plan_name);
        et_measures = (EditText) findViewById(R.id.et_measures);

        rg_scenario = (RadioGroup) findViewById(R.id.rg_scenario);
        rg_scenario.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_office:
                        scenario = 1;
                        break;
                    case R.id.rbtn_home:
                        scenario = 2;
                        break;
                    default:
                        break;
                }
            }
        });
        sp_magnitude = (Spinner) findViewById(R.id.sp_magnitude);
        spAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, magnitudes);

        // 将adapter 添加到spinner中
        sp_magnitude.setAdapter(spAdapter);
        // 添加事件Spinner事件监听
        sp_magnitude.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Swallows one selection event, the one fired on first layout for a stored
                // magnitude that matches no entry.
                if (keepStoredMagnitude) {
                    keepStoredMagnitude = false;
                    return;
                }
                // Example: an entry 6.5级 becomes 6.5.
                magnitude = Double.parseDouble(magnitudes[position].replace("级", ""));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        btn_escape_set = (Button) findViewById(R.id.btn_escape_set);
        btn_escape_set.setOnClickListener(this);

        escapeSetting = (EscapeSetting) getIntent().getSerializableExtra(INTENT_EXTRA_ESCAPESET);
        editAble = getIntent().getBooleanExtra(INTENT_EXTRA_EDITABLE, true);
        // Edit or view mode: the form is filled from the passed plan.
        if (escapeSetting != null) {
            et_plan_name.setText(escapeSetting.getPlanName());
            et_measures.setText(escapeSetting.getTextReminder());
            if (escapeSetting.getScene() == 1) {
                // Checking a radio button fires the listener above, which sets scenario to match
                // the plan.
                rg_scenario.check(R.id.rbtn_office);
            } else if (escapeSetting.getScene() == 2) {
                rg_scenario.check(R.id.rbtn_home);
            }
            // Returns -1 when the stored magnitude equals no entry.
            int magnitudeIndex = getStringIndex(escapeSetting.getMagnitude());
            sp_magnitude.setSelection(magnitudeIndex);
            // When no spinner entry matches, the selection reported on first layout is skipped
            // so the stored value is kept.
            keepStoredMagnitude = magnitudeIndex < 0;
            // The selection event arrives later, during layout, so this assignment would be
            // overwritten by it; the flag above stops that when no entry matched.
            magnitude = escapeSetting.getMagnitude();

            if (editAble) {
                btn_escape_set.setVisibility(View.VISIBLE);
            } else {
                btn_escape_set.setVisibility(View.GONE);
            }
            // With editAble false, setFocusable keeps both texts from being typed into in
            // view-only mode.
            et_plan_name.setFocusable(editAble);
            et_measures.setFocusable(editAble);
            sp_magnitude.setEnabled(editAble);
            findViewById(R.id.rbtn_office).setEnabled(editAble);
            findViewById(R.id.rbtn_home).setEnabled(editAble);
        }

    }

    /**
     * Linear scan comparing the value with each parsed entry by exact double equality and
     * returning the first match; 6.0 matches an entry 6级.
     */
    private int getStringIndex(Double magnitude) {
        for (int i = 0; i < magnitudes.length; i++) {
            if (Double.parseDouble(magnitudes[i].replace("级", "")) == magnitude)
                return i;
        }
        return -1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_escape_set:
                String planName = et_plan_name.getText().toString();
                String measures = et_measures.getText().toString();
                // An empty plan name stops the save with a toast; the reminder text may be empty.
                if (StringUtil.isEmpty(planName)) {
                    ToastUtil.showToastShort(EscapeSetActivity.this, R.string.please_input_plan_name);
                    break;
                }
                // The voice fields are always sent empty.
                String voiceMsg = "";
                String voiceType = "";
                // No plan in the intent means create; otherwise the plan is updated by its id.
                if (escapeSetting == null) {
                    EscapeSettingController.escapeSet(planName, scenario, magnitude, measures, voiceMsg, voiceType,
                            new EscapeSetResponseHandler());

                } else {
                    EscapeSettingController.updateEscapeSet(escapeSetting.getId(), planName, scenario, magnitude,
                            measures, voiceMsg, voiceType, new EscapeSetResponseHandler());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by create and update. Success 1 finishes the screen, -1 reports a login timeout and
     * any other value reports failure, while a reply without a success key only prints the
     * exception.
     */
    class EscapeSetResponseHandler extends BaseResponseHandler {

        @Override
        protected void onRealSuccess(JSONObject businessJsonString) {
            try {
                int success = businessJsonString.getInt("success");
                if (success == 1) {
                    ToastUtil.showToastShort(EscapeSetActivity.this, R.string.opreation_success);
                    EscapeSetActivity.this.finish();
                }
                else if (success == -1) {
                    ToastUtil.showToastShort(EscapeSetActivity.this, R.string.login_timeout);
                } else {
                    ToastUtil.showToastShort(EscapeSetActivity.this, R.string.opreation_fail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
