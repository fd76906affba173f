/*
 * Supplies LoginModel instances backed by a repository manager provider. create() wraps the
 * provider, and each get() constructs a new model from a fresh get() on that provider, so nothing
 * is cached here.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LoginModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static LoginModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModel(repositoryManagerProvider.get());
  }

  public static LoginModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModel_Factory(repositoryManagerProvider);
  }

  /**
   * Direct construction path for callers that already hold a manager.
   */
  public static LoginModel newLoginModel(IRepositoryManager repositoryManager) {
    return new LoginModel(repositoryManager);
  }
}
