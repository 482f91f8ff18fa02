/*
 * Request carrying only the inherited action, key and user id. A fluent Builder holds the values
 * and copies them onto a new model in build().
 */
package valmevik.com.streoapp.network.models.request;

public class GeneralRequestModel extends BaseRequestModel
{
    public static final class Builder
    {
        private String action;
        private String key;
        private String userId;

        /**
         * Private, so a Builder is obtained only through aGeneralRequestModel().
         */
        private Builder()
        {
        }

        public static Builder aGeneralRequestModel()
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

        /**
         * Each call returns a fresh model, and values never set stay null:
         * aGeneralRequestModel().withAction("x").build() leaves key and user id null.
         */
        public GeneralRequestModel build()
        {
            GeneralRequestModel generalRequestModel = new GeneralRequestModel();
            generalRequestModel.setAction(action);
            generalRequestModel.setKey(key);
            generalRequestModel.setUser_id(userId);
            return generalRequestModel;
        }
    }
}
