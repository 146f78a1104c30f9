// Stand-in for Firebase Authentication (not served by any registry): accounts and the signed-in user live in memory.
package com.google.firebase.auth;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Map<String, String[]> accounts = new HashMap<>(); // email -> {password, uid}
    private static FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A taken email gives a plain FirebaseException here, unlike Firebase's
        // FirebaseAuthUserCollisionException; email format and the six-character password minimum
        // go unchecked.
        if (accounts.containsKey(email))
            return Tasks.forException(new FirebaseException("The email address is already in use by another account."));
        accounts.put(email, new String[]{password, UUID.randomUUID().toString().replace("-", "").substring(0, 28)});
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String[] account = accounts.get(email);
        if (account == null)
            return Tasks.forException(new FirebaseException("There is no user record corresponding to this identifier."));
        if (!account[0].equals(password))
            return Tasks.forException(new FirebaseException("The password is invalid."));
        currentUser = new FirebaseUser(account[1], email);
        // The returned task is already complete here, while Firebase's finishes later.
        return Tasks.forResult(new AuthResult(currentUser));
    }

    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        return Tasks.forException(new FirebaseException("No sign-in provider can be reached."));
    }
}
