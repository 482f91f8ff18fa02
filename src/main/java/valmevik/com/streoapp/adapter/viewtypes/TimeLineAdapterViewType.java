/*
 * Three distinct integer view-type codes, 1 to 3, for banner, normal and error timeline rows.
 */
package valmevik.com.streoapp.adapter.viewtypes;

/**
 * Timeline Adapter
 */

public interface TimeLineAdapterViewType {

    int BANNER = 1;

    int NORMAL = 2;

    int ERROR = 3;
}
