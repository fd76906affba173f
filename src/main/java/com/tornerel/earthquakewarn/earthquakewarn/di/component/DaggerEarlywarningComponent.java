/*
 * Wires the earthquake early-warning activity with Dagger. AppComponent supplies the repository
 * manager and the RxErrorHandler, and EarlywarningModule supplies screen-level values built from
 * the bound view. Callers set both inputs on the Builder, call build, then call inject on the
 * activity. The Context, WarnMedia, WechatShareModel and type Integer are memoized per component,
 * while the model and presenter are created anew on every inject call.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningModule_ProvideContextFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningModule_ProvideTypeFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningModule_ProvideWarnMediaFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningModule_ProvideWechatShareModelFactory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningPresent_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningPresent_MembersInjector;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEarlywarningComponent implements EarlywarningComponent {
  /**
   * AppComponent is queried again each time a presenter is built, so the repository manager and
   * error handler are not cached by this component.
   */
  private AppComponent appComponent;

  private EarlywarningContract.View view;

  /**
   * Wraps the single bound view so that module factories can read it; the Context and the type are
   * both derived from this one instance.
   */
  private Provider<EarlywarningContract.View> viewProvider;

  private Provider<Context> provideContextProvider;

  private Provider<WarnMedia> provideWarnMediaProvider;

  private Provider<WechatShareModel> provideWechatShareModelProvider;

  private Provider<Integer> provideTypeProvider;

  private DaggerEarlywarningComponent(Builder builder) {
    initialize(builder);
  }

  public static EarlywarningComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Returns a fresh model on each call. A null repository manager from AppComponent raises a
   * NullPointerException with the given message instead of reaching the model.
   */
  private EarlywarningModel getEarlywarningModel() {
    return new EarlywarningModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the presenter from the model and the raw view, then fills its injected fields. Two
   * inject calls on one component yield two presenters that share the same Context and WarnMedia.
   */
  private EarlywarningPresent getEarlywarningPresent() {
    return injectEarlywarningPresent(EarlywarningPresent_Factory.newEarlywarningPresent(getEarlywarningModel(), view));
  }

  /**
   * Assignment order matters: viewProvider must exist before the factories that read the view, and
   * the context provider before the WarnMedia factory captures it. Otherwise a factory would
   * capture a null field.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.view = builder.view;
    this.viewProvider = InstanceFactory.create(builder.view);
    // DoubleCheck keeps the first result, so every later get() on this component returns the same
    // Context.
    this.provideContextProvider = DoubleCheck.provider(EarlywarningModule_ProvideContextFactory.create(viewProvider));
    this.provideWarnMediaProvider = DoubleCheck.provider(EarlywarningModule_ProvideWarnMediaFactory.create(provideContextProvider));
    this.provideWechatShareModelProvider = DoubleCheck.provider(EarlywarningModule_ProvideWechatShareModelFactory.create());
    this.provideTypeProvider = DoubleCheck.provider(EarlywarningModule_ProvideTypeFactory.create(viewProvider));
  }

  @Override
  public void inject(EarlywarningActivity activity) {
    injectEarlywarningActivity(activity);
  }

  /**
   * The error handler, context and WarnMedia are set after construction, so the presenter
   * constructor cannot use these fields.
   */
  private EarlywarningPresent injectEarlywarningPresent(EarlywarningPresent instance) {
    EarlywarningPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    EarlywarningPresent_MembersInjector.injectMContext(instance, provideContextProvider.get());
    EarlywarningPresent_MembersInjector.injectWarnMedia(instance, provideWarnMediaProvider.get());
    return instance;
  }

  private EarlywarningActivity injectEarlywarningActivity(EarlywarningActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEarlywarningPresent());
    EarlywarningActivity_MembersInjector.injectMShareModel(instance, provideWechatShareModelProvider.get());
    EarlywarningActivity_MembersInjector.injectType(instance, provideTypeProvider.get());
    return instance;
  }

  private static final class Builder implements EarlywarningComponent.Builder {
    private AppComponent appComponent;

    private EarlywarningContract.View view;

    @Override
    public Builder appCompent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so build only has to detect a setter
      // that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EarlywarningContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EarlywarningComponent build() {
      // Both setters must run before build; each missing input raises an IllegalStateException
      // that names its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EarlywarningContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEarlywarningComponent(this);
    }
  }
}
