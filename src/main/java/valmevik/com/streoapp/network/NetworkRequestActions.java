/*
 * Two string action keys, implicitly public static final constants as interface fields.
 */
package valmevik.com.streoapp.network;

public interface NetworkRequestActions {
    String GET_EVENTS_LIST="get_events_list";
    String GET_PLAYLIST="get_playlist";
}
