// Stand-in for fab-transformation (com.konifar, not served): swaps visibility at once instead of
// animating (the fab hides and the target shows, and back). Only the members the app calls.
package com.konifar.fab_transformation;

import android.view.View;

public class FabTransformation {
    public static Builder with(View fab) {
        return new Builder(fab);
    }

    public static class Builder {
        private final View fab;

        Builder(View fab) {
            this.fab = fab;
        }

        public void transformTo(View transformView) {
            fab.setVisibility(View.INVISIBLE);
            transformView.setVisibility(View.VISIBLE);
        }

        public void transformFrom(View transformView) {
            transformView.setVisibility(View.INVISIBLE);
            fab.setVisibility(View.VISIBLE);
        }
    }
}
