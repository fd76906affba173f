/*
 * Handles app-wide requests: the latest app version and the professional endpoint. appLastVersion
 * posts appType "1". When the reply's success field equals 1, it parses the "version" object and
 * compares it with the running version. A different version string opens a dialog whose confirm
 * button starts UpdateService with the download path. isPrompt decides whether an up-to-date
 * result is announced with a toast.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.model.Version;
import com.tornerel.earthquakewarn.service.UpdateService;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonController {

    public static void appLastVersion(final Activity activity, final boolean isPrompt) {
        RequestParams params = new RequestParams();
        params.add("appType", "1");
        ApiHttpClient.post("/common/appLastVersion.json", params,
                new BaseResponseHandler() {
                    @Override
                    protected void onRealSuccess(JSONObject businessJsonString) {
                        try {
                            // If "success" is missing or not numeric, getInt throws a
                            // JSONException, which is caught and printed, so no dialog or toast
                            // appears; a success value other than 1 also ends silently.
                            int success = businessJsonString.getInt("success");
                            if (success == 1) {
                                Gson gson = new Gson();
                                // The TypeToken gives Gson the target type, so the nested JSON
                                // text is parsed into a Version.
                                Version version = gson.fromJson(businessJsonString.getString("version"),
                                        new TypeToken<Version>() {
                                        }.getType());
                                updateVersion(activity, version, isPrompt);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts with no parameters and leaves the reply entirely to handler.
     */
    public static void professional(BaseResponseHandler handler) {
        RequestParams params = new RequestParams();
        ApiHttpClient.post("/common/professional.json", params, handler);
    }

    static void updateVersion(final Activity activity, final Version version, boolean isPrompt) {
        // Any difference in the version text counts as an update; e.g. a server "1.0.3" against a
        // local "1.0.4" still shows the dialog.
        if (!version.getVersion().equals(AppContext.getInstance().mVersion)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("检查到新版本");
            builder.setMessage("是否更新");
            // Cancel only closes the dialog.
            builder.setNegativeButton("取消",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.setPositiveButton("确定",
                    new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The download path is passed to the service under the "url" extra.
                            Intent intent = new Intent(activity, UpdateService.class);
                            intent.putExtra("url", version.getPath());
                            activity.startService(intent);
                        }
                    });
            builder.create().show();
        } else {
            // A toast appears only when isPrompt is true; otherwise being up to date is silent.
            if (isPrompt) {
                ToastUtil.showToastShort(activity, "已经是最新版本！");
            }
        }
    }

}
