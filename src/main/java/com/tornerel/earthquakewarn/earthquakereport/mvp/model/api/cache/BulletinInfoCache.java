package com.tornerel.earthquakewarn.earthquakereport.mvp.model.api.cache;

/**
 * rxcache 接口
 *
 */

public interface BulletinInfoCache {
}
