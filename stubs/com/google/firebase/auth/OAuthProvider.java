// Stand-in for Firebase Authentication's OAuthProvider (not served by any registry): no provider can be reached, so settings are dropped.
package com.google.firebase.auth;

import java.util.List;

public class OAuthProvider {
    public static Builder newBuilder(String providerId) {
        return new Builder();
    }

    public static class Builder {
        public Builder setScopes(List<String> scopes) {
            return this;
        }

        public Builder addCustomParameter(String name, String value) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider();
        }
    }
}
