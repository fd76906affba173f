// Stand-in for RxErrorHandler's ResponseErrorListener (me.jessyan.rxerrorhandler.handler.listener): the
// app's handling of every error that reaches an ErrorHandleSubscriber.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);

    /**
     * Does nothing.
     */
    ResponseErrorListener EMPTY = (context, t) -> {
    };
}
