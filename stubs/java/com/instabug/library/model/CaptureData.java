// Stand-in for the Instabug SDK (not served): a no-op that logs. Only the members the app calls; the
// app's own com.instabug.library.floatingbutton / util.a files and the aapt-made R are not here.
package com.instabug.library.model;

/** A captured screenshot; the app only passes it around. */
public class CaptureData {
}
