/*
 * Dagger component for QrScanActivity in activity scope. It takes bindings from QrScanModule and
 * AppComponent, and the builder supplies the contract's view instance.
 */
package com.tornerel.earthquakewarn.common.di.component;

import com.tornerel.earthquakewarn.common.di.module.QrScanModule;
import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = QrScanModule.class,dependencies = AppComponent.class)
public interface QrScanComponent {
    void inject(QrScanActivity activity);

    @Component.Builder
    interface Builder {

        /**
         * This view instance is bound directly, so QrScanModule providers can depend on it.
         */
        @BindsInstance
        Builder view(QrScanContract.View view);

        Builder appCompent(AppComponent appComponent);

        QrScanComponent build();
    }
}
