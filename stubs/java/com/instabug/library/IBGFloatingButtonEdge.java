// Stand-in for the Instabug SDK (not served): a no-op that logs. Only the members the app calls; the
// app's own com.instabug.library.floatingbutton / util.a files and the aapt-made R are not here.
package com.instabug.library;

public enum IBGFloatingButtonEdge {
    Left, Right
}
