/*
 * Shows a full-screen update popup with the new version's name and notes, and gets that version's
 * APK onto the device. The update button checks the install-unknown-apps permission on Android O
 * and later, then storage permission, then installs the APK if it is already on disk or downloads
 * it first. The download runs on an io thread through an Observable that sends percent progress to
 * the bar on the main thread. When it completes, installApk runs again and now finds the file. The
 * cancel button sets isExit, which the download loop polls; for a forced update it exits the app.
 */
package com.tornerel.earthquakewarn.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.provider.StoreFileProvider;
import com.tornerel.earthquakewarn.base.utils.FileUtils;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import timber.log.Timber;

public class AppUpdateDialog extends PopupWindow implements View.OnClickListener {
    private FragmentActivity mContext;
    private Version version;

    TextView tvTitle;
    TextView tvContent;
    ProgressBar progressBar;
    TextView btCancel;
    TextView btnUpdate;
    private String apkName;
    private String tempApkName;
    /**
     * True when the server marks the update as forced (isForce == 1); it switches the cancel
     * button to exit the app.
     */
    private boolean focuse = false;
    /**
     * Holds the running download's subscription; it is non-null only from subscribe until onError
     * or onComplete, and the cancel button checks it to decide whether to dismiss at once.
     */
    private Disposable disposable;
    /**
     * Time of the last progress emission, used to limit progress updates to one every 300 ms.
     */
    private long lastModifyTime;
    /**
     * Set on the main thread by the cancel button and read by the download loop on the io thread
     * to stop mid-transfer.
     */
    private boolean isExit = false;

