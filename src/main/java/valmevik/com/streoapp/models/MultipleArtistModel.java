/*
 * Holds one artist's id, names, photo, follower count, follow flag and address, all as strings.
 * The getters and setters pass values through unchanged, and the fields are also public, so both
 * routes read and write the same state.
 */
package valmevik.com.streoapp.models;

public class MultipleArtistModel {
    public String getDjId() {
        return djId;
    }

    public void setDjId(String djId) {
        this.djId = djId;
    }

    public String getDjName() {
        return djName;
    }

    public void setDjName(String djName) {
        this.djName = djName;
    }

    public String getDjNickName() {
        return djNickName;
    }

    public void setDjNickName(String djNickName) {
        this.djNickName = djNickName;
    }

    public String getDjPhoto() {
        return djPhoto;
    }

    public void setDjPhoto(String djPhoto) {
        this.djPhoto = djPhoto;
    }

    public String getTotalFollowers() {
        return totalFollowers;
    }

    public void setTotalFollowers(String totalFollowers) {
        this.totalFollowers = totalFollowers;
    }

    public String getIsFollowedDJ() {
        return isFollowedDJ;
    }

    public void setIsFollowedDJ(String isFollowedDJ) {
        this.isFollowedDJ = isFollowedDJ;
    }

    public String getDjAdress() {
        return djAdress;
    }

    public void setDjAdress(String djAdress) {
        this.djAdress = djAdress;
    }

    /**
     * Every field is null until it is assigned, so any getter returns null for data that was never
     * set.
     */
    public String djId;
    public String djName;
    public String djNickName;
    public String djPhoto;
    /**
     * Kept as text, not as a number.
     */
    public String totalFollowers;
    public String isFollowedDJ;
    public String djAdress;

}
