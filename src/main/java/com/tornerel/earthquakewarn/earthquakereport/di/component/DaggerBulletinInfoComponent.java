/*
 * Implements BulletinInfoComponent. The builder collects the app component and the view, rejecting
 * null for either, and initialize stores both plus one memoized share-model provider. Each inject
 * call builds a fresh BulletinInfoModel from the app's repository manager and wraps it with the
 * view in a new BulletinInfoPresent. It then sets that presenter's error handler and share model
 * and hands the presenter to the activity. The share model is created once per component and
 * reused on every later injection.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.component;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinInfoModule_ProvideWechatShareModelFactory;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.BulletinInfoModel;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinInfoPresent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinInfoPresent_Factory;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinInfoPresent_MembersInjector;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerBulletinInfoComponent implements BulletinInfoComponent {
  // DoubleCheck builds the share model on the first get and returns that same instance afterwards,
  // for the life of this component.
  private Provider<WechatShareModel> provideWechatShareModelProvider;

  private AppComponent appComponent;

  private BulletinInfoContract.View view;

  private DaggerBulletinInfoComponent(Builder builder) {

    initialize(builder);

  }

  public static BulletinInfoComponent.Builder builder() {
    return new Builder();
  }

  // Runs from the constructor before any inject is possible, because every other method reads
  // these three fields.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
    this.provideWechatShareModelProvider =
        DoubleCheck.provider(BulletinInfoModule_ProvideWechatShareModelFactory.create());
  }

  @Override
  public void inject(BulletinInfoActivity activity) {
    injectBulletinInfoActivity(activity);
  }

  // Builds a new model on each call. It fails with a NullPointerException carrying the given
  // message if the app component returns no repository manager.
  private BulletinInfoModel getBulletinInfoModel() {
    return new BulletinInfoModel(
        Preconditions.checkNotNull(
            appComponent.repositoryManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private BulletinInfoPresent getBulletinInfoPresent() {
    return injectBulletinInfoPresent(
        BulletinInfoPresent_Factory.newBulletinInfoPresent(getBulletinInfoModel(), view));
  }

  // Sets fields after construction. The error handler is fetched from the app component on each
  // call, while the share model comes from the cached provider.
  private BulletinInfoPresent injectBulletinInfoPresent(BulletinInfoPresent instance) {
    BulletinInfoPresent_MembersInjector.injectMRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    BulletinInfoPresent_MembersInjector.injectMShareModel(
        instance, provideWechatShareModelProvider.get());
    return instance;
  }

  // The presenter is created here, so each inject call yields a new presenter, even when the same
  // activity is injected twice.
  private BulletinInfoActivity injectBulletinInfoActivity(BulletinInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBulletinInfoPresent());
    return instance;
  }

  private static final class Builder implements BulletinInfoComponent.Builder {
    private AppComponent appComponent;

    private BulletinInfoContract.View view;

    @Override
    public Builder appCompent(AppComponent appCompent) {
      this.appComponent = Preconditions.checkNotNull(appCompent);
      return this;
    }

    @Override
    public Builder view(BulletinInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BulletinInfoComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never called
      // before build.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BulletinInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBulletinInfoComponent(this);
    }
  }
}
