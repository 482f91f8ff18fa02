// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.login;

public enum DefaultAudience {
    /**
     * The real enum also has NONE, ONLY_ME and FRIENDS.
     */
    EVERYONE
}
