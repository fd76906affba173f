/*
 * Declares an empty injection module that contributes no bindings.
 */
package com.tornerel.earthquakewarn.common.di.module;

import dagger.Module;

@Module
public abstract class PhotoPreviewModule {
}
