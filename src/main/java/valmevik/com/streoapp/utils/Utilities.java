/*
 * Static Android helpers shared across screens: input checks, runtime permission prompts, bitmap
 * capture, crop and resize, density conversions, date text, dialogs, and the text and links used
 * when sharing events. The only state the static code keeps itself is the number-suffix table.
 * Helpers that manage a progress dialog or a share dialog store it on the BaseActivity they are
 * given, so the show and hide calls for a dialog must get the same activity. For sharing,
 * shareDialog picks a target app and reports it through ShareListener, while getShareEventContent
 * and getShareFbEventContent build the message from an EventsModels, using getShareDate for dates
 * and getShareUrl for links.
 */
package valmevik.com.streoapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.ChooserArrayAdapter;
import valmevik.com.streoapp.apps.BaseActivity;
import valmevik.com.streoapp.apps.GetStartedActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.EventsModels;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * All helpers are static and take the Context, Activity or BaseActivity they act on as a
 * parameter.
 */
@SuppressLint("DefaultLocale")
@SuppressWarnings("ALL")
public class Utilities {

    /**
     * Thresholds for the number suffixes, keyed by the smallest value that takes each suffix;
     * format uses floorEntry to pick the largest key not above the value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * Log tag used by setUpScreenSize and resizeBitmap.
     */
    private static String TAG = "RESULUTION....";
    /**
     * Request codes passed to ActivityCompat.requestPermissions, so the activity's
     * permission-result callback can tell the storage request (123) from the camera request (124).
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 124;

    private WindowManager windowManager;

    private View snackbar_view;
    private EditText captions;

    static {
        // Each step is a factor of 1000. The largest key, 10^18, still fits in a long, whose
        // maximum is about 9.22 x 10^18, so every positive long has a floor entry once it is at
        // least 1000.
        suffixes.put(1_000L, "k");
        suffixes.put(1_000_000L, "M");
        suffixes.put(1_000_000_000L, "G");
        suffixes.put(1_000_000_000_000L, "T");
        suffixes.put(1_000_000_000_000_000L, "P");
        suffixes.put(1_000_000_000_000_000_000L, "E");
    }

    /**
     * Returns whether the whole string matches the pattern; the string must not be null, because
     * Pattern.matcher needs a non-null input.
     */
    public static boolean isValidEmail(String email) {
        // Local part: runs of letters, digits, underscore or hyphen, joined by single dots.
        // Domain: alphanumeric labels joined by dots. The last label must be letters only and at
        // least two long, so a host with no dot or a numeric last label is rejected.
        String expression = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return Pattern.compile(expression).matcher(email).matches();
    }

