/*
 * List entry whose only behaviour is reporting the EMPTY_VIEW row type.
 */
package valmevik.com.streoapp.models;

import valmevik.com.streoapp.adapter.ISponsorSongsListType;

public class EmptyViewModel implements ISponsorSongsListType{
    @Override
    public int getListType() {
        return EMPTY_VIEW;
    }
}
