/*
 * Callback a listener receives when more items should load.
 */
package valmevik.com.streoapp.interfaces;

public interface OnLoadMoreListener {

    void onLoadMore();
}
