/*
 * Row model with no data of its own; it only reports the LOAD_MORE list type.
 */
package valmevik.com.streoapp.models;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;

public class LoadMoreModel implements ISponsorSongsListType {
    @Override
    public int getListType() {
        return LOAD_MORE;
    }
}
