// Stand-in for Firebase Authentication's FederatedAuthProvider (not served by any registry).
package com.google.firebase.auth;

public abstract class FederatedAuthProvider {
}
