// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.UUID;

/**
 * A login "shows the Facebook screen" and that screen returns at once, signed in as the stand-in
 * account: the host activity gets onActivityResult(LOGIN_REQUEST_CODE, RESULT_OK, intent) on the main
 * looper, and the CallbackManager it forwards the result to hands the pending LoginResult to the
 * registered FacebookCallback.
 */
public class LoginManager {
    /** The SDK's request code for login (CallbackManagerImpl.RequestCodeOffset.Login). */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private DefaultAudience defaultAudience = DefaultAudience.EVERYONE;
    private LoginResult pending;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
        return this;
    }

    public LoginManager setDefaultAudience(DefaultAudience defaultAudience) {
        this.defaultAudience = defaultAudience;
        return this;
    }

    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        String[] account = FacebookSdk.getStandInAccount();
        // No login screen opens and the permissions are never requested; the behaviour and
        // audience settings are only logged, and the login always succeeds.
        Log.d("LoginManager", "stand-in login as " + account[1] + " (" + loginBehavior + ", " + defaultAudience + ")");
        synchronized (this) {
            pending = new LoginResult(new AccessToken("standin-" + UUID.randomUUID(), account[0], permissions));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // The host's onActivityResult is called directly by reflection, whereas the real
                // SDK starts its login activity for a result and Android delivers that result.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, LOGIN_REQUEST_CODE, Activity.RESULT_OK, new Intent());
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void logOut() {
        // The real logOut also clears the current Profile; this one only clears the token.
        AccessToken.setCurrentAccessToken(null);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            LoginResult result;
            synchronized (this) {
                result = pending;
                pending = null;
            }
            if (result == null) {
                return false;
            }
            if (resultCode == Activity.RESULT_OK) {
                AccessToken.setCurrentAccessToken(result.getAccessToken());
                callback.onSuccess(result);
            } else {
                callback.onCancel();
            }
            return true;
        });
    }
}
