/*
 * Declares one activity-scoped component type shared by the login, phone-binding and bind-phone
 * activities, built from LoginModule and the AppComponent dependency.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.di.module.LoginModule;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BindPhoneActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.PhoneBindingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    /**
     * All three inject methods belong to one component whose builder binds a single
     * LoginContract.View. Each caller therefore builds the component with a view of that type, and
     * one built component gives every activity it injects the same scoped presenter.
     */
    void inject(LoginActivity activity);

    void inject(PhoneBindingActivity phoneBindingActivity);

    void inject(BindPhoneActivity bindPhoneActivity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginContract.View view);

        Builder appCompent(AppComponent appComponent);

        LoginComponent build();
    }
}