    /**
     * Returns true at once when the storage read permission is already held, or when running below
     * Android M, where permissions are granted at install. Otherwise it starts a request and
     * returns false. The real answer arrives later through the activity's permission-result
     * callback under MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE. The context must be an Activity
     * because it is cast for the rationale check and the request.
     */
    public static boolean checkPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If the user has already declined once, the system reports that an explanation
                // should be shown, so a dialog explains first and the request is sent only from
                // its positive button.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("External storage permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                        @SuppressLint("NewApi")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Sends the request only when the user accepts the explanation;
                            // cancelling the dialog sends nothing, and the caller has already
                            // received false.
                            ActivityCompat.requestPermissions(((Activity) context), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // No explanation is needed, so the system permission prompt is requested
                    // straight away.
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE);
                }
                // False means "not granted yet", not "denied"; callers must wait for the result
                // callback before using storage.
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same flow as checkPermission, but for the camera permission and the
     * MY_PERMISSIONS_REQUEST_CAMERA request code. True only on pre-M devices or when the
     * permission is already granted; the context must be an Activity.
     */
    public static boolean checkcameraPermission(final Context context) {
        int currentAPIVersion = Build.VERSION.SDK_INT;
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, android.Manifest.permission.CAMERA)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setCancelable(true);
                    alertBuilder.setTitle("Permission necessary");
                    alertBuilder.setMessage("Camera permission is necessary");
                    alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(((Activity) context), new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    ActivityCompat.requestPermissions(((Activity) context), new String[]{android.Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                }
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Renders the layout through its drawing cache and returns a bitmap of what is currently
     * drawn. The activity argument is not used by the body.
     */
    public static Bitmap takeScreenshot(final Activity context, RelativeLayout relativeLayout) {
        relativeLayout.setDrawingCacheEnabled(true);
        relativeLayout.buildDrawingCache();
        // The result is made from the cache before caching is switched off below, because turning
        // the drawing cache off releases the cached bitmap.
        Bitmap b = Bitmap.createBitmap(relativeLayout.getDrawingCache(true));
        relativeLayout.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public static void callSnackbar(Activity context, int msg_id) {
        callSnackbar(context, context.getString(msg_id));
    }

    /**
     * Shows a short snackbar anchored to the activity's root content view, so it works on any
     * screen without knowing its layout.
     */
    public static void callSnackbar(Activity context, String msg) {
        String text = msg;
        if (TextUtils.isEmpty(text)) {
            // An empty or null message is shown as the literal text "null" rather than as a blank
            // snackbar.
            text = "null";
        }
        Snackbar.make(context.findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Converts density-independent pixels to pixels, using 160 dpi as the baseline where 1dp
     * equals 1px.
     */
    public static int convertDpToPixel(float dp, Context context) {

        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Example: 10dp on a 480 dpi screen gives 10 * (480 / 160) = 30px; the result is rounded
        // to the nearest pixel.
        return Math.round(dp * (metrics.densityDpi / 160f));
    }

    /**
     * Measures the gap between the top of the visible window frame and the top of the content
     * view. This needs a laid-out window, because before layout the content view's top is still 0.
     * It differs from getStatusBarHeight, which reads the system dimension resource instead.
     */
    public static int getstatusbarheight(Activity context) {
        final int statusBarHeight;
        Rect rectangle = new Rect();
        Window window = context.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int statusBarHeight_temp = rectangle.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();
        // The difference is taken as content top minus visible-frame top; the value depends on
        // where both tops lie in the window at the time of the call.
        statusBarHeight = contentViewTop - statusBarHeight_temp;
        return statusBarHeight;
    }

    /**
     * Crops the centre square of the source and draws it as an antialiased circle on a new square
     * bitmap. The source is recycled whenever the crop is a separate bitmap, so callers must not
     * use it afterwards.
     */
    public static Bitmap transform(Bitmap source) {

        int size = Math.min(source.getWidth(), source.getHeight());

        // The offsets centre the square. Example: a 300x200 source gives size 200, x = (300 - 200)
        // / 2 = 50 and y = 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);

        // Recycles the source only when createBitmap returned a different object; a source that is
        // already square may come back as the same bitmap, which is still needed for the shader.
        if (squaredBitmap != source && source != null && !source.isRecycled()) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP stretches edge pixels outward, but the circle lies wholly inside the square, so
        // only the cropped pixels are drawn.
        BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // Radius and centre are both half the side, so the circle touches all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        // The cropped square has already been drawn into the output, so it is freed here.
        if (squaredBitmap != null && !squaredBitmap.isRecycled()) {
            squaredBitmap.recycle();
        }

        return bitmap;
    }

    /**
     * Reads the platform "status_bar_height" dimension in pixels. Returns 0 when the resource id
     * cannot be found, since getIdentifier returns 0 for a missing resource.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Scales a value by screen density, like convertDpToPixel, but reads the density from the
     * default display metrics. Every branch uses the device's densityDpi as the factor; the named
     * densities only add a log line. XXXHIGH screens also add 15 to the input before scaling.
     */
    public static int setUpScreenSize(Activity act, float pixval) {
        DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int resul = 0;
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Log.e(TAG, "LOW DENSITY DEVICE");
                resul = metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Log.e(TAG, "MEDIUM DENSITY DEVICE");
                resul = metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Log.e(TAG, "HIGH DENSITY DEVICE");
                resul = metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Log.e(TAG, "XHIGH DENSITY DEVICE");
                resul = metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                Log.e(TAG, "XXHIGH DENSITY DEVICE");
                resul = metrics.densityDpi;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                Log.e(TAG, "XXXHIGH DENSITY DEVICE");
                resul = metrics.densityDpi;
                // Example: pixval 10 on a 640 dpi (XXXHIGH) device becomes 25, and 25 * (640 /
                // 160) = 100.
                pixval = pixval + 15;
                break;
            default:
                resul = metrics.densityDpi;
        }
        // Rounds to the nearest whole pixel; values between the named densities fall through to
        // the default branch and still scale by their own dpi.
        return Math.round(pixval * (resul / 160f));
    }

    /**
     * Shortens a count to at most one decimal with a suffix, for example 1234 -> "1.2k", 15000 ->
     * "15k", 999 -> "999" and -1500 -> "-1.5k".
     */
    public static String format(long value) {
        // Long.MIN_VALUE cannot be negated without overflow, so it is treated as MIN_VALUE + 1,
        // which differs from it by one.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        // Negatives are formatted as their positive value with a leading minus sign.
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        // Picks the largest threshold not greater than the value; 1234 gives the 1000 / "k" entry.
        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the threshold keeps one extra digit: 1234 / 100 = 12, which
        // stands for 1.2. Integer division truncates, so 1299 also gives 12 and shows "1.2k"
        // rather than "1.3k".
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // A decimal is shown only when the truncated value is below 100 and its tenths digit is
        // not zero. 12 gives "1.2k"; 10 gives "1k", because 1.0 equals 1; 150 gives "15k", because
        // three or more digits drop the decimal.
        boolean hasDecimal = truncated < 100 && ((double) truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Returns the two-digit day of the month from a "yyyy-MM-dd HH:mm:ss" timestamp. If parsing
     * fails, the exception is printed and the input string is returned unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getDate(String given_date) {
        String dt = given_date;
        // The input is parsed in the US locale so digits and separators parse the same on every
        // device; the output pattern uses the default locale.
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date dates = null;
        try {
            dates = formats.parse(dt);
            dt = sdf.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Shows a dialog that cannot be dismissed from outside. "Register" opens GetStartedActivity
     * and finishes the calling activity, so the user cannot return to it with back; "Cancel" only
     * closes the dialog.
     */
    public static void dialog_toregister(final Activity context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage("You need to first sign up or logged in app.").setCancelable(false)
                .setPositiveButton("Register", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent_register = new Intent(context, GetStartedActivity.class);
                        context.startActivity(intent_register);
                        context.finish();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Returns a builder that is not yet shown, holding the message and set as not cancelable, so
     * the caller can add buttons before calling create and show.
     */
    public static AlertDialog.Builder getAlertDialog(final Activity context, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(message).setCancelable(false);
        return alertDialogBuilder;
    }

    /**
     * Describes how far the given moment lies ahead of now, using the largest whole unit that is
     * positive: days first, then hours, then minutes. Any date less than a minute ahead, or
     * already past, gives "0".
     */
    public static String getTimeDifference(Date remaining_date) {
        String spent = "0";
        Long diff = null;
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date curren_date = c.getTime();

        Long remaining_millis = remaining_date.getTime();
        Long current_millis = curren_date.getTime();

        // Negative when the date is in the past; all three conversions are then zero or negative,
        // so the final branch returns "0".
        diff = remaining_millis - current_millis;

        long daysInMilli = diff;
        long hoursInMilli = daysInMilli;
        long minutesInMilli = hoursInMilli;

        // TimeUnit.convert truncates toward zero. Example: 90 minutes ahead gives 0 days, 1 hour
        // and 90 minutes, so the result is "1 hours left.".
        long different_d = TimeUnit.DAYS.convert(daysInMilli, TimeUnit.MILLISECONDS);
        long different_h = TimeUnit.HOURS.convert(hoursInMilli, TimeUnit.MILLISECONDS);
        long different_m = TimeUnit.MINUTES.convert(minutesInMilli, TimeUnit.MILLISECONDS);

        if (different_d > 0) {
            spent = different_d + " days left.";
        } else if (different_h > 0) {
            spent = different_h + " hours left.";
        } else if (different_m > 0) {
            spent = different_m + " mins left.";
        } else {
            spent = "0";
        }
        return spent;
    }

    /**
     * Despite the parameter name, parses a date-time string in the pattern "yyyy-MM-dd hh:mm:ss"
     * using the default locale and time zone. Returns null when the text does not parse, so
     * callers must check for null.
     */
    public static Date convertMillisIntoDate(String millis) {
        Date today = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            today = sdf.parse(millis);
        } catch (ParseException e) {
            today = null;
        }
        return today;
    }

    /**
     * Shows a full-screen, transparent-background loading dialog with an animated image, and
     * records it on the activity so hide_progress_bar can find it. Any dialog the activity already
     * holds and is showing is dismissed first, so only the newest one stays tracked.
     */
    public static ProgressDialog call_progress_bar(BaseActivity context) {

        // While the app fetched details in background and populate UI, this
        // progressbar will shown.

        ProgressDialog prDialog = context.getProgressDialog();

        // Dismissing the previous dialog before replacing the reference prevents an earlier dialog
        // from staying on screen with nothing left to close it.
        if (context.getProgressDialog() != null && prDialog.isShowing()) {
            prDialog.dismiss();
        }
        // Not cancelable, so back presses cannot remove it; it goes away only through
        // hide_progress_bar or a later call to this method.
        prDialog = new ProgressDialog(context);
        prDialog.setCancelable(false);
        prDialog.show();
        // The custom layout replaces the dialog content after show; the loader image is then
        // looked up in that layout, so R.layout.my_progress must contain R.id.imageView_loader.
        prDialog.setContentView(R.layout.my_progress);
        ImageView image = (ImageView) prDialog.findViewById(R.id.imageView_loader);
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.image_loader);
        // Fill-after keeps the animation's end state once it finishes, instead of snapping the
        // image back.
        animation.setFillAfter(true);
        image.startAnimation(animation);
        // Sizes the dialog window to the whole display, so the transparent dialog covers the
        // entire screen while loading.
        prDialog.getWindow().setLayout(context.getWindow().getWindowManager().getDefaultDisplay().getWidth(), context.getWindow().getWindowManager().getDefaultDisplay().getHeight());
        prDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Stores the new dialog on the activity; this is the only link that hide_progress_bar and
        // the next call here use.
        context.setProgressDialog(prDialog);

        return prDialog;
    }

    /**
     * Dismisses the activity's stored progress dialog if it is showing. It does nothing when none
     * was stored, and it leaves the reference in place, so a later call_progress_bar still finds
     * it and checks isShowing.
     */
    public static void hide_progress_bar(BaseActivity context) {

        // To Hide the progressbar.

        ProgressDialog prDialog = null;

        if (context.getProgressDialog() != null) {
            prDialog = context.getProgressDialog();
            if (prDialog.isShowing()) {
                prDialog.dismiss();
            }
        }
    }

    /**
     * Builds and shows the share dialog: the image at imgurl loads into a preview, the caption
     * starts with event_name, and Post hands the caption and image to the Calltopost callback. Any
     * earlier share dialog stored on the activity is closed first. The new one is stored so
     * dialog_dismiss_facebook and the load-error path can close it.
     */
    public static void dialog_share_facebook(final BaseActivity baseActivity, String imgurl, String event_name,
                                             final Calltopost post) {

        Dialog facebookShareDialog = baseActivity.getFacebookShareDialog();
        if (facebookShareDialog != null)
            facebookShareDialog.dismiss();

        final Dialog share_dialog = new Dialog(baseActivity);
        // Stored before anything is shown, so the error callback below, which reads the dialog
        // back from the activity, closes this dialog and not an older one.
        baseActivity.setFacebookShareDialog(share_dialog);

        share_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        share_dialog.setContentView(R.layout.share_on_facebook_dialog);
        share_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText captions = share_dialog.findViewById(R.id.edt_caption);
        // A scroller, up to 7 visible lines and a scrolling movement method let long captions
        // scroll inside the field rather than grow the dialog.
        captions.setScroller(new Scroller(baseActivity));
        captions.setMaxLines(7);
        captions.setVerticalScrollBarEnabled(true);
        captions.setMovementMethod(new ScrollingMovementMethod());
        final ImageView img = share_dialog.findViewById(R.id.imgfacebook);
        final ImageView btn_close = share_dialog.findViewById(R.id.close_dialog);
        final TextView btn_post = share_dialog.findViewById(R.id.onposttofacebook);
        final ProgressBar pb_dialog = share_dialog.findViewById(R.id.pb_dialog);
        // The spinner stays visible until the bitmap arrives in onBitmapLoaded.
        pb_dialog.setVisibility(View.VISIBLE);
        // A single object receives the loaded image from Glide and also handles clicks on Post, so
        // the post step can use the bitmap it received.
        final GlideSimpleTargetAndClickListener listener = new GlideSimpleTargetAndClickListener() {

            @Override
            public void showBitmapLoadError() {
                baseActivity.toastShort("Could not load image. Please try again later");
                // When loading fails, a toast is shown and the whole dialog is closed, because
                // nothing can be posted without the image.
                baseActivity.getFacebookShareDialog().dismiss();
            }

            @Override
            public void showStillLoading() {
                Utilities.callSnackbar(baseActivity, "Loading");
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                pb_dialog.setVisibility(View.GONE);
                img.setImageBitmap(bitmap);
            }

            @Override
            public void post(Bitmap bitmap) {
                // The caption is trimmed before it is passed on; the bitmap argument is the image
                // this listener received.
                post.onclick_post(captions.getText().toString().trim(), bitmap);
            }
        };
        // Loads asynchronously; onBitmapLoaded or showBitmapLoadError runs after this method has
        // already shown the dialog.
        GlideApp.with(baseActivity).asBitmap().load(imgurl).into(listener);

        captions.setText(event_name);
        btn_post.setOnClickListener(listener);
        btn_close.setOnClickListener(v -> dialog_dismiss_facebook(baseActivity));
        // Not cancelable, so the dialog closes only through the close button, the load-error path
        // or another share dialog replacing it.
        share_dialog.setCancelable(false);
        share_dialog.show();
    }

    /**
     * Closes the share dialog stored on the activity; safe to call when none was ever created.
     */
    public static void dialog_dismiss_facebook(BaseActivity baseActivity) {
        Dialog facebookShareDialog = baseActivity.getFacebookShareDialog();
        if (facebookShareDialog != null)
            facebookShareDialog.dismiss();
    }

    /**
     * Callback for the share dialog's Post action, receiving the trimmed caption text and the
     * loaded image.
     */
    public interface Calltopost {
        public void onclick_post(String caption, Bitmap image);
    }

    /**
     * Returns the abbreviated month name from a "yyyy-MM-dd HH:mm:ss" timestamp. The name is
     * formatted in the device's default locale, and the unchanged input is returned when parsing
     * fails.
     */
    public static String getMonth(String given_date) {
        String dt = given_date;
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM");
        Date dates = null;
        try {
            dates = formats.parse(dt);
            dt = sdf.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Callbacks for the share target chosen in shareDialog: SMS targets go to onSendSmsClicked and
     * the others to onIntentShareClicked with the package and activity class name.
     * onFaceBookShareClicked is not called by shareDialog.
     */
    public interface ShareListener {
        void onSendSmsClicked();

        void onFaceBookShareClicked();

        void onIntentShareClicked(String packageName, String completeName);

    }

    /**
     * Lists the activities that accept ACTION_SEND, keeps those whose package is in a fixed
     * allow-list or is the default SMS app, and keeps one entry per package. With two or more
     * targets it shows a chooser; with exactly one it reports that target directly; with none it
     * does nothing and no callback runs.
     */
    public static void shareDialog(final Activity context, final ShareListener listener) {
        final List<ResolveInfo> activities = new ArrayList<>();
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The type is used only to query matching activities; no intent is launched here.
        intent.setType("image/");
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        List<ResolveInfo> mylist = new ArrayList<>();
        String smsApp;
        // API 19 and up can ask the platform for the default SMS package directly.
        if (Build.VERSION.SDK_INT >= 19) { // At least KitKat
            smsApp = Telephony.Sms.getDefaultSmsPackage(context);
        } else {// Older versions: resolve the default SMS app from the secure settings
            // Older versions read the default SMS package from secure settings, then resolve that
            // package's launch activity and take its package name.
            smsApp = Settings.Secure.getString(context.getContentResolver(), "sms_default_application");
            PackageManager localPackageManager = context.getApplicationContext().getPackageManager();
            Intent smsIntent = localPackageManager.getLaunchIntentForPackage(smsApp);
            ResolveInfo infos = localPackageManager.resolveActivity(smsIntent, 0);
            smsApp = infos.activityInfo.packageName;
        }

        // First pass: copy every queried activity whose package is allowed or matches the default
        // SMS app, keeping the query order.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).activityInfo.packageName.equals("com.whatsapp")
                    || list.get(i).activityInfo.packageName.equals("com.google.android.gm")
                    || list.get(i).activityInfo.packageName.equals("com.facebook.orca")
                    || list.get(i).activityInfo.packageName.equals("com.facebook.katana")
                    || list.get(i).activityInfo.packageName.equals("com.linkedin.android")
                    || list.get(i).activityInfo.packageName.equals("com.instagram.android")
                    || list.get(i).activityInfo.packageName.equals(smsApp)
                    || list.get(i).activityInfo.packageName.equals("com.twitter.android")) {
                mylist.add(list.get(i));
            }
        }
        List<String> share_apps = new ArrayList<>();

        // Keep one entry per package among the supported share targets
        if (!list.isEmpty()) {
            // Second pass removes duplicates: for each queried activity that matches a kept one,
            // it is added only if no activity with that package is in the list yet. The first
            // activity seen per package wins, in query order, and several matches for one package
            // still add it once.
            for (ResolveInfo obj : list) {
                for (ResolveInfo mobj : mylist) {
                    if (mobj.activityInfo.packageName.equals(obj.activityInfo.packageName)) {
                        if (activities.size() > 0) {
                            boolean isIntentAdded = false;
                            for (int ai = 0; ai < activities.size(); ai++) {
                                if (activities.get(ai).activityInfo.packageName.equals(mobj.activityInfo.packageName)) {
                                    isIntentAdded = true;
                                    break;
                                }
                            }
                            if (!isIntentAdded) {
                                activities.add(obj);
                            }
                        } else {
                            activities.add(obj);
                        }
                    }
                }
            }
        }

        // share_apps holds the package names in the same order as activities, so a chooser
        // position maps straight back to the chosen activity.
        if (!activities.isEmpty()) {
            for (ResolveInfo app : activities) {
                share_apps.add(app.activityInfo.packageName);
            }
        }
        // ChooserArrayAdapter displays the package list; the item index from the click listener
        // indexes activities.
        if (activities.size() > 1) {
            ChooserArrayAdapter adapter = new ChooserArrayAdapter(context, android.R.layout.select_dialog_item, android.R.id.text1, share_apps);

            new AlertDialog.Builder(context).setTitle("Share with").setAdapter(adapter, (dialog, item) -> {
                // Any chosen package whose name contains "mms" is treated as the SMS option; all
                // others are passed on with their package and activity class name.
                if (!activities.get(item).activityInfo.packageName.contains("mms")) {
                    listener.onIntentShareClicked(activities.get(item).activityInfo.packageName, activities.get(item).activityInfo.name);
                } else {
                    listener.onSendSmsClicked();
                }
            }).show();
        } else if (activities.size() == 1) {
            // A single target skips the chooser and is reported at once.
            listener.onIntentShareClicked(activities.get(0).activityInfo.packageName, activities.get(0).activityInfo.name);
        }
    }

    // construct share url
    public static String getShareUrl(String contentType, String id) {
        // Builds the share link from the scheme and authority of WebServiceUrls.BASEURL, so any
        // path in the base URL is dropped. It adds the path for the content type ("event",
        // "artist", "venue", "playlist", anything else using the fallback) and the id as a query
        // parameter. It returns an empty string when the base URL is malformed.
        Uri.Builder uriBuilder = new Uri.Builder();
        URL backendUrl;
        try {
            backendUrl = new URL(WebServiceUrls.BASEURL);
            uriBuilder.scheme(backendUrl.getProtocol());
            uriBuilder.authority(backendUrl.getAuthority());

            String path;
            if ("event".equals(contentType)) {
                path = WebServiceUrls.TIMELINE_URL_PATH; // event timeline url
            } else if ("artist".equals(contentType)) {
                path = WebServiceUrls.SHARE_ARTIST_URL_PATH; // artist timeline url
            } else if ("venue".equals(contentType)) {
                path = WebServiceUrls.SHARE_VENUE_URL_PATH; // venue timeline
            } else if ("playlist".equals(contentType)) {
                path = WebServiceUrls.SHARE_PLAYLIST_URL_PATH; // playlist timeline url
            } else {
                path = WebServiceUrls.SHARE_PLAYLIST_FOR_G4G_URL_PATH;
            }

            // appendPath adds the chosen path as one encoded segment.
            uriBuilder.appendPath(path);
            // The id is added under SHARE_KEY_ID; Uri.Builder encodes the query value, so spaces
            // or reserved characters in the id stay inside the parameter.
            uriBuilder.appendQueryParameter(WebServiceUrls.SHARE_KEY_ID, id);
            return uriBuilder.build().toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds share text for an event from its is_live code: "U", "L" and "S" each choose their own
     * template, and "false" shares the event name with a playlist link. Any other code, or a null
     * model, returns an empty string.
     */
    public static String getShareEventContent(Activity activity, EventsModels eventModel) {
        String stringToShare = "";
        if (eventModel != null) {
            // The switch reads is_live directly, so the model must have it set; a null string in a
            // switch throws.
            switch (eventModel.is_live) {
                case "U": // upcoming event
                    // clubData selects the template that includes the club name and address. In
                    // the club branches an event with no DJs gets no text, so the result stays
                    // empty.
                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            // Only the first DJ is named: the nickname is used when it is non-null
                            // and not empty, otherwise the real name.
                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_event_content),
                                        eventModel.eventDJModels.get(0).djNickName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_event_content),
                                        eventModel.eventDJModels.get(0).djName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName,
                                        Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName,
                                        Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            }
                        } else {
                            // When no club data and no DJs are present, a fixed sentence with the
                            // start date and link is used instead of a resource template.
                            stringToShare = "Hear GIG played on " + Utilities.getShareDate(eventModel.start_date) + " - Only on " + "#Valmevik. Get notified! "
                                    + getShareUrl("event", eventModel.id);
                        }
                    }
                    break;

                case "L":
                    // curently live - live
                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_content),
                                        eventModel.eventDJModels.get(0).djNickName,
                                        eventModel.clubName, eventModel.clubAdress, getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_content),
                                        eventModel.eventDJModels.get(0).djName,
                                        eventModel.clubName, eventModel.clubAdress, getShareUrl("event", eventModel.id));
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName,
                                        getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName,
                                        getShareUrl("event", eventModel.id));
                            }
                        } else {
                            stringToShare = "Hear LIVE on " + Utilities.getShareDate(eventModel.start_date) + getShareUrl("event", eventModel.id);
                        }
                    }
                    break;

                case "S":
                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_event_content),
                                        eventModel.eventDJModels.get(0).djNickName,
                                        eventModel.clubName, eventModel.clubAdress, Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_event_content),
                                        eventModel.eventDJModels.get(0).djName,
                                        eventModel.clubName, eventModel.clubAdress, Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName, Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName, Utilities.getShareDate(eventModel.start_date), getShareUrl("event", eventModel.id));
                            }
                        } else {
                            stringToShare = "Hear GIG played on " + Utilities.getShareDate(eventModel.start_date) + " - Only on " + "#Valmevik. "
                                    + getShareUrl("event", eventModel.id);
                        }
                    }
                    break;

                // Here the link is built with content type "playlist", not "event", with the same
                // id.
                case "false":
                    stringToShare = String.format(activity.getString(R.string.share_timeline_event_content), eventModel.name,
                            getShareUrl("playlist", eventModel.id));
                    break;
            }
        }
        // Returns an empty string whenever no branch above set the text.
        return stringToShare;
    }

    /**
     * Same branching as getShareEventContent, over the same is_live codes, club flag and DJ name
     * choice, but with the templates used for the image-share dialog. None of its texts include a
     * share link.
     */
    public static String getShareFbEventContent(Activity activity, EventsModels eventModel) {
        String stringToShare = "";
        if (eventModel != null) {
            switch (eventModel.is_live) {
                case "U":
                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_fb_event_content),
                                        eventModel.eventDJModels.get(0).djNickName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_fb_event_content),
                                        eventModel.eventDJModels.get(0).djName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date));
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName, Utilities.getShareDate(eventModel.start_date));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_upcoming_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName, Utilities.getShareDate(eventModel.start_date));
                            }
                        } else {
                            // As in the link version, a missing club and no DJs fall back to fixed
                            // text built around the start date.
                            stringToShare = "Hear GIG played on " + Utilities.getShareDate(eventModel.start_date) + " - Only on " + "#Valmevik. Get notified! ";
                        }
                    }
                    break;

                case "L":

                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_fb_content),
                                        eventModel.eventDJModels.get(0).djNickName,
                                        eventModel.clubName, eventModel.clubAdress);
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_event_fb_content),
                                        eventModel.eventDJModels.get(0).djName,
                                        eventModel.clubName, eventModel.clubAdress);
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName);
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_live_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName);
                            }
                        } else {
                            stringToShare = "Hear LIVE on " + Utilities.getShareDate(eventModel.start_date);
                        }
                    }
                    break;

                case "S":
                    if (eventModel.clubData) {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_fb_event_content),
                                        eventModel.eventDJModels.get(0).djNickName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_fb_event_content),
                                        eventModel.eventDJModels.get(0).djName, eventModel.clubName, eventModel.clubAdress,
                                        Utilities.getShareDate(eventModel.start_date));
                            }
                        }
                    } else {
                        if (eventModel.eventDJModels.size() != 0) {

                            if (eventModel.eventDJModels.get(0).djNickName != null && !eventModel.eventDJModels.get(0).djNickName.equalsIgnoreCase("")) {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djNickName, Utilities.getShareDate(eventModel.start_date));
                            } else {
                                stringToShare = String.format(activity.getString(R.string.share_timeline_past_fb_event_content_without_club_detail),
                                        eventModel.eventDJModels.get(0).djName, Utilities.getShareDate(eventModel.start_date));
                            }
                        } else {
                            stringToShare = "Hear GIG played on " + Utilities.getShareDate(eventModel.start_date) + " - Only on " + "#Valmevik. ";
                        }

                    }
                    break;

                case "false":
                    // The "false" case shares only the event name, with no date.
                    stringToShare = String.format(activity.getString(R.string.share_timeline_fb_event_content), eventModel.name);
                    break;
            }
        }
        return stringToShare;
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into full weekday, abbreviated month and two-digit
     * day. Names come from the default locale, and the input is returned unchanged if it cannot be
     * parsed.
     */
    public static String getShareDate(String date) {
        String operational_date = date;
        SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMM dd");

        Date dates = null;
        try {
            dates = formats.parse(operational_date);
            operational_date = sdf.format(dates);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return operational_date;
    }

    /**
     * Shrinks a bitmap so its pixel count is at most about 1,200,000 while keeping its aspect
     * ratio, and returns the input itself when it is already that small. The input is not
     * recycled. Returns null if any step throws.
     */
    public static Bitmap resizeBitmap(Bitmap bm) {
        //check size of image
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes to JPEG at quality 100 so the bytes can be decoded again below with a sample
        // size.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills in outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        try {
            int scale = 1;
            // Pixel count after downsampling by scale in each direction: width * height / scale^2.
            double size_byte = (double) (options.outWidth * options.outHeight) * 1 / Math.pow(scale, 2);
            int max_size = 1200000;
            // Finds the smallest integer scale that brings the count down to the limit. Example:
            // 4000x3000 is 12,000,000; scale 3 gives about 1,333,333, still above the limit, and
            // scale 4 gives 750,000, so the loop stops at 4.
            while (size_byte > max_size) {
                scale++;
                size_byte = (double) (options.outWidth * options.outHeight) * 1 / Math.pow(scale, 2);
            }

            Log.d(TAG, "scale = " + scale + ", orig-width: " + options.outWidth + ",orig-height: " + options.outHeight);

            Bitmap resizedBitmap = bm;
            if (scale > 1) {
                // Stepping back one scale keeps the sampled image larger than the target, so the
                // final resize shrinks it instead of enlarging it. In the example, 4 becomes 3.
                scale--;
                // scale to max possible inSampleSize that still yields an image larger than target
                options = new BitmapFactory.Options();
                // The decoder rounds a sample size down to a power of two, so 3 acts as 2 and
                // 4000x3000 decodes as 2000x1500.
                options.inSampleSize = scale;
                resizedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);

                // resize to desired dimensions
                int height = resizedBitmap.getHeight();
                int width = resizedBitmap.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + width + ", height: " + height);

                // Solves x * y = max_size with x / y equal to the width/height ratio. For
                // 2000x1500 the ratio is 1.333, y = sqrt(900,000), about 948.7, and x is about
                // 1264.9, giving 1264x948 after truncation.
                double y = Math.sqrt(max_size / (((double) width) / height));
                double x = (y / height) * width;

                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resizedBitmap, (int) x, (int) y, true);
                // The sampled intermediate is no longer needed after scaling, so it is recycled;
                // the caller's bitmap stays intact.
                resizedBitmap.recycle();
                resizedBitmap = scaledBitmap;

                System.gc();
            } else {
                // At scale 1 the image is already within the limit and is returned as is.
                resizedBitmap = bm;
            }
            Log.d(TAG, "bitmap size - width: " + resizedBitmap.getWidth() + ", height: " + resizedBitmap.getHeight());

            return resizedBitmap;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Always returns an empty string.
     */
    private static String getCurrentTopActivity(Context context) {
        return "";
    }
}
