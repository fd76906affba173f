// Stand-in for RxCache's EvictProvider (io.rx_cache2): when evict is true, the provider's cached entries
// are dropped before the call, so the loader runs.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
