/*
 * Request body for the events list call. A fluent builder collects the action, key and user id,
 * which are stored through setters inherited from BaseRequestModel, plus an optional event id. No
 * field is required, and any value left unset stays null in the built model.
 */
package valmevik.com.streoapp.network.models.request;

/**
 * Body of the events list call; event_id is sent only when set (it asks for one event, e.g. from a
 * deep link).
 */
public class EventsListRequestModel extends BaseRequestModel
{
    /**
     * Has no setter, so the builder is the only way to give it a value.
     */
    private String event_id;

    public String getEvent_id()
    {
        return event_id;
    }

    public static final class Builder
    {
        private String action;
        private String key;
        private String userId;
        private String eventId;

        /**
         * The private constructor makes anEventsListRequestModel() the only way to get a builder.
         */
        private Builder()
        {
        }

        public static Builder anEventsListRequestModel()
        {
            return new Builder();
        }

        public Builder withAction(String action)
        {
            this.action = action;
            return this;
        }

        public Builder withKey(String key)
        {
            this.key = key;
            return this;
        }

        public Builder withUserId(String userId)
        {
            this.userId = userId;
            return this;
        }

        public Builder withEventId(String eventId)
        {
            this.eventId = eventId;
            return this;
        }

        /**
         * Each call creates a new model from the builder's current values, so one builder can
         * produce several models.
         */
        public EventsListRequestModel build()
        {
            EventsListRequestModel eventsListRequestModel = new EventsListRequestModel();
            eventsListRequestModel.setAction(action);
            eventsListRequestModel.setKey(key);
            eventsListRequestModel.setUser_id(userId);
            // Assigned directly because the nested builder can reach the private field and there
            // is no setter.
            eventsListRequestModel.event_id = eventId;
            return eventsListRequestModel;
        }
    }
}
