// Stand-in for AndroidEventBus' ThreadMode (org.simple.eventbus): the thread a @Subscriber method runs on.
package org.simple.eventbus;

public enum ThreadMode {
    /**
     * The main thread, after the posting code has returned.
     */
    MAIN,
    /**
     * The posting thread, before post returns.
     */
    POST,
    /**
     * A background thread (one for the bus, in posting order).
     */
    ASYNC
}
