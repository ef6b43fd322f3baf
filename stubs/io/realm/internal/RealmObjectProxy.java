// Stand-in for Realm (its native library is not loadable on the JVM): the interface of Realm's
// generated proxy classes. The in-memory store keeps the model objects themselves and makes no
// proxies, so no instance ever implements it; the pre-transformed entities only test for it.
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext, unlike Realm's RealmObjectProxy, which also declares
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
