/*
 * Screen that only inflates the search layout and adds nothing beyond the base activity.
 */
package valmevik.com.streoapp.apps;

import android.os.Bundle;

import valmevik.com.streoapp.R;

public class SearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }
}
