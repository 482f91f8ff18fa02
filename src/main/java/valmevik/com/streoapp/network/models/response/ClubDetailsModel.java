/*
 * Adds city, street address, logo, zipcode and owner details to the club fields. Each is bound by
 * Gson to the JSON key named in its @SerializedName and is exposed only through a setter.
 */
package valmevik.com.streoapp.network.models.response;

import com.google.gson.annotations.SerializedName;

public class ClubDetailsModel extends ClubModel
{
    @SerializedName("city")
    private String city;
    /**
     * Bound to the key clubAddress, separate from the inherited field mapped from clubAdress; the
     * two are independent values.
     */
    @SerializedName("clubAddress")
    private String clubAddress;
    @SerializedName("clubLogo")
    private String clubLogo;
    @SerializedName("ownerEmail")
    private String ownerEmail;
    @SerializedName("ownerId")
    private String ownerId;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("zipcode")
    private String zipcode;

    public void setCity(String city)
    {
        this.city = city;
    }

    public void setClubAddress(String clubAddress)
    {
        this.clubAddress = clubAddress;
    }

    public void setClubLogo(String clubLogo)
    {
        this.clubLogo = clubLogo;
    }

    public void setOwnerEmail(String ownerEmail)
    {
        this.ownerEmail = ownerEmail;
    }

    public void setOwnerId(String ownerId)
    {
        this.ownerId = ownerId;
    }

    public void setOwnerName(String ownerName)
    {
        this.ownerName = ownerName;
    }

    public void setZipcode(String zipcode)
    {
        this.zipcode = zipcode;
    }
}
