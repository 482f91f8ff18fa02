// Stand-in for the Facebook SDK 4.x (not served): login completes with the stand-in account named by
// the system property facebook.standin.account ("id,name,email"), Graph calls answer that account,
// share calls report success. Only the members the app calls.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class SharePhotoContent extends ShareContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(Builder builder) {
        super(builder);
        this.photos = new ArrayList<>(builder.photos);
    }

    @Override
    public String toString() {
        return "{SharePhotoContent " + photos + "}";
    }

    public static final class Builder extends ShareContent.Builder<Builder> {
        private final List<SharePhoto> photos = new ArrayList<>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
