/*
 * Stores a deep-link view and a logger given at construction, and writes debug text under its
 * canonical class name through the private dLog method.
 */
package valmevik.com.streoapp.presenters;

import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.logging.LogLevel;
import valmevik.com.streoapp.views.DeepLinkView;

public class DeepLinkPresenter {

    private final String TAG = DeepLinkPresenter.class.getCanonicalName();
    private DeepLinkView v;
    private AppLogger logger;

    public DeepLinkPresenter(DeepLinkView v, AppLogger logger) {
        this.v = v;
        this.logger = logger;
    }

    private void dLog(String message) {
        logger.log(LogLevel.DEBUG, TAG, message);
    }
}
