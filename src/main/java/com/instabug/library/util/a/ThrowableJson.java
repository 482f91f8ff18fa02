/*
 * Converts a Throwable into a JSONObject holding its class name (with the thread name appended
 * when given), the file and line of its top stack frame, its toString text, its message, its full
 * stack trace and, recursively, its cause. toJson fills these keys in order and calls
 * getStackTraceString for the trace text. If a JSONException is thrown, it is printed and the
 * partly filled object is still returned.
 */
package com.instabug.library.util.a;

import android.util.Log;

import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ThrowableJson {

    public static JSONObject toJson(Throwable throwable, String threadName) {

        JSONObject jsonObject = new JSONObject();

        try {
            // For example, class java.lang.IllegalStateException with threadName "main" becomes
            // "java.lang.IllegalStateException-main".
            String errorName = throwable.getClass().getName();

            if (threadName != null) {
                errorName += "-" + threadName;
            }

            jsonObject.put("name", errorName);

            StackTraceElement stackTraceElement = null;
            // Only the first frame is used; a null or empty trace leaves stackTraceElement null,
            // so the else branch runs.
            if (throwable.getStackTrace() != null
                    && throwable.getStackTrace().length > 0) {
                stackTraceElement = throwable.getStackTrace()[0];
            }

            if (stackTraceElement != null
                    && stackTraceElement.getFileName() != null) {

                String errorLocation = stackTraceElement.getFileName() + ":"
                        + stackTraceElement.getLineNumber();

                jsonObject.put("location", errorLocation);
            } else {
                // When the top frame has no file name, the "location" key is left out and two
                // warnings explain which attributes to keep.
                InstabugSDKLogger
                        .w(ThrowableJson.class,
                                "Incomplete crash stacktrace, if you're using Proguard, add the following line to your configuration"
                                        + " file to have file name and line number in "
                                        + "your crash report:");
                InstabugSDKLogger.w(ThrowableJson.class,
                        "-keepattributes SourceFile,LineNumberTable");
            }

            // Crashes exception name exception message
            jsonObject.put("exception", throwable.toString());
            // A null message leaves out the "message" key rather than storing a null value.
            if (throwable.getMessage() != null) {
                jsonObject.put("message", throwable.getMessage());
            }

            // Crashes callstack
            String stackTrace = getStackTraceString(throwable);
            jsonObject.put("stackTrace", stackTrace);
            if (throwable.getCause() != null) {
                // The cause is nested under "cause" and gets the same threadName, so each level's
                // name carries the same suffix.
                jsonObject.put("cause", toJson(throwable.getCause(), threadName));
            }
        } catch (JSONException e) {
            // Keys put before the failure stay in the returned object.
            e.printStackTrace();
        }

        return jsonObject;
    }


    public static String getStackTraceString(Throwable ex) {
        // Android's Log formatter writes the exception and its causes, with their frames, as one
        // multi-line string.
        String stackTraceString = Log.getStackTraceString(ex);
        return stackTraceString;
    }

}
