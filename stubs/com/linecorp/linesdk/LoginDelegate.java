// Stand-in for the LINE login SDK (not served here): the delegate a LoginButton needs before it
// starts a login; it holds no state here.
package com.linecorp.linesdk;

public interface LoginDelegate {

    final class Factory {
        private Factory() {
        }

        public static LoginDelegate create() {
            // It has no methods here; the SDK's delegate takes onActivityResult calls and hands
            // results on.
            return new LoginDelegate() {
            };
        }
    }
}
