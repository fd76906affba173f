package com.tornerel.earthquakewarn.base.provider;

import androidx.core.content.FileProvider;

/**
 * 文件Provider
 */
public class StoreFileProvider extends FileProvider {
}
