/*
 * Adds to IView one method receiving a ListEventModel and two failure methods, one taking an
 * ErrorModel and the other a plain message string.
 */
package valmevik.com.streoapp.views;

import valmevik.com.streoapp.interfaces.IView;
import valmevik.com.streoapp.models.ErrorModel;
import valmevik.com.streoapp.network.models.response.ListEventModel;

/**
 * sub interface extends main interface
 */
public interface EventsApiView extends IView {
    void onEventsFetched(ListEventModel ListEventModel);

    void onEventsFailedToFetch(ErrorModel ListEventModel);

    void onListEventsFailedToFetch(String errorMessage);
}