    public AppUpdateDialog(FragmentActivity context, Version version) {

        super(context,null,R.style.baseDialogStyle);

        mContext=context;
        this.version = version;
        // init must run first because it inflates the content view and reads version; initParam
        // only sizes and styles the window.
        init();
        initParam();
    }
    private void initParam() {

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.baseDialogStyle);
        // The window fills the screen and uses a translucent color as its backdrop, so the content
        // layout appears over a dimmed screen.
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_4D000000)));

        //点击外部消失
        setOutsideTouchable(true);
        //设置可以点击
        setTouchable(true);
    }

    public void init() {
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update,null);
        setContentView(view);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        progressBar = view.findViewById(R.id.progressBar);
        btCancel =  view.findViewById(R.id.bt_cancel);
        btnUpdate =  view.findViewById(R.id.btn_update);

        focuse = version.getIsForce() == 1;
        // For versionName "2.1" this gives "earthquake2.1.apk"; the download is written to
        // "earthquake2.1.temp" and renamed once finished.
        apkName = "earthquake" + version.getVersionName() + ".apk";
        tempApkName = "earthquake" + version.getVersionName() + ".temp";
        setMsg();
        btCancel.setText(focuse ? mContext.getString(R.string.apk_exit) : mContext.getString(R.string.apk_next_time));
        File file = new File(FileUtils.getDownloadPath(), apkName);
        // Removes any finished APK of this version each time the dialog is built, so installApk
        // cannot start from a file left on disk earlier and a fresh download follows.
        if (file.exists()) {
            file.delete();
        }
        initClick();
    }

    private void initClick() {
        btCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
    }

    private void setMsg() {
        tvTitle.setText("发现新版本 " + version.getVersionName());
        StringBuffer msg = new StringBuffer();
        msg.append(version.getVersionMemo());
        tvContent.setText(msg.toString());
    }

    /**
     * Launches the system package installer when the APK exists, and otherwise starts the
     * download, whose onComplete calls back here.
     */
    private void installApk() {
        File file = new File(FileUtils.getDownloadPath(), apkName);
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.N){
                //增加读写权限
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = StoreFileProvider.getUriForFile(mContext, "com.tornerel.earthquakewarn.base.provider.StoreFileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            }else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            mContext.startActivity(intent);
        } else {
            requestDownload();
        }
    }

    private void requestDownload() {
        // Disposes any download still running so only one transfer writes the temp file at a time.
        disDownApk();
        progressBar.setVisibility(View.VISIBLE);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                downloadApk(emitter);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Integer progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void onError(Throwable e) {
                Timber.d(e);
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                disposable = null;
                // A cancel tap during a download does not dismiss directly, because disposable is
                // still set; the loop aborts on isExit and the popup is closed here.
                if (isExit) {
                    dismiss();
                }
            }

            @Override
            public void onComplete() {
                disposable = null;
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                // The completed download has been renamed to apkName, so installApk now takes its
                // install branch.
                installApk();
            }
        });

    }

    private void disDownApk() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 下载apk
     */
    private void downloadApk(ObservableEmitter<Integer> emitter) {
        File file = new File(FileUtils.getDownloadPath(), apkName);
        // An APK already on disk skips the network and completes at once, which leads straight to
        // installation.
        if (file.exists()) {
            emitter.onComplete();
            return;
        }
        File tempFile = new File(FileUtils.getDownloadPath(), tempApkName);
        //Response 相应对象 InputStream 输入流
        Response response = null;
        InputStream is;
        //byte[]一个字节数组，用来存储每次读取到的内容
        byte[] buf = new byte[1024];
        int len;
        FileOutputStream fos = null;
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(version.getVersionUrl()).build();
            OkHttpClient client = new OkHttpClient();
            response = client.newCall(request).execute();
            // Any status other than 200 is reported as an error and nothing is written.
            if (response.code() != 200) {
                emitter.onError(new Exception("http code is not 200"));
            } else {
                long total = response.body().contentLength();
                long current = 0;
                is = response.body().byteStream();
                fos = new FileOutputStream(tempFile);
                // Reads 1024 bytes at a time into the temp file until the stream ends.
                while ((len = is.read(buf)) > 0) {
                    if (isExit) {

                        response.close();
                        emitter.onError(new Exception("取消下载"));
                        return;
                    }
                    current += len;
                    fos.write(buf, 0, len);
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - lastModifyTime >= 300) {
                        lastModifyTime = nowTime;
                        // For 512000 bytes received out of 2048000 this gives 25; the 300 ms gate
                        // keeps the main thread from being flooded with updates.
                        int progress = (int) (current * 100 / total);
                        emitter.onNext(progress);
                    }
                }
                // Renaming only after the last byte is written keeps partial downloads under the
                // temp name, so installApk never sees a half-written APK.
                tempFile.renameTo(file);
                emitter.onComplete();
            }
        } catch (Exception e) {
            Timber.i(e);
            // Exceptions reach the observer only while the subscription is still active; after
            // dismiss has disposed it they are only logged.
            if (disposable != null && !disposable.isDisposed()) {
                emitter.onError(e);
            }
        } finally {
            FileUtils.closeCloseable(fos);
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Runs the permission chain before any download: install permission on API 26 and later, then
     * storage, then installApk.
     */
    private void updateVersion() {
        boolean permission = true;
        if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){ //检查安装权限
            permission=mContext.getPackageManager().canRequestPackageInstalls();//8.0新的安装权限
        }
        if (permission){
            // 检查存储权限
            checkExternalStoragePermission();
        }else {
            // Without install permission nothing is downloaded; the user must grant it and tap
            // update again.
            oInstallPermissionDialog();
        }
    }
    /**
     * 检查外部存储权限
     */
    private void checkExternalStoragePermission() {
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // installApk either installs at once or starts the download.
                installApk();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                ArmsUtils.snackbarText("缺少权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                ArmsUtils.snackbarText("缺少权限");
            }
        }, new RxPermissions(mContext), ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler());
    }


    /**
     * Offers to open the system screen for allowing this app to install unknown apps; it does not
     * resume the update itself.
     */
    private void oInstallPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage("安装应用需要开启“安装未知来源”权限").setCancelable(true).setPositiveButton("开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void dismiss() {
        // Stops the download before closing, so dismissing the popup by any route also ends the
        // transfer.
        disDownApk();
        super.dismiss();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                // isExit is set in every case, so a download already in progress stops at its next
                // read.
                isExit = true;
                if (focuse) {
                    dismiss();
                    ArmsUtils.exitApp();
                } else {
                    // With a download in progress the popup stays open until the aborted
                    // download's onError dismisses it.
                    if (disposable == null) {
                        dismiss();
                    }
                }
                break;
            case R.id.btn_update:
                updateVersion();
                break;
        }

    }
}
