/*
 * Formats output for the orhanobut Logger through a FormatStrategy whose settings are fixed by a
 * Builder at build time. log assembles one string from the optional thread prefix, the message and
 * up to methodCount caller frames, then hands it with the combined tag to the configured
 * LogStrategy. The Builder defaults to showing the thread and no frames. logStrategy has no
 * default and must be set, since log calls it on every message.
 */
package valmevik.com.streoapp.logging;

import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.LogStrategy;

/**
 * Writes each message as plain lines (no box drawing) under the global tag, joined with the
 * per-call tag as "GLOBAL-tag". Optionally prefixes the thread name and appends the calling stack
 * frames.
 */
public class SimpleFormatStrategy implements FormatStrategy {

    private final boolean showThreadInfo;
    private final int methodCount;
    private final LogStrategy logStrategy;
    private final String tag;

    /**
     * Values are copied out, so changing the Builder after build does not affect this instance.
     */
    private SimpleFormatStrategy(Builder builder) {
        showThreadInfo = builder.showThreadInfo;
        methodCount = builder.methodCount;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void log(int priority, String onceOnlyTag, String message) {
        StringBuilder text = new StringBuilder();
        if (showThreadInfo) {
            text.append('[').append(Thread.currentThread().getName()).append("] ");
        }
        text.append(message);
        // Zero or a negative count adds no frames.
        if (methodCount > 0) {
            int shown = 0;
            // The trace begins with the frames of getStackTrace itself and of this strategy, which
            // the filter below drops.
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                String className = frame.getClassName();
                // Frames of the logging machinery itself are skipped, so the caller comes first.
                if (className.startsWith("com.orhanobut.logger.")
                        || className.startsWith("valmevik.com.streoapp.logging.")
                        || className.startsWith("java.lang.Thread")
                        || className.startsWith("dalvik.system.")) {
                    continue;
                }
                text.append("\n    at ").append(frame);
                // For methodCount 2, the first two frames left after filtering are appended, then
                // the loop stops.
                if (++shown == methodCount) {
                    break;
                }
            }
        }
        logStrategy.log(priority, formatTag(onceOnlyTag), text.toString());
    }

    private String formatTag(String onceOnlyTag) {
        // With tag "APP": "Net" gives "APP-Net", while null, "" or "APP" give just "APP", so the
        // global tag is never doubled.
        if (onceOnlyTag != null && !onceOnlyTag.isEmpty() && !onceOnlyTag.equals(tag)) {
            return tag + "-" + onceOnlyTag;
        }
        return tag;
    }

    public static final class Builder {
        private boolean showThreadInfo = true;
        private int methodCount = 0;
        private LogStrategy logStrategy;
        private String tag;

        private Builder() {
        }

        public Builder showThreadInfo(boolean showThreadInfo) {
            this.showThreadInfo = showThreadInfo;
            return this;
        }

        public Builder methodCount(int methodCount) {
            this.methodCount = methodCount;
            return this;
        }

        public Builder logStrategy(LogStrategy logStrategy) {
            this.logStrategy = logStrategy;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public SimpleFormatStrategy build() {
            return new SimpleFormatStrategy(this);
        }
    }
}
