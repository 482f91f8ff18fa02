/*
 * Lets the signed-in user change their display name and profile picture, then posts both to the
 * profile web service. onCreate fills the name from preferences and loads the current picture from
 * the "imageurl" extra. Tapping the picture opens a dialog that either asks for camera permission
 * through EasyPermissions and launches the camera, or opens an image picker. Activity results are
 * stored in onActivityResult and handled later in onPostResume, where the chosen bitmap is
 * Base64-encoded into `encoded`; call_update_profile sends that with the name. A successful
 * response saves the returned name and email to preferences and closes the screen.
 */
package valmevik.com.streoapp.apps;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.music_player.MusicPlayerConstants;
import valmevik.com.streoapp.networkinfo.CheckInternetConection;
import valmevik.com.streoapp.sharedprefrences.ValmevikPreferences;
import valmevik.com.streoapp.utils.Utilities;
import valmevik.com.streoapp.webservice.ServiceHandlerWithID;
import valmevik.com.streoapp.webservice.ServiceResponseWithID;
import valmevik.com.streoapp.webservice.WebServiceUrls;

/**
 * Screen to update the user's profile name and picture
 *
 */

public class UpdateProfileActivity extends BaseActivity implements ServiceResponseWithID, EasyPermissions.PermissionCallbacks {

    private ImageView imageView_back, imageView_pic;
    private TextView btn_submit;

    private EditText edttxt_fullname, edttxt_email;

    private final int REQUEST_CODE_CAMERA = 1;
    private final String TAG = UpdateProfileActivity.class.getCanonicalName();

    /**
     * UPDATE_PROFILE is the request id given to ServiceHandlerWithID; the same id comes back in
     * response() and selects how the result is parsed.
     */
    private final int UPDATE_PROFILE = 3, GET_UPDATE_PROFILE_RESULT = 2;
    /**
     * Base64 text of the last picture the user chose. It stays null until an image is picked, so a
     * name-only update sends no picture data.
     */
    private String encoded;
    private ProgressDialog mProgressDialog;
    private final int REQUEST_CODE_CAMERA_PERMISSION = 0x7a;
    private final int REQUEST_CODE_PICK_IMAGE_FROM_GALLERY = 0x854;

    private String userChoosenTask;

    private String USER_ID = "", SECURITY_KEY = "", EVENT_IMG = "", USEREMAIL = "", USERNAME = "";

    private ValmevikPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        mSharedPreferences = ValmevikPreferences.getInstance(this);

        mProgressDialog = new ProgressDialog(UpdateProfileActivity.this);
        mProgressDialog.setMessage("Loading....");

        initialise();

        edttxt_fullname.setText(mSharedPreferences.getUser_Name() + "");

        // This shared static flag is true while this screen is open; onBackPressed sets it back to
        // false.
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = true;


        imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed name must be non-empty, so a name of only spaces shows the snackbar
                // and sends nothing.
                if (edttxt_fullname.getText().toString().trim().length() > 0) {
                    if (CheckInternetConection.isInternetConnection(UpdateProfileActivity.this)) {
                        call_update_profile(edttxt_fullname.getText().toString().trim(), "update_profile", UPDATE_PROFILE, WebServiceUrls.UPDATE_USER_PROFILE_URL);
                    } else {
                        Utilities.callSnackbar(UpdateProfileActivity.this, getResources().getString(R.string.internet_check));
                    }
                } else {
                    Utilities.callSnackbar(UpdateProfileActivity.this, "Please enter valid Name");
                }
            }
        });
    }

    private void initialise() {
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_pic = (ImageView) findViewById(R.id.imageView_pic);

        edttxt_fullname = (EditText) findViewById(R.id.edttxt_fullname);
        edttxt_email = (EditText) findViewById(R.id.edttxt_email);
        edttxt_fullname.setTextColor(getResources().getColor(R.color.app_blue));
        edttxt_fullname.setBackgroundColor(getResources().getColor(R.color.transparent));

        btn_submit = (TextView) findViewById(R.id.btn_submit);

        Intent tempIntent = getIntent();
        // The activity must be started with extras, because getExtras() is dereferenced directly.
        String profile_pic = tempIntent.getExtras().getString("imageurl");
        // A missing or empty URL shows the bundled default avatar. Otherwise Glide shows that same
        // avatar while loading and on error, cropped to a circle.
        if((profile_pic!=null)&&(!profile_pic.equalsIgnoreCase(""))) {
            GlideApp.with(this).load(tempIntent.getExtras().getString("imageurl"))
                    .error(R.mipmap.fb_avatar)
                    .placeholder(R.mipmap.fb_avatar)
                    .circleCrop()
                    .into(imageView_pic);
        }else{
            Bitmap myLogo = BitmapFactory.decodeResource(getResources(), R.mipmap.fb_avatar);
            imageView_pic.setImageBitmap(myLogo);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resetting the flag here covers both the back button and the close after a successful
        // update, because response() also calls this method.
        MusicPlayerConstants.TAG_IS_BOTTOM_PLAYER_VISIBLE = false;
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    // Method to update the user's profile
    private void call_update_profile(String name, String action, int webservice_get_result, String url) {
        try {
            // The request is built only when a user id is stored; with an empty id the tap does
            // nothing and shows no message.
            if (mSharedPreferences.getUserIid().length() != 0) {
                final JSONObject obj = new JSONObject();
                obj.put("user_id", mSharedPreferences.getUserIid());
                obj.put("key", mSharedPreferences.getSecurity_Key());
                obj.put("name", name);
                obj.put("address", "");
                obj.put("phone", "");
                // When `encoded` is null, JSONObject.put removes the key, so the request carries
                // no "profile_pic" field at all.
                obj.put("profile_pic", encoded);
                obj.put("action", action);
                Log.e("REQUEST:", action);
                // The call runs asynchronously, and its result arrives in response() with
                // webservice_get_result as the id.
                new ServiceHandlerWithID(UpdateProfileActivity.this, this, webservice_get_result).execute(url, obj.toString());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    // Method to get Profile Photo
    public void onclickgetimage(View v) {
        selectImage();
    }

    // Method to show alert dialog to select Image and take new from Camera
    private void selectImage() {
        final String[] items = getResources().getStringArray(R.array.profile_pic_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(UpdateProfileActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Item positions follow the order of the profile_pic_array resource: 0 opens the
                // camera, 1 opens the gallery, and 2 closes the dialog.
                switch (item) {
                    case 0:
                        userChoosenTask = "Take Photo";
                        // The camera is not opened here. Once the permission is granted,
                        // EasyPermissions calls afterCameraPermissionGranted through its
                        // annotation, and that method opens the camera.
                        EasyPermissions.requestPermissions(UpdateProfileActivity.this, getString(R.string.camera_permission_rationale), REQUEST_CODE_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                        break;
                    case 1:
                        userChoosenTask = "Choose from Library";
                        pickAnImage();
                        break;
                    case 2:
                        dialog.dismiss();
                        break;
                }
            }
        });
        builder.show();
    }

    // Method to open camera intent to take pic
    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and run the method annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_CODE_CAMERA_PERMISSION)
    private void afterCameraPermissionGranted() {
        // The permission is checked again before the camera opens, and asked for again if it is
        // still missing.
        String[] perms = {Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            cameraIntent();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_rationale), REQUEST_CODE_CAMERA_PERMISSION, perms);
        }
    }

    /**
     * -1 means no activity result is waiting for onPostResume.
     */
    private int mRequestCode = -1;
    private int mResultCode;
    private Intent mResultData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only stored here. onPostResume acts on it once the activity has resumed,
        // so image decoding and view updates run at that point.
        mRequestCode = requestCode;
        mResultCode = resultCode;
        mResultData = data;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (mRequestCode != -1) {
            switch (mRequestCode) {
                // The result code is not checked for the camera. A cancelled capture gives null
                // data, and onCaptureImageResult catches the resulting exception, leaving the
                // picture unchanged.
                case REQUEST_CODE_CAMERA:
                    onCaptureImageResult(mResultData);
                    break;
                // returning from the app settings screen
                case 16061:
                    EasyPermissions.requestPermissions(this, getString(R.string.camera_permission_rationale), REQUEST_CODE_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                    break;
                case REQUEST_CODE_PICK_IMAGE_FROM_GALLERY:
                    // A cancelled pick is skipped without a message.
                    if (mResultCode == RESULT_OK) {
                        if (mResultData == null) {
                            toastShort(R.string.error_picking_image);
                            return;
                        }
                        // The picture is downscaled to about 1.2 million pixels before encoding,
                        // which keeps the request body bounded.
                        Bitmap bitmap = getBitmap(mResultData.getData());
                        if (bitmap != null) {
                            converttobase64(bitmap);
                            imageView_pic.setImageBitmap(bitmap);
                        } else {
                            toastShort("error bitmap null");
                        }
                    }
                    break;

            }
            // Clearing the code stops the same result from being handled again on the next resume.
            mRequestCode = -1;
        }

    }

    // Method to pick Image from Gallery
    private void pickAnImage() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FROM_GALLERY);
    }

    // Method to set the selected Image from Gallery
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        if (data != null) {
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                if (bm != null) {
                    converttobase64(bm);
                    imageView_pic.setImageBitmap(Utilities.transform(bm));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Method to set the selected Image from Camera
    private void onCaptureImageResult(Intent data) {
        try {
            // With no output Uri set, the camera app returns only a small thumbnail bitmap in the
            // "data" extra.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The JPEG copy at quality 90 is written to external storage under a timestamp name. A
            // failed write is only logged and does not stop the picture being used.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

            File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

            try {
                destination.createNewFile();
                FileOutputStream fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (thumbnail != null) {
                converttobase64(thumbnail);
                // The untransformed thumbnail is what gets encoded and sent; only the displayed
                // copy passes through Utilities.transform.
                imageView_pic.setImageBitmap(Utilities.transform(thumbnail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to convert image captured into Base64 encoded
    void converttobase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect and the size depends only
        // on the pixel count.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] byte_arr = baos.toByteArray();
        Log.e("UpdateProfileActivity", "image length after compress " + byte_arr.length);
        // Base64.DEFAULT inserts line breaks into the output; that text is what goes into the JSON
        // request.
        encoded = Base64.encodeToString(byte_arr, Base64.DEFAULT);
    }

    // Scaling down an image using BitmapFactory
    private Bitmap getBitmap(Uri selectedImage) {
        Bitmap bitmap = null;
        // Pixel budget of 1,200,000 for the decoded image.
        final double MAX_IMAGE_SIZE = 1200 * 1000;

        try {
            InputStream is = getContentResolver().openInputStream(selectedImage);
            BitmapFactory.Options optionsDecode = new BitmapFactory.Options();
            // This first pass reads only the dimensions, so a very large image is never fully
            // decoded just to measure it.
            optionsDecode.inJustDecodeBounds = true;  //only decode bounds. We are going to determine the scale.
            BitmapFactory.decodeStream(is, null, optionsDecode);
            is.close();

            int scale = 1;
            // Finds the smallest integer scale at which width*height/scale² fits the budget. For a
            // 4000x3000 image (12,000,000 pixels), scale 3 gives about 1,333,333, which is still
            // over, and scale 4 gives 750,000, so the loop stops at 4.
            while ((optionsDecode.outWidth * optionsDecode.outHeight) * (1 / Math.pow(scale, 2)) > MAX_IMAGE_SIZE) {
                scale++;
            }
            Log.d(TAG, "scale = " + scale + ", orig-width: " + optionsDecode.outWidth + ",orig-height: " + optionsDecode.outHeight);

            is = getContentResolver().openInputStream(selectedImage);
            if (scale <= 1) {
                bitmap = BitmapFactory.decodeStream(is);
            } else {
                // Stepping back to the last scale that was still over budget makes the sampled
                // image slightly larger than the target, so the exact resize below only shrinks
                // it. The decoder rounds inSampleSize down to a power of two, so in the example 3
                // becomes 2 and the image decodes at 2000x1500.
                scale--;
                BitmapFactory.Options optionsDecodeFinal = new BitmapFactory.Options();
                optionsDecodeFinal.inSampleSize = scale;
                Bitmap unscaledBitmap = BitmapFactory.decodeStream(is, null, optionsDecodeFinal);
                if (unscaledBitmap == null) {
                    is.close();
                    return null;
                }
                int h = unscaledBitmap.getHeight();
                int w = unscaledBitmap.getWidth();
                Log.d(TAG, "1th scale operation dimenions - width: " + w + ", height: " + h);
                // Solves w'*h' = budget while keeping the aspect ratio, giving y =
                // sqrt(budget*h/w). In the example, y = sqrt(1,200,000/1.333) ≈ 948.7 and x ≈
                // 1264.9, which truncate to 1264x948, about 1.198 million pixels.
                double y = Math.sqrt(MAX_IMAGE_SIZE / (((double) w) / h));
                double x = (y / h) * w;
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(unscaledBitmap, (int) x, (int) y, true);
                // Recycling the intermediate bitmap releases its pixel memory before the resized
                // copy is returned.
                unscaledBitmap.recycle();
                System.gc();

                bitmap = scaledBitmap;
            }
            is.close();
            // decodeStream returns null for data it cannot decode; the caller then shows an error
            // toast.
            if (bitmap == null) {
                return null;
            }
            Log.d(TAG, "bitmap size - width: " + bitmap.getWidth() + ", height: " + bitmap.getHeight());
        } catch (IOException e) {
            // A Uri that cannot be opened or read also gives null here.
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
        return bitmap;
    }

    // Webservices to make the web responses and errors
    @Override
    public void response(String result, int get_result) {
        // Only the profile-update request id is handled; any other id is ignored.
        if (get_result == UPDATE_PROFILE) {
            Log.e("", result);
            try {
                JSONObject jobj = new JSONObject(result);
                // getString throws when "status" is missing, and the catch below swallows that
                // exception.
                String status = jobj.getString("status");
                if (status != null && status.equalsIgnoreCase("error")) {

                } else {
                    // A non-error status requires a "data" object containing "name"; "email" is
                    // saved only if the server includes it.
                    JSONObject data = jobj.getJSONObject("data");
                    mSharedPreferences.setUser_Name(data.getString("name"));
                    if (data.has("email")) {
                        mSharedPreferences.setUser_Email(data.getString("email"));
                    }
                    // Closing the screen here also resets the bottom player flag, through
                    // onBackPressed.
                    onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(String Error, int get_result) {
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // This branch is taken only when the user has blocked future prompts. The settings dialog
        // sends them to the app's system settings, and their return is handled in onPostResume,
        // which asks for the camera permission again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
