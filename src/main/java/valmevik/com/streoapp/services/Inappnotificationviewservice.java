/*
 * Shows a short-lived banner across the top of the screen as an overlay window, driven by
 * broadcasts. Starting the service fetches the WindowManager and registers a receiver for the
 * "broadcast_show_view" action. Each received intent carrying a "title" extra replaces any visible
 * banner with a new one showing that title and an image loaded from the "img" extra. The banner
 * goes away after five seconds, on a tap, or when the service is destroyed. The view fields hold
 * only the latest banner and are shared by the receiver, the timer and the click handler.
 */
package valmevik.com.streoapp.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.view.ViewCompat;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.custom_widget.CircularImageView;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;

public class Inappnotificationviewservice extends Service {
    /** Held by this app alone (signature level): only its own broadcasts reach the banner receiver. */
    public static final String SHOW_VIEW_PERMISSION = "valmevik.com.streoapp.permission.SHOW_VIEW";
    private ValmevikPreferences prefs;
    private WindowManager windowManager;
    /**
     * Root of the overlay currently added to the window manager; set to null once it has been
     * removed.
     */
    private View notification_view;
    private CircularImageView circuarimgview_event;
    private TextView event_nametextview;
    private ImageView club_logo;
    private ImageView play_pause_imgview;
    private TextView club_name;
    private PlayerActivity activity;
    private int height;

    private TextView txt_notification;
    private RelativeLayout main_ll;
    private ImageView circle_img;

    public Inappnotificationviewservice() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receiver is registered only after this point, so windowManager is set before any
        // banner can be added.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        prefs = ValmevikPreferences.getInstance(this);
        if(broadcast_show_view.isOrderedBroadcast())
            unregisterReceiver(broadcast_show_view);
        IntentFilter intf=new IntentFilter("broadcast_show_view");
        // Passing SHOW_VIEW_PERMISSION means only senders holding that permission have their
        // broadcasts delivered to this receiver.
        registerReceiver(broadcast_show_view,intf,SHOW_VIEW_PERMISSION,null);
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the overlay is removed so no new banner can arrive
        // during teardown.
        unregisterReceiver(broadcast_show_view);
        removebottomplayerview();
    }

    /**
     * receiver to show view on top of screen
     */
    public BroadcastReceiver broadcast_show_view=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try
            {
                // Intents without a "title" extra are ignored, so no empty banner is ever shown.
                if(intent.hasExtra("title"))
                {
                    if (main_ll != null && main_ll.getVisibility() == View.VISIBLE)
                    {
                        // Removing the visible banner first keeps at most one overlay on screen
                        // when broadcasts arrive in quick succession.
                        removebottomplayerview();main_ll.setVisibility(View.GONE);
                    }
                    addbottomplayerview(intent.getStringExtra("title"),intent.getStringExtra("img"));
                }
            }catch (Exception e)
            {
                // Any failure while building the overlay is printed and swallowed, so the receiver
                // itself does not throw.
                e.printStackTrace();
            }
        }
    };

    private String getCurrentTopActivity()
    {
       return "";}

    /**
     * method to add view on top of screen
     */
    public void addbottomplayerview(String notification_title, final String thumb_img_url){
        MusicPlayerConstants.IS_BOTTOM_VIEW_SHOWING=true;
        notification_view = LayoutInflater.from(this).inflate(R.layout.layout_notification_drop_view, null);
        Display display = windowManager.getDefaultDisplay();
        Point dimension = new Point();
        display.getSize(dimension);
        int width = dimension.x;
        int height = dimension.y;
        // The banner spans the full display width and a seventh of its height; on a 1080x1920
        // display that is 1080x274 pixels.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                width,
                (height/7), Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        params.gravity=Gravity.TOP;
        params.windowAnimations=android.R.style.Animation_Translucent;
        params.x=0;
        params.y=0;
        windowManager.addView(notification_view,params);

        main_ll= (RelativeLayout) notification_view.findViewById(R.id.main_ll);
        txt_notification= (TextView) notification_view.findViewById(R.id.txt_notification);
        circle_img= (ImageView) notification_view.findViewById(R.id.circle_img);
        txt_notification.setText(notification_title);
        // Glide loads the thumbnail asynchronously, so the text can appear before the image.
        GlideApp.with(Inappnotificationviewservice.this).load(thumb_img_url).into(circle_img);
        //Set the zoom-in animation
        final Animation animation_slidein = AnimationUtils.loadAnimation(Inappnotificationviewservice.this, R.anim.zoomin);
        //set the closing animation
        Animation animation_slideout = AnimationUtils.loadAnimation(Inappnotificationviewservice.this, R.anim.zoomout);
        //starting animation
        main_ll.startAnimation(animation_slidein);
        main_ll.setVisibility(View.VISIBLE);
        // The Handler is created on the thread running this method, so the timeout runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The visibility check skips removal when the banner was already dismissed by a
                // tap or a newer broadcast.
                if (main_ll.getVisibility()== View.VISIBLE)
                {
                    removebottomplayerview();
                    main_ll.setVisibility(View.GONE);
                }
            }
        }, 5000);

        notification_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (main_ll != null && main_ll.getVisibility()== View.VISIBLE)
                {
                    removebottomplayerview();
                    main_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * method to remove view
     */
    private void removebottomplayerview()
    {
        // Checking attachment makes repeated calls harmless: only a view still in the window is
        // removed, and the field is cleared afterwards.
        if(notification_view!=null && ViewCompat.isAttachedToWindow(notification_view))
        {
            windowManager.removeView(notification_view);
            notification_view = null;
        }
    }
}
