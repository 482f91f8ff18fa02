/*
 * Shows event notification rows with the event name, its creator, a countdown label, a start date
 * and an image. Every countdown is measured against one server time string fixed at construction.
 * Both times are parsed with the pattern "yyyy-MM-dd HH:mm:ss". The static helpers work in
 * milliseconds: getDateDifference turns the gap between start and server time into a coarse label,
 * and getDateDifferenceInMillis returns the raw gap. getDate adds that gap to the device clock to
 * produce the displayed date. Binding also sizes each image from the screen width.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.NotificationModel;
import valmevik.com.streoapp.utils.Utilities;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<NotificationModel> alertsList;
    /**
     * Fixed for the adapter's lifetime, so the countdowns only change when a new adapter is built
     * with a fresher server time.
     */
    private final String server_Time;


    public NotificationsAdapter(ArrayList<NotificationModel> alertsList, String server_Time, Context context) {
        this.context = context;
        this.alertsList = alertsList;
        this.server_Time = server_Time;
    }

    /**
     * Returns start minus server time in milliseconds; the value is positive while the event is
     * still ahead. If server_time fails to parse, neither calendar is set, so both keep the moment
     * they were created and the result is close to zero.
     */
    public static Long getDateDifferenceInMillis(Date startTime, String server_time) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            Date d1server = dateFormat.parse(server_time);                  //Server Time
            startDate.setTime(d1server);
            endDate.setTime(startTime);                                     //Start Time

            Log.e("StartDate", "" + startTime);
            Log.e("ServerDate", "" + d1server);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //milliseconds
        return endDate.getTimeInMillis() - startDate.getTimeInMillis();
    }

    /**
     * Returns the device's current time plus the given offset, formatted as weekday, month-day and
     * 12-hour time in the default locale. Given the start-minus-server gap, this shows the start
     * time shifted onto the device clock. It returns null if the formatting fails.
     */
    public static String getDate(long milliSeconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM-dd, hh:mm aa");
        Calendar calendar = Calendar.getInstance();
        String date = null;
        try {
            Date d1 = new Date();
            String currentDate = simpleDateFormat.format(d1);
            // Formatting and then parsing with a seconds pattern drops the milliseconds, so the
            // base time is whole seconds.
            Date d2 = simpleDateFormat.parse(currentDate);
            calendar.setTime(d2);
            long aLong = calendar.getTimeInMillis();
            Date date1 = new Date(aLong + milliSeconds);
            date = dateFormat.format(date1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(date);
        return date;

    }

    /**
     * Computes the same start-minus-server gap as getDateDifferenceInMillis and turns it into the
     * largest fitting unit, with singular and plural forms.
     */
    public static String getDateDifference(Date startTime, String server_time) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            Date d1server = dateFormat.parse(server_time);                  //Server Time
            startDate.setTime(d1server);
            endDate.setTime(startTime);                                     //Start Time

            Log.e("StartDate", "" + startTime);
            Log.e("ServerDate", "" + d1server);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //milliseconds
        long different = endDate.getTimeInMillis() - startDate.getTimeInMillis();
        long minutesInMilli = 60000L;
        long hoursInMilli = 3600000L;
        long daysInMilli = 86400000L;

        // each unit is the whole difference expressed in that unit
        long elapsedMinutes = different / minutesInMilli;

        long elapsedHours = different / hoursInMilli;

        long elapsedDays = different / daysInMilli;

        String temp = "";
        // Example: a gap of 5,400,000 ms gives 90 minutes, which is not under 60, and 1 hour, so
        // the label is "1 hour". A gap of 45 days falls through to "months..". A negative gap
        // always lands in this minute branch, e.g. three days past gives "-4320 mins". A gap of
        // under a minute past truncates toward zero, giving "0 mins" with no sign.
        if (elapsedMinutes < 60) {
            if (elapsedMinutes == 1) {
                temp = elapsedMinutes + " min";
            } else {
                temp = elapsedMinutes + " mins";
            }

        } else {
            if (elapsedHours < 24) {
                if (elapsedHours == 1)
                    temp = elapsedHours + " hour";
                else
                    temp = elapsedHours + " hours";

            } else {
                if (elapsedDays < 30) {
                    if (elapsedDays == 1) {
                        temp = elapsedDays + " day ";
                    } else {
                        temp = elapsedDays + " days";
                    }


                } else {
                    temp = "months..";
                }
            }
        }

        return temp;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewTypePosition) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inner_myorders_items, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // With a 1080 px wide display, setwidth is 540. The image becomes 540 minus 40 dp
        // converted to pixels wide, and 540 minus 60 dp high.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        int height = point.y;

        int setwidth = width / 2;

        holder.notifications_imgview.getLayoutParams().width = setwidth - Utilities.convertDpToPixel(40.0F, context);
        holder.notifications_imgview.getLayoutParams().height = setwidth - Utilities.convertDpToPixel(60.0F, context);

        // Editing the existing layout params in place does not trigger a new layout, so it has to
        // be requested.
        holder.notifications_imgview.requestLayout();

        holder.tv_club_dj_name.setText(alertsList.get(position).eventName);
        holder.tv_createdby.setText(alertsList.get(position).createdBy);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            // A start_date that fails to parse lands in the catch block, which blanks the
            // countdown.
            Date d1 = simpleDateFormat.parse(alertsList.get(position).start_date);
            Log.e("Get Difference", getDateDifference(d1, server_Time) + " left");
            // A past start is detected by the minus sign that getDateDifference keeps in its
            // minute label.
            if (getDateDifference(d1, server_Time).contains("-")) {
                holder.tv_days_left.setText("Time Starts");
            } else {
                holder.tv_days_left.setText(getDateDifference(d1, server_Time) + " left");
            }
            // Shows the start time moved onto the device clock by adding the start-minus-server
            // gap to the current device time.
            holder.tv_club_date.setText(getDate(getDateDifferenceInMillis(simpleDateFormat.parse(alertsList.get(position).start_date), server_Time)));
        } catch (Exception e) {
            holder.tv_days_left.setText("");
            e.printStackTrace();
        }

        // Only strings longer than one character load an image; otherwise any pending load is
        // cleared and the image is emptied.
        if (alertsList.get(position).eventImage.length() > 1) {
            GlideApp.with(context)
                    .load(alertsList.get(position).eventImage)
                    .into(holder.notifications_imgview);
        } else {
            GlideApp.with(context).clear(holder.notifications_imgview);
            holder.notifications_imgview.setImageDrawable(null);
        }
    }


    @Override
    public int getItemCount() {
        return alertsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView notifications_imgview;
        private final LinearLayout layoutitem;
        private final TextView tv_club_dj_name, tv_club_date,
                tv_days_left, tv_createdby;

        public ViewHolder(View view) {
            super(view);
            notifications_imgview = (ImageView) view.findViewById(R.id.notifications_imgview);
            layoutitem = (LinearLayout) view.findViewById(R.id.layoutitem);
            tv_club_dj_name = (TextView) view.findViewById(R.id.txtview_club_name);
            tv_club_date = (TextView) view.findViewById(R.id.txtview_club_date);
            tv_days_left = (TextView) view.findViewById(R.id.txtview_time_left);
            tv_createdby = (TextView) view.findViewById(R.id.tv_createdby);
        }
    }
}
