/*
 * Feeds a ViewPager a fixed slideshow of bundled images. instantiateItem inflates one page per
 * position, loads images[position] into it with Glide using fitCenter, adds it to the container
 * and returns the page view itself as the key. destroyItem and isViewFromObject rely on that same
 * view being the key object.
 */
package valmevik.com.streoapp.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.glide.GlideApp;

public class ImageAdapter extends PagerAdapter {

    /**
     * Array order is page order, and getCount reads the length, so adding an entry here adds a
     * page.
     */
    private int[] images = {
            R.mipmap.cm_one,
            R.mipmap.cm_two,
            R.mipmap.cm_three,
            R.mipmap.cm_four,
            R.mipmap.cm_five,
    };

    private Activity activity;


    public ImageAdapter(Activity activity) {
        this.activity=activity;
    }


    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with a null parent because container.addView below attaches it.
        final View v= ((LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.viewpager_layout, null, false);
        try {
            Log.e("TAG", "position ================ " + position);
            ImageView sliderImage = v.findViewById(R.id.imageView_slider_image);
            GlideApp
                    .with(activity)
                    .load(images[position])
                    .fitCenter()
                    .into(sliderImage);
            container.addView(v);

        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works because each page's key object is its own view.
        return view == o;
    }
}
