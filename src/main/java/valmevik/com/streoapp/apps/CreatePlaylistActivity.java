/*
 * Lets the user name a new playlist and pick one of twelve icons, then sends both to the server
 * and closes when the reply is not an error. onCreate reads an optional background image URL from
 * the intent, fills the icon list and then builds the views, in that order because the adapter is
 * built from the filled list. Tapping an icon calls back into call_iconchange, which updates the
 * preview, the chosen icon name and the single selected flag. The done button checks the name and
 * posts a JSON request, and the reply arrives in response under request code CALL_PLAYLIST_API.
 */
package valmevik.com.streoapp.apps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONException;
import org.json.JSONObject;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.CreatePlaylistAdapter;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.Model_List_Images;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * Screen to create a new playlist
 */
public class CreatePlaylistActivity extends BaseActivity implements CreatePlaylistAdapter.CallBack_iconchange, ServiceResponseWithID {

    /**
     * Request code passed to ServiceHandlerWithID and checked again in response to recognise this
     * screen's save call.
     */
    private static final int CALL_PLAYLIST_API = 1;
    private ImageView imageviewplayer_background_blurr;
    private RecyclerView recyclerview_playlist_icons;
    private GridLayoutManager mLinearLayoutManager;
    private CreatePlaylistAdapter adapter_playlisticons;
    private ImageView iv_playlist;
    private EditText et_playlist;
    private ValmevikPreferences prefs;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private String event_image;
    /**
     * The three arrays below are parallel: index i gives the normal icon, the name sent to the
     * server and the highlighted icon. setdata_images loops over images_array's length and reads
     * the others at the same index, so all three must keep the same length and order.
     */
    Integer[] images_array = {
            R.mipmap.icon1_active,
            R.mipmap.icon2_active,
            R.mipmap.icon3_active,
            R.mipmap.icon4_active,
            R.mipmap.icon5_active,
            R.mipmap.icon6_active,
            R.mipmap.icon7_active,
            R.mipmap.icon8_active,
            R.mipmap.icon9_active,
            R.mipmap.icon10_active,
            R.mipmap.icon11_active,
            R.mipmap.icon12_active
    };
    String[] name_array = {
            "icon1_active",
            "icon2_active",
            "icon3_active",
            "icon4_active",
            "icon5_active",
            "icon6_active",
            "icon7_active",
            "icon8_active",
            "icon9_active",
            "icon10_active",
            "icon11_active",
            "icon12_active"
    };
    Integer[] images_array_selected = {
            R.mipmap.icon1_active_selected,
            R.mipmap.icon2_active_selected,
            R.mipmap.icon3_active_selected,
            R.mipmap.icon4_active_selected,
            R.mipmap.icon5_active_selected,
            R.mipmap.icon6_active_selected,
            R.mipmap.icon7_active_selected,
            R.mipmap.icon8_active_selected,
            R.mipmap.icon9_active_selected,
            R.mipmap.icon10_active_selected,
            R.mipmap.icon11_active_selected,
            R.mipmap.icon12_active_selected
    };
    /**
     * One model per icon, filled once in setdata_images and handed to the adapter, which reads the
     * selected flags that call_iconchange updates.
     */
    private ArrayList<Model_List_Images> arrayList_images = new ArrayList<Model_List_Images>();
    /**
     * Name sent as the icon field; it starts as the first entry, matching the item that
     * setdata_images preselects.
     */
    private String icon_name = "icon1_active";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.content_create_playlist);
        prefs = ValmevikPreferences.getInstance(this);
        // Order matters: event_image must be read before initview loads the background, and the
        // list must be filled before setadapter hands it to the adapter.
        getstringextra();
        setdata_images();
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    // get_string_extra
    private void getstringextra()
    {
        // Null when the extra is absent; initview then blurs the placeholder instead.
        event_image = getIntent().getStringExtra("event_image");
    }

    /**
     * on_close_playlist clicked
     */
    public void onclick_close_playlist(View view)
    {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs for the close button, the system back key and a successful save, clearing the
        // shared bottom-player flag and applying the slide transition each time.
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE =false;
        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
    }

    /**
     * on_create_done clicked
     */
    public void onclick_done(View view)
    {
        // Trimming means a name of only spaces counts as empty and shows the prompt instead of
        // calling the server.
        if(et_playlist.getText().toString().trim().length()>0) {
            servicecall_playlist();
        }
        else
        {
            Utilities.callSnackbar(this,"Enter Playlist Name");
        }
    }



    /**
     * init view
     */
    private void initview() {

        imageviewplayer_background_blurr=(ImageView)findViewById(R.id.imageviewplayer_background_blurr);
        recyclerview_playlist_icons=(RecyclerView)findViewById(R.id.recyclerview_playlist_icons);
        iv_playlist=(ImageView)findViewById(R.id.iv_playlist);
        et_playlist=(EditText)findViewById(R.id.et_playlist);
        // Three columns, so the twelve icons fill four rows.
        mLinearLayoutManager = new GridLayoutManager(this,3);
        mLinearLayoutManager.supportsPredictiveItemAnimations();
        recyclerview_playlist_icons.setLayoutManager(mLinearLayoutManager);
        setadapter();

        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new SimpleBitmapDisplayer()).build();

        // With an image URL, Glide loads it as a bitmap and Blurry draws a blurred copy into the
        // background once it is ready; otherwise the bundled placeholder is blurred straight away.
        if (event_image!=null && !(event_image.equalsIgnoreCase(""))) {

            GlideApp.with(this).asBitmap().load(event_image).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    Blurry.with(CreatePlaylistActivity.this).from(bitmap).into(imageviewplayer_background_blurr);
                }
            });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.place_holder_image);
            Blurry.with(this).from(bitmap).into(imageviewplayer_background_blurr);
        }
    }



    /*----------------------------------setadapter--------------------------------*/
    void setadapter()
    {
        // This activity is passed as the callback, so icon taps come back to call_iconchange.
        adapter_playlisticons=new CreatePlaylistAdapter(CreatePlaylistActivity.this,arrayList_images,this);
        recyclerview_playlist_icons.setAdapter(adapter_playlisticons);
    }

    /**
     * create playlist service hit
     */
    void servicecall_playlist()
    {
        // Without a connection only a snackbar is shown and no request is sent.
        if(CheckInternetConection.isInternetConnection(CreatePlaylistActivity.this))
        {
            // The body is built at tap time, so it carries the current name and selected icon.
            new ServiceHandlerWithID(CreatePlaylistActivity.this,this,CALL_PLAYLIST_API).execute(WebServiceUrls.SAVE_USER_PLAYLIST,jsonparameter().toString());
        }
        else
        {
            Utilities.callSnackbar(CreatePlaylistActivity.this, getResources().getString(R.string.internet_check));
        }

    }

    /**
     * add playlist parameters
     */
    JSONObject jsonparameter()
    {
        // The action, key, user_id, icon and name keys form the save request body; a JSONException
        // is only printed, and the object is returned with whatever was put before it.
        JSONObject json=new JSONObject();
        try {
            json.put("action","add_playlist");
            json.put("key",prefs.getSecurity_Key());
            json.put("user_id",prefs.getUserIid());
            json.put("icon",icon_name);
            json.put("name", et_playlist.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }



    /**
     * Setting image resource modal class
     */
    void setdata_images()
    {
        for(int i=0;i<images_array.length;i++) {
            Model_List_Images model_list_images = new Model_List_Images();
            model_list_images.setId(images_array[i]);
            model_list_images.setName(name_array[i]);
            model_list_images.setSelected_id(images_array_selected[i]);
            // Only the first icon starts selected, in step with the default icon_name.
            if(i==0) {
                model_list_images.setIsselected(true);
            }
            else
            {
                model_list_images.setIsselected(false);
            }

            arrayList_images.add(model_list_images);
        }

    }

    @Override
    public void call_iconchange(int pos, View view) {

            // pos indexes the shared list: tapping the third cell (pos 2) shows icon3_active in
            // the preview and sets icon_name to "icon3_active".
            iv_playlist.setImageResource(arrayList_images.get(pos).getId());
            icon_name=arrayList_images.get(pos).getName();
        // Clearing every flag before setting the tapped one leaves exactly one icon selected;
        // notifyDataSetChanged then redraws all cells.
        for(int i=0;i<arrayList_images.size();i++) {
            arrayList_images.get(i).setIsselected(false);
        }
        arrayList_images.get(pos).setIsselected(true);
        adapter_playlisticons.notifyDataSetChanged();
    }

    @Override
    public void response(String response, int requestcode) {
        Log.e("RESPONSE======",response);
        // Only replies tagged with this screen's request code are handled.
        if(response!=null && requestcode==CALL_PLAYLIST_API) {
            try {

                JSONObject jsonobject = new JSONObject(response);
                String status=jsonobject.getString("status");

                // A status of "error" in any case leaves the screen open; any other status closes
                // it through onBackPressed. A reply that is not JSON or has no status throws and
                // is only printed.
                if(status!=null && status.equalsIgnoreCase("error"))
                    {

                    }
                    else
                    {
                    onBackPressed();
                    }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String errorMsg, int requestcode) {

    }
}
