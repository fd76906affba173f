/*
 * Creates QrScanModel objects on request. The constructor and create() only store the
 * repository-manager provider. Each get() goes through provideInstance, which reads that provider
 * and constructs a new model, so every call returns a separate instance.
 */
package com.tornerel.earthquakewarn.common.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrScanModel_Factory implements Factory<QrScanModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public QrScanModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QrScanModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static QrScanModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QrScanModel(repositoryManagerProvider.get());
  }

  public static QrScanModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QrScanModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model directly from a repository manager the caller already has, without a provider.
   */
  public static QrScanModel newQrScanModel(IRepositoryManager repositoryManager) {
    return new QrScanModel(repositoryManager);
  }
}
