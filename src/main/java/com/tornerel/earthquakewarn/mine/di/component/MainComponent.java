/*
 * Declares the activity-scoped Dagger component that injects MainActivity2, using MainModule plus
 * the AppComponent dependency.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.MainModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@Component(modules = MainModule.class, dependencies = AppComponent.class)
@ActivityScope
public interface MainComponent {
    void inject(MainActivity2 activity);
    /**
     * view binds the screen's MainContract.View as an instance, and appCompent passes in the
     * AppComponent that the module graph draws on; build fails if either was skipped.
     */
    @Component.Builder
    interface  Builder{
        @BindsInstance
        Builder view(MainContract.View view);
        Builder appCompent(AppComponent appComponent);
        MainComponent build();
    }
}
