/*
 * Supplies the scanning screen's collaborators to the injection graph. The sound-and-vibration
 * manager and the camera manager are both built from the Application and cached once per activity
 * scope. Before the camera manager is returned, it is initialised with the Application. The
 * contract's Model interface is bound to QrScanModel, so presenters get the network-backed model
 * without naming it.
 */
package com.tornerel.earthquakewarn.common.di.module;

import android.app.Application;

import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.common.mvp.model.QrScanModel;
import com.tornerel.earthquakewarn.qr.CameraManager;
import com.tornerel.earthquakewarn.qr.SoundVibratorManager;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class QrScanModule {

    @ActivityScope
    @Provides
    static SoundVibratorManager provideSoundManager(Application application) {

        return SoundVibratorManager.getInstance(application);
    }


    @ActivityScope
    @Provides
    static CameraManager provideCameraManager(Application application) {

        CameraManager.init(application);
        return CameraManager.get();
    }

    @Binds
    abstract QrScanContract.Model bindModel(QrScanModel model);
}
