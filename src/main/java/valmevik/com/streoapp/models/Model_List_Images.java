/*
 * Mutable bean pairing two drawable ids with a name and a selection flag; the ids are boxed
 * Integers, so they are null until set, and unboxing them while null throws.
 */
package valmevik.com.streoapp.models;

/**
 * One entry of the playlist icon table: the drawable id, its name (the value stored as a
 * playlist's icon), the drawable shown while selected, and the selected flag.
 */
public class Model_List_Images {

    Integer id, selected_id;
    String name;
    /**
     * Primitive, so it defaults to false rather than null.
     */
    boolean isselected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSelected_id() {
        return selected_id;
    }

    public void setSelected_id(Integer selected_id) {
        this.selected_id = selected_id;
    }

    public boolean isselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
