/*
 * Holds the app's login session and runs the account calls: password and third-party login,
 * third-party binding, registration, verification codes and password reset. A single lazily
 * created instance keeps a login flag and the last User. The persistent copy lives in AppContext
 * properties under user.* keys, written by saveToken and saveUserInfo, read back by getLoginUser
 * and removed by cleanLoginInfo. A successful login stores the token first, finishes the calling
 * screen with RESULT_OK, then asks UserController for the profile and saves it. Other controllers
 * attach the token through getLoginUser, so they see whatever is stored at that moment.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.model.ThirdLogin;
import com.tornerel.earthquakewarn.model.User;
import com.tornerel.earthquakewarn.ui.activity.LoginActivity;
import com.tornerel.earthquakewarn.util.StringUtil;
import com.tornerel.earthquakewarn.util.ToastUtil;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginController {
    /**
     * Created on the first getInstance call and then kept in this static field for the life of the
     * process.
     */
    private static LoginController instance;
    /**
     * Set true by saveToken, saveUserInfo and checkIsLogin, and set false only by logout;
     * cleanLoginInfo leaves it as it is.
     */
    private boolean login = false;
    /**
     * Replaced by a fresh object on each getLoginUser call and by saveUserInfo; logout sets it to
     * null.
     */
    private User mUser;

    private LoginController() {
    }

    /**
     * A plain null check: the first caller builds the instance, and every later call returns that
     * same one.
     */
    public static LoginController getInstance() {
        if (instance == null)
            instance = new LoginController();
        return instance;
    }

    /**
     * With a token stored, checkIsLogin raises the flag and getLoginUser rebuilds mUser from
     * properties. Without one, cleanLoginInfo removes every user.* key, so no profile fields
     * remain without a token.
     */
    public void init() {
        if (this.checkIsLogin()) {
            this.getLoginUser();
        } else {
            this.cleanLoginInfo();
        }
    }

    /**
     * Reports only the in-memory flag and does not re-read the stored token, so after a restart it
     * stays false until checkIsLogin or init has run.
     */
    public boolean isLogin() {
        return login;
    }

    /**
     * Shows the waiting indicator, then posts mobile, password and the CONF_BAIDU_CHANNELID
     * property as equipmentid; the reply is handled asynchronously in the handler below.
     */
    public void login(final Activity activity, String mobile, String password) {
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("equipmentid", AppContext.getInstance().getProperty("CONF_BAIDU_CHANNELID"));
        ApiHttpClient.post("/applogin.json", params, new BaseResponseHandler() {

            @Override
            protected void onRealSuccess(JSONObject jsonResult) {
                try {
                    // success is read as a string; org.json's getString also converts a number, so
                    // a reply of 1 or "1" both reach case "1".
                    String success = jsonResult.getString("success");
                    switch (success){
                        case "1":
                            Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                            String token = jsonResult.getString("token");
                            // The token is saved before the screen closes and before the profile
                            // request, so any getLoginUser call from here on already returns it.
                            saveToken(token);
                            Intent intent = new Intent();
                            // RESULT_OK with an empty Intent tells the starting screen that login
                            // went through; this screen finishes while the profile request below
                            // is still pending.
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            //appLogin userInfo
                            UserController.userinfo(new BaseResponseHandler() {

                                @Override
                                protected void onRealSuccess(JSONObject businessJsonString) {
                                    try {
                                        if(businessJsonString.getInt("success") == 1){
                                            // The userinfo field is taken as a JSON string and
                                            // mapped onto User by Gson.
                                            User user = new Gson().fromJson(businessJsonString.getString("userinfo"), new TypeToken<User>(){}.getType());
                                            LoginController.getInstance().saveUserInfo(user);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The indicator shown at the start of login is dismissed
                                        // here, once the profile reply arrives, whether or not
                                        // parsing threw JSONException.
                                        WaitingUtil.dismiss();
                                    }

                                }
                            });
                            break;
                        // Each remaining known code only shows its message; a code not listed here
                        // shows nothing.
                        case "0":
                            Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                            break;
                        case "2":
                            Toast.makeText(activity, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
                            break;
                        case "3":
                            Toast.makeText(activity, R.string.password_error, Toast.LENGTH_SHORT).show();
                            break;
                        case "4":
                            Toast.makeText(activity, R.string.user_enable, Toast.LENGTH_SHORT).show();
                            break;
                        case "5":
                            Toast.makeText(activity, R.string.user_locked, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks a request by the exact class of the activity. From LoginActivity itself it logs in
     * with the third-party account; from any other screen, subclasses included, it binds that
     * account using the current token.
     */
    public void thirdPartyLogin(final Activity activity, final ThirdLogin tpLogin) {
        if(activity.getClass().equals(LoginActivity.class)){
            WaitingUtil.show(activity);
            RequestParams params = new RequestParams();
            params.put("partytype", tpLogin.getPartytype());
            params.put("partyname", tpLogin.getPartyname());
            params.put("partyid", tpLogin.getPartyid());
            params.put("partynick", tpLogin.getPartynick());
            params.put("partyurl", tpLogin.getPartyurl());
            // The same device property as in password login, so equipmentid is sent on both login
            // paths; the bind request below does not send it.
            params.put("equipmentid", AppContext.getInstance().getProperty("CONF_BAIDU_CHANNELID"));
            ApiHttpClient.post("/appThirdLogin.json", params, new BaseResponseHandler() {

                @Override
                protected void onRealSuccess(JSONObject jsonResult) {
                    try {
                        String success = jsonResult.getString("success");
                        switch (success) {
                            // The success path mirrors password login: store the token, finish
                            // with RESULT_OK, then fetch and save the profile, with the indicator
                            // dismissed only when that reply arrives.
                            case "1":
                                Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                                String token = jsonResult.getString("token");
                                saveToken(token);
                                Intent intent = new Intent();
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                                //appLogin userInfo
                                UserController.userinfo(new BaseResponseHandler() {

                                    @Override
                                    protected void onRealSuccess(JSONObject businessJsonString) {
                                        try {
                                            if (businessJsonString.getInt("success") == 1) {
                                                User user = new Gson().fromJson(businessJsonString.getString("userinfo"), new TypeToken<User>() {
                                                }.getType());
                                                LoginController.getInstance().saveUserInfo(user);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        } finally {
                                            WaitingUtil.dismiss();
                                        }

                                    }
                                });
                                break;
                            // Codes 0, 2, 4 and 5 each show a message; unlike password login there
                            // is no "3" branch, so that code shows nothing.
                            case "0":
                                Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(activity, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                Toast.makeText(activity, R.string.user_enable, Toast.LENGTH_SHORT).show();
                                break;
                            case "5":
                                Toast.makeText(activity, R.string.user_locked, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            WaitingUtil.show(activity);
            RequestParams params = new RequestParams();
            // Binding sends the stored token together with the third-party fields, and no
            // equipmentid.
            params.put("token", getInstance().getLoginUser().getToken());
            params.put("partytype", tpLogin.getPartytype());
            params.put("partyname", tpLogin.getPartyname());
            params.put("partyid", tpLogin.getPartyid());
            params.put("partynick", tpLogin.getPartynick());
            params.put("partyurl", tpLogin.getPartyurl());
            ApiHttpClient.post("/user/appThirdBind.json", params, new BaseResponseHandler() {

                @Override
                protected void onRealSuccess(JSONObject jsonResult) {
                    try {
                        String success = jsonResult.getString("success");
                        switch (success) {
                            // A successful bind only shows a message: no token is saved and the
                            // activity stays open.
                            case "1":
                                Toast.makeText(activity, R.string.login_success, Toast.LENGTH_SHORT).show();
                                break;
                            case "0":
                                Toast.makeText(activity, R.string.login_fail, Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(activity, R.string.user_not_exist, Toast.LENGTH_SHORT).show();
                                break;
                            case "4":
                                Toast.makeText(activity, R.string.user_enable, Toast.LENGTH_SHORT).show();
                                break;
                            case "5":
                                Toast.makeText(activity, R.string.user_locked, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Clears the stored keys and the in-memory state together, whereas cleanLoginInfo on its own
     * leaves the flag and mUser untouched.
     */
    public void logout(Activity activity) {
        this.cleanLoginInfo();
        login = false;
        mUser = null;
    }

    /**
     * Sends only the phone number, with no token.
     */
    public void getAuthCode(Activity activity, String mobileNo, BaseResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", mobileNo);
        ApiHttpClient.post("/common/takeCode.json", params, handler);
    }

    /**
     * The check sends the code as code and enString under the key param; resetPwd and register
     * send the same kind of value under the key enString.
     */
    public void validAuthCode(String authCode, String enString, BaseResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("code", authCode);
        params.put("param", enString);
        ApiHttpClient.post("/common/checkCode.json", params, handler);
    }

    /**
     * Posts the phone, the new password, the code and enString without any token.
     */
    public void resetPwd(String mobileNo, String pwd, String authCode, String enString, BaseResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("phone", mobileNo);
        params.put("password", pwd);
        params.put("code", authCode);
        params.put("enString", enString);
        ApiHttpClient.post("/register/updatePwd.json", params, handler);
    }

    /**
     * The mobile number serves as the account name; the reply is handled in the handler below.
     */
    public void register(final Activity activity, String username, String password, String authCode, String enString) {
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("mobile", username);
        params.put("password", password);
        params.put("code", authCode);
        params.put("enString", enString);
        ApiHttpClient.post("/register/doRegister.json", params, new BaseResponseHandler() {

            @Override
            protected void onRealSuccess(JSONObject jsonResult) {
                try {
                    // A reply without success does nothing; getInt accepts either a number or a
                    // numeric string.
                    if (jsonResult.has("success")) {
                        int success = jsonResult.getInt("success");
                        switch (success) {
                            // Success only finishes the screen with RESULT_OK; no token or profile
                            // is stored, so this call leaves the user logged out.
                            case 1:
                                Intent intent = new Intent();
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                                break;
                            case 2:
                                //电话号码已注册
                                ToastUtil.showToastShort(activity, R.string.phone_has_registered);
                                break;
                            case 3:
                                ToastUtil.showToastShort(activity, R.string.authcode_error);
                                break;
                            case 0:
                                ToastUtil.showToastShort(activity, R.string.register_fail);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Raises the flag and persists only user.token, through a one-entry Properties filled in the
     * instance initializer of an anonymous subclass.
     */
    public void saveToken(String token) {
        login = true;
        AppContext.getInstance().setProperties(new Properties() {
            {
                setProperty("user.token", token);
            }
        });
    }

    /**
     * Keeps the user in memory and persists 15 of its fields under user.* keys; the token is not
     * among them.
     */
    public void saveUserInfo(final User user) {
        login = true;
        mUser = user;
        final AppContext ac = AppContext.getInstance();
        ac.setProperties(new Properties() {
            {
                setProperty("user.uid", String.valueOf(user.getId()));
                // java.util.Properties is a Hashtable and rejects null values, so each missing
                // text field is stored as an empty string instead.
                setProperty("user.userName", (!StringUtil.isEmpty(user.getUserName())) ? user.getUserName() : "");
                setProperty("user.mobile", (!StringUtil.isEmpty(user.getMobile())) ? user.getMobile() : "");
                setProperty("user.provCode", (!StringUtil.isEmpty(user.getProvCode())) ? user.getProvCode() : "");
                setProperty("user.cityCode", (!StringUtil.isEmpty(user.getCityCode())) ? user.getCityCode() : "");
                setProperty("user.countyCode", (!StringUtil.isEmpty(user.getCountyCode())) ? user.getCountyCode() : "");
                // sex defaults to "0", and on the next lines isVolunteer to "0" and occupation to
                // "-1". getLoginUser parses the last two back with Integer.valueOf, so a missing
                // occupation comes back as -1 rather than null.
                setProperty("user.sex", (!StringUtil.isEmpty(user.getSex())) ? user.getSex() : "0");
                setProperty("user.isVolunteer", (user.getIsVolunteer()!=null) ? String.valueOf(user.getIsVolunteer()) : "0");
                setProperty("user.occupation", (user.getOccupation()!=null) ? String.valueOf(user.getOccupation()) : "-1");
                setProperty("user.occupationName", (!StringUtil.isEmpty(user.getOccupationName())) ? user.getOccupationName() : "");
                setProperty("user.headPortrait", (!StringUtil.isEmpty(user.getHeadPortrait())) ? user.getHeadPortrait() : "");
                setProperty("user.address", (!StringUtil.isEmpty(user.getAddress())) ? user.getAddress() : "");
                setProperty("user.loginTime", (!StringUtil.isEmpty(user.getLoginTime())) ? user.getLoginTime() : "");
                setProperty("user.createTime", (!StringUtil.isEmpty(user.getCreateTime())) ? user.getCreateTime() : "");
                setProperty("user.equipmentid", (!StringUtil.isEmpty(user.getEquipmentid())) ? user.getEquipmentid() : "");
            }
        });
    }

    /**
     * Any token that StringUtil.isEmpty reports as non-empty counts as logged in and raises the
     * flag; otherwise it returns false without lowering a flag that is already set.
     */
    public boolean checkIsLogin() {
        boolean isLogin;
        String token = AppContext.getInstance().getProperty("user.token");

        if (!StringUtil.isEmpty(token)) {
            isLogin = true;
            login = true;
        } else {
            isLogin = false;
        }

        return isLogin;
    }

    /**
     * Builds a new User from the stored properties on every call and replaces mUser, so changes
     * made to an earlier returned object do not appear in the next one.
     */
    public User getLoginUser() {
        mUser = new User();
        try {
            mUser.setToken(AppContext.getInstance().getProperty("user.token"));

            // uid, isVolunteer and occupation are the only parsed fields. An empty stored value
            // gives null; text that does not parse throws NumberFormatException, which the catch
            // below swallows, leaving that field and every later one unset.
            mUser.setId((!StringUtil.isEmpty(AppContext.getInstance().getProperty("user.uid"))) ? Long.valueOf(AppContext.getInstance().getProperty("user.uid")) : null);
            mUser.setUserName(AppContext.getInstance().getProperty("user.userName"));
            mUser.setMobile(AppContext.getInstance().getProperty("user.mobile"));
            mUser.setProvCode(AppContext.getInstance().getProperty("user.provCode"));
            mUser.setCityCode(AppContext.getInstance().getProperty("user.cityCode"));
            mUser.setCountyCode(AppContext.getInstance().getProperty("user.countyCode"));
            mUser.setSex(AppContext.getInstance().getProperty("user.sex"));
            mUser.setIsVolunteer((!StringUtil.isEmpty(AppContext.getInstance().getProperty("user.isVolunteer"))) ? Integer.valueOf(AppContext.getInstance().getProperty("user.isVolunteer")) : null);
            mUser.setOccupation((!StringUtil.isEmpty(AppContext.getInstance().getProperty("user.occupation"))) ? Integer.valueOf(AppContext.getInstance().getProperty("user.occupation")) : null);
            mUser.setOccupationName(AppContext.getInstance().getProperty("user.occupationName"));

            mUser.setHeadPortrait(AppContext.getInstance().getProperty("user.headPortrait"));
            mUser.setAddress(AppContext.getInstance().getProperty("user.address"));
            mUser.setLoginTime(AppContext.getInstance().getProperty("user.loginTime"));
            mUser.setCreateTime(AppContext.getInstance().getProperty("user.createTime"));
            mUser.setEquipmentid(AppContext.getInstance().getProperty("user.equipmentid"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The object is returned in every case, filled as far as the reads got.
        return mUser;
    }

    /**
     * Removes all 16 user.* keys, the 15 written by saveUserInfo plus user.token, but does not
     * touch the login flag or mUser.
     */
    public void cleanLoginInfo() {
        AppContext
                .getInstance()
                .removeProperty(
                        "user.uid",
                        "user.token",
                        "user.userName",
                        "user.mobile",
                        "user.provCode",
                        "user.cityCode",
                        "user.countyCode",
                        "user.sex",
                        "user.isVolunteer",
                        "user.occupation",
                        "user.occupationName",
                        "user.headPortrait",
                        "user.address",
                        "user.loginTime",
                        "user.createTime",
                        "user.equipmentid"
                );
    }
}
