/*
 * Serializable holder for one DJ's identity, follow data and photo, all public strings.
 */
package valmevik.com.streoapp.models;

import java.io.Serializable;

public class EventDJModel implements Serializable {
    private static final long serialVersionUID = 1234567L;
    public String djId, djName, djNickName, djAdress, totalFollowers, isFollowedDJ, djPhoto;
}
