/*
 * One city choice: an id, a name and a selected flag kept as a string, read and written through
 * plain accessors.
 */
package valmevik.com.streoapp.models;

public class SelectCityModels {
    String city;
    /**
     * The selection flag is text, not a boolean.
     */
    String isselectedcity;
    String id;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIsselectedcity() {
        return isselectedcity;
    }

    public void setIsselectedcity(String isselectedcity) {
        this.isselectedcity = isselectedcity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
