/*
 * Dagger factory that supplies the feedback screen's DisasterReportedModel: get() fetches the view
 * from viewProvider and passes it to FeedbackModule.provideReportModel, checking the result is
 * non-null.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvideReportModelFactory implements Factory<DisasterReportedModel> {
  /**
   * Called on each get(); nothing is cached here, so each uncached call would build a new report
   * model.
   */
  private final Provider<FeedbackContract.View> viewProvider;

  public FeedbackModule_ProvideReportModelFactory(Provider<FeedbackContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public DisasterReportedModel get() {
    return provideInstance(viewProvider);
  }

  public static DisasterReportedModel provideInstance(Provider<FeedbackContract.View> viewProvider) {
    return proxyProvideReportModel(viewProvider.get());
  }

  public static FeedbackModule_ProvideReportModelFactory create(
      Provider<FeedbackContract.View> viewProvider) {
    return new FeedbackModule_ProvideReportModelFactory(viewProvider);
  }

  public static DisasterReportedModel proxyProvideReportModel(FeedbackContract.View view) {
    // Null from the module method surfaces as a NullPointerException carrying this message rather
    // than an injected null.
    return Preconditions.checkNotNull(
        FeedbackModule.provideReportModel(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
