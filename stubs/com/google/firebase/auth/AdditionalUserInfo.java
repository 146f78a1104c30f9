// Stand-in for Firebase Authentication's AdditionalUserInfo (not served by any registry): email sign-in has no username.
package com.google.firebase.auth;

public class AdditionalUserInfo {
    public String getUsername() {
        return null;
    }
}
