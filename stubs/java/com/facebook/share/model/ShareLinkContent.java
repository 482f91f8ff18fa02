// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.share.model;

public final class ShareLinkContent extends ShareContent {
    private final String quote;

    private ShareLinkContent(Builder builder) {
        super(builder);
        this.quote = builder.quote;
    }

    @Override
    public String toString() {
        return "{ShareLinkContent " + getContentUrl() + " quote: " + quote + "}";
    }

    public static final class Builder extends ShareContent.Builder<Builder> {
        private String quote;

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
