// Stand-in for RxCache's @ProviderKey (io.rx_cache2): the name a provider's entries are kept under
// (else the method's name).
package io.rx_cache2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ProviderKey {
    String value();
}
