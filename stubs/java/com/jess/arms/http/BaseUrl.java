// Stand-in for MVPArms' BaseUrl (com.jess.arms.http): a base URL that is read when Retrofit is first
// needed rather than when the app starts.
package com.jess.arms.http;

import androidx.annotation.NonNull;

import okhttp3.HttpUrl;

public interface BaseUrl {
    @NonNull
    HttpUrl url();
}
