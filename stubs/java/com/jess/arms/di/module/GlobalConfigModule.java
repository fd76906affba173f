// Stand-in for MVPArms' GlobalConfigModule (com.jess.arms.di.module): the options a ConfigModule sets in
// applyOptions: the base URL of the app's HTTP API and the listener that receives request errors.
package com.jess.arms.di.module;

import androidx.annotation.NonNull;

import com.jess.arms.http.BaseUrl;
import com.jess.arms.utils.Preconditions;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

public class GlobalConfigModule {
    private final BaseUrl mBaseUrl;
    private final ResponseErrorListener mErrorListener;

    private GlobalConfigModule(Builder builder) {
        this.mBaseUrl = builder.baseUrl;
        this.mErrorListener = builder.responseErrorListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Read once, when the first Retrofit service is asked for.
     */
    @NonNull
    public HttpUrl provideBaseUrl() {
        Preconditions.checkNotNull(mBaseUrl, "baseurl is required: set it in ConfigModule.applyOptions");
        return Preconditions.checkNotNull(mBaseUrl.url(), "BaseUrl.url() returned null");
    }

    /**
     * ResponseErrorListener.EMPTY when none is set.
     */
    @NonNull
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener == null ? ResponseErrorListener.EMPTY : mErrorListener;
    }

    public static final class Builder {
        private BaseUrl baseUrl;
        private ResponseErrorListener responseErrorListener;

        private Builder() {
        }

        /**
         * The base of the Retrofit services' relative paths; it must end with '/'.
         */
        public Builder baseurl(String baseUrl) {
            final HttpUrl url = HttpUrl.get(Preconditions.checkNotNull(baseUrl, "baseUrl cannot be null"));
            this.baseUrl = () -> url;
            return this;
        }

        /**
         * The same, read when Retrofit is first needed.
         */
        public Builder baseurl(BaseUrl baseUrl) {
            this.baseUrl = Preconditions.checkNotNull(baseUrl, "%s cannot be null", BaseUrl.class.getName());
            return this;
        }

        /**
         * Receives every error that reaches an ErrorHandleSubscriber.
         */
        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
