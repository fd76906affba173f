/*
 * Asks the user to confirm logging out. The buttons are found and wired in onCreate, so they work
 * only after the dialog is shown. Confirming calls the LogOutInterface callback and then closes;
 * cancelling only closes.
 */
package com.tornerel.earthquakewarn.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tornerel.earthquakewarn.R;

public class LogOutDialog extends Dialog implements View.OnClickListener {
    TextView bt_cancel;
    TextView btn_logout;
    LogOutInterface logOutInterface;
    public LogOutDialog(Context context, LogOutInterface logOutInterface) {
        super(context);
        this.logOutInterface=logOutInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logout);
        btn_logout=findViewById(R.id.btn_logout);
        bt_cancel=findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.btn_logout:
                // The callback runs before dismiss, and a null logOutInterface throws here.
                logOutInterface.logOut();
                dismiss();
                break;
        }

    }

    public interface LogOutInterface{
        public void logOut();
    }
}
