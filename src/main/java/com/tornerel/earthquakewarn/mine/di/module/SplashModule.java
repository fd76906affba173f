/*
 * Empty Dagger module that contributes no bindings or provided objects.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import dagger.Module;

@Module
public abstract class SplashModule {
}
