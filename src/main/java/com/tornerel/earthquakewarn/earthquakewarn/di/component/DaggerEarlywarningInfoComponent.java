/*
 * Wires the early-warning detail activity with Dagger. AppComponent supplies the repository
 * manager and the RxErrorHandler, and EarlywarningInfoModule derives the Context, WarnMedia,
 * Earlywarning record and type from the bound view. After Builder.build, each inject call creates
 * a new model and presenter. The inject call also hands the activity the component's memoized
 * record, share model and type.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule_ProvideContextFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule_ProvideEarlyWarnFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule_ProvideTypeFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule_ProvideWarnMediaFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningInfoModule_ProvideWechatShareModelFactory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningInfoModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningInfoPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningInfoPresent_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningInfoPresent_MembersInjector;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEarlywarningInfoComponent implements EarlywarningInfoComponent {
  /**
   * AppComponent is read again on every presenter build, for the repository manager and the error
   * handler; neither value is stored here.
   */
  private AppComponent appComponent;

  private EarlywarningInfoContract.View view;

  private Provider<EarlywarningInfoContract.View> viewProvider;

  private Provider<Context> provideContextProvider;

  private Provider<WarnMedia> provideWarnMediaProvider;

  /**
   * The record the module factory extracts from the view is memoized, so the activity gets the
   * same Earlywarning object for the life of this component.
   */
  private Provider<Earlywarning> provideEarlyWarnProvider;

  private Provider<WechatShareModel> provideWechatShareModelProvider;

  private Provider<Integer> provideTypeProvider;

  private DaggerEarlywarningInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static EarlywarningInfoComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new model per call. A null repository manager causes a NullPointerException with the
   * shown message rather than a model holding null.
   */
  private EarlywarningInfoModel getEarlywarningInfoModel() {
    return new EarlywarningInfoModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Constructs the presenter with the model and the raw view, then injects its fields. Repeated
   * inject calls give distinct presenters that share one Context and one WarnMedia.
   */
  private EarlywarningInfoPresent getEarlywarningInfoPresent() {
    return injectEarlywarningInfoPresent(EarlywarningInfoPresent_Factory.newEarlywarningInfoPresent(getEarlywarningInfoModel(), view));
  }

  /**
   * viewProvider is assigned before the factories that read the view, and the context provider
   * before the WarnMedia factory wraps it. Reordering would pass a null provider into a factory.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideContextProvider = DoubleCheck.provider(EarlywarningInfoModule_ProvideContextFactory.create(viewProvider));
    this.provideWarnMediaProvider = DoubleCheck.provider(EarlywarningInfoModule_ProvideWarnMediaFactory.create(provideContextProvider));
    this.provideEarlyWarnProvider = DoubleCheck.provider(EarlywarningInfoModule_ProvideEarlyWarnFactory.create(viewProvider));
    this.provideWechatShareModelProvider = DoubleCheck.provider(EarlywarningInfoModule_ProvideWechatShareModelFactory.create());
    this.provideTypeProvider = DoubleCheck.provider(EarlywarningInfoModule_ProvideTypeFactory.create(viewProvider));
  }

  @Override
  public void inject(EarlywarningInfoActivity activity) {
    injectEarlywarningInfoActivity(activity);
  }

  /**
   * Field injection happens after construction, so the error handler, context and WarnMedia are
   * unavailable inside the presenter constructor.
   */
  private EarlywarningInfoPresent injectEarlywarningInfoPresent(EarlywarningInfoPresent instance) {
    EarlywarningInfoPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    EarlywarningInfoPresent_MembersInjector.injectMContext(instance, provideContextProvider.get());
    EarlywarningInfoPresent_MembersInjector.injectWarnMedia(instance, provideWarnMediaProvider.get());
    return instance;
  }

  /**
   * The presenter is built first. Then the Earlywarning record, share model and type are taken
   * from their memoized providers.
   */
  private EarlywarningInfoActivity injectEarlywarningInfoActivity(EarlywarningInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEarlywarningInfoPresent());
    EarlywarningInfoActivity_MembersInjector.injectMEarlyWarn(instance, provideEarlyWarnProvider.get());
    EarlywarningInfoActivity_MembersInjector.injectMShareModel(instance, provideWechatShareModelProvider.get());
    EarlywarningInfoActivity_MembersInjector.injectType(instance, provideTypeProvider.get());
    return instance;
  }

  private static final class Builder implements EarlywarningInfoComponent.Builder {
    private AppComponent appComponent;

    private EarlywarningInfoContract.View view;

    @Override
    public Builder appCompent(AppComponent appComponent) {
      // Throws a NullPointerException on null immediately, leaving build to catch only setters
      // that were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EarlywarningInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EarlywarningInfoComponent build() {
      // Both inputs are required; whichever is absent is reported in an IllegalStateException that
      // names its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EarlywarningInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEarlywarningInfoComponent(this);
    }
  }
}
