/*
 * Turns a list of mixed search results into RecyclerView rows, and sends a tap on a row to the
 * screen that matches the result's type. Each SearchEventModels entry carries a type string that
 * is compared without regard to case. "dj" rows show an artist with a round photo, "club" rows
 * show a venue with a square photo, and "event" rows show an event with its first DJ and its club.
 * onBindViewHolder fills the row from the model at that position, then attaches one shared routing
 * logic to six views of the row. A tap on any of them hides the soft keyboard and opens the artist
 * profile, the venue profile or the player. The adapter keeps the result list by reference, so
 * whoever changes that list must notify the adapter afterwards.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.apps.ArtistsProfileActivity;
import valmevik.com.streoapp.apps.TimeLineActivity;
import valmevik.com.streoapp.apps.VenueProfileActivity;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.models.SearchEventModels;
import valmevik.com.streoapp.music_player.PlayerActivity;
import valmevik.com.streoapp.utils.Utilities;

/**
 * Adapter for search results shown inside TimeLineActivity. It holds no selection or paging state,
 * only the context, the result list and the host activity given to the constructor.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.ViewHolder> {

    /**
     * Used for Glide loads, for the input method service and for starting the next activity. Row
     * inflation uses the parent's context instead.
     */
    private final Context context;
    /**
     * The same list object the caller passed in, not a copy. getItemCount and onBindViewHolder
     * read it directly, so added or removed entries appear only after the caller notifies the
     * adapter.
     */
    private final ArrayList<SearchEventModels> al_search;
    /**
     * Needed beside context because overridePendingTransition is an Activity method, and because
     * the "no audio" message is passed to Utilities.callSnackbar with this activity.
     */
    private final TimeLineActivity activity;

    /**
     * No argument is checked; all three are stored as given and read later from the bind and click
     * callbacks.
     */
    public SearchResultsAdapter(final Context context, final ArrayList<SearchEventModels> al_search,
                                final TimeLineActivity activity) {
        this.context = context;
        this.al_search = al_search;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself. The parent is still
        // passed so the layout parameters in itemview_searchresults are resolved against the list.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.itemview_searchresults, parent, false);
        // viewType is not used, so every result, whatever its type, shares this one layout and
        // switches views on and off during binding.
        return new ViewHolder(itemView);
    }

    /**
     * Binding runs for every row that comes on screen, recycled ones included. Each branch
     * therefore sets the visibility of every view it uses instead of relying on the layout's
     * defaults. Click listeners are attached again on each bind and replace those left by the
     * row's previous item.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Declared final so the click listeners created below capture this position's model as it
        // was at bind time.
        final SearchEventModels eventModels = al_search.get(position);

        // The match ignores case, so "DJ", "Dj" and "dj" all take this branch. The same test is
        // repeated inside every click listener.
        if (eventModels.type.equalsIgnoreCase("dj")) {
            // Artist rows have no third line. Hiding it here clears a line left visible by a
            // recycled row that last showed an event.
            holder.textview_address.setVisibility(View.GONE);

            // A nickname wins over the real name when present. With dj_name "A" and dj_nickname
            // null or "", the row shows "A"; with dj_nickname "B", it shows "B".
            if (eventModels.dj_nickname == null || eventModels.dj_nickname.equalsIgnoreCase("")) {
                holder.textview_name.setText(eventModels.dj_name);
            } else {
                holder.textview_name.setText(eventModels.dj_nickname);
            }

            // For artists the middle line holds the genre, and it is removed from the layout when
            // the genre is an empty string.
            if (eventModels.dj_genre.equalsIgnoreCase("")) {
                holder.textview_genreorcoty.setVisibility(View.GONE);
            } else {
                holder.textview_genreorcoty.setVisibility(View.VISIBLE);
                holder.textview_genreorcoty.setText(eventModels.dj_genre);
            }

            // Artists use the round image view and hide the square one, the reverse of the club
            // branch, so each row shows only one image.
            holder.circuarimgview.setVisibility(View.VISIBLE);
            holder.squareimgview.setVisibility(View.GONE);
            // The same person placeholder is used while loading and when the load fails. Loading
            // into the view also replaces any earlier Glide request made on that view for a
            // recycled row.
            GlideApp.with(context).load(eventModels.dj_photo).error(R.mipmap.person_placeholder)
                    .placeholder(R.mipmap.person_placeholder).into(holder.circuarimgview);

        } else if (eventModels.type.equalsIgnoreCase("club")) {
            // For clubs the middle line carries the club address instead of a genre. It is hidden
            // when the address is an empty string.
            holder.textview_name.setText(eventModels.clubName);
            if (eventModels.clubAdress.equalsIgnoreCase("")) {
                holder.textview_genreorcoty.setVisibility(View.GONE);
            } else {
                holder.textview_genreorcoty.setVisibility(View.VISIBLE);
                holder.textview_genreorcoty.setText(eventModels.clubAdress);
            }
            // Clubs are the only type that shows the square image view.
            holder.circuarimgview.setVisibility(View.GONE);
            holder.squareimgview.setVisibility(View.VISIBLE);
            GlideApp.with(context).load(eventModels.clubPhoto)
                    .error(R.mipmap.home_placeholder).placeholder(R.mipmap.home_placeholder)
                    .into(holder.squareimgview);
            // Clubs have no third line, so it is hidden once the image is set up.
            holder.textview_address.setVisibility(View.GONE);

        } else if (eventModels.type.equalsIgnoreCase("event")) {
            // Event rows show the event name on the first line, the first DJ's name on the second
            // and the club name on the third.
            holder.textview_name.setText(eventModels.name);

            // Writes the event name to the log at error level on every bind of an event row.
            Log.e("event name", eventModels.name);

            // Only the first entry of eventDJModels is shown. An empty list, or a first DJ whose
            // name is "", both hide the middle line.
            if (!eventModels.eventDJModels.isEmpty()) {
                if (eventModels.eventDJModels.get(0).djName.equalsIgnoreCase("")) {
                    holder.textview_genreorcoty.setVisibility(View.GONE);
                } else {
                    holder.textview_genreorcoty.setVisibility(View.VISIBLE);
                    holder.textview_genreorcoty.setText(eventModels.eventDJModels.get(0).djName);
                }
            } else {
                holder.textview_genreorcoty.setVisibility(View.GONE);
            }

            // clubData tells whether the event has a club attached. For example, clubData true
            // with clubName "X" shows "X" on the third line, while clubData false hides the line
            // whatever clubName holds.
            if (eventModels.clubData) {
                if (eventModels.clubName.equalsIgnoreCase("")) {
                    holder.textview_address.setVisibility(View.GONE);
                } else {
                    holder.textview_address.setVisibility(View.VISIBLE);
                    holder.textview_address.setText(eventModels.clubName);
                }
            } else {
                holder.textview_address.setVisibility(View.GONE);
            }
            // Events use the round image, with their own placeholder for loading and for errors.
            holder.circuarimgview.setVisibility(View.VISIBLE);
            holder.squareimgview.setVisibility(View.GONE);
            GlideApp.with(context).load(eventModels.eventImage).error(R.mipmap.place_holder_image)
                    .placeholder(R.mipmap.place_holder_image).into(holder.circuarimgview);
        }

        // This listener and the five after it hold the same routing code. A change to where a tap
        // leads must be made in all six, or parts of the row will disagree.
        holder.textview_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is closed before leaving the screen. Any view attached to the
                // window can supply the token the input method manager needs.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.textview_name.getWindowToken(), 0);

                // The type is tested again at click time on the captured model, in the same order
                // as during binding: club first, then dj, then everything else.
                if (eventModels.type.equalsIgnoreCase("club")) {
                    // The venue profile receives the club's id, photo, name and follow state.
                    // "timeline" is put as the string "1", so the receiver must read it as a
                    // String extra.
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    // overridePendingTransition only takes effect when called right after
                    // startActivity, which is why it follows directly.
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    // The artist profile receives both dj_name and dj_nick, so it can pick the
                    // display name the same way the row does.
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    // Any type that is neither club nor dj ends up here, not only "event". If
                    // mLink holds no links, the player is not opened and a message is passed to
                    // Utilities.callSnackbar instead.
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        // The player is told it was opened from search and not from the bottom
                        // player, as the strings "1" and "0".
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        // DJ name, nickname, photo, follow state and id all come from the first
                        // entry of eventDJModels. This path therefore relies on that list holding
                        // at least one DJ whenever mLink is not empty.
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        // The full DJ list travels as a Serializable under "djarray". putExtras
                        // merges this bundle into the intent's other extras. Both the list and its
                        // elements must be serializable at run time, or starting the activity
                        // fails.
                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        // CLUBDATA is sent as "1" together with the club's details, or as "0" with
                        // no club extras, so the player can tell which case applies.
                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        // The event's live and liked flags are passed unchanged, so the player
                        // starts with the same state the search result had.
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        // Written after the clubData block, so the player always gets clubPhoto
                        // under IMAGECLUB, even when CLUBDATA is "0". A later putExtra with the
                        // same key replaces the earlier value.
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        // The audio links, known to be non-empty at this point, are passed as a
                        // string array list.
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        // The player opens with vertical slide animations, while both profile
                        // screens use slide_in and slide_out.
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });

        // Same routing as the name's listener, for the round image shown on artist and event rows.
        holder.circuarimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.circuarimgview.getWindowToken(), 0);

                if (eventModels.type.equalsIgnoreCase("club")) {
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });

        // Same routing again for the middle line, which only receives taps while it is visible.
        holder.textview_genreorcoty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.textview_genreorcoty.getWindowToken(), 0);

                if (eventModels.type.equalsIgnoreCase("club")) {
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });

        // Same routing for the third line, which is visible only for events that have a club with
        // a non-empty name.
        holder.textview_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.textview_address.getWindowToken(), 0);

                if (eventModels.type.equalsIgnoreCase("club")) {
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });

        // Same routing for the square image, which is visible only on club rows.
        holder.squareimgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(holder.squareimgview.getWindowToken(), 0);

                if (eventModels.type.equalsIgnoreCase("club")) {
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });

        // The row's container also routes taps, so touches outside the five views above lead to
        // the same screen.
        holder.ll_click_searchresults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The square image's token is used here even when that view is hidden. It belongs
                // to the same window, so the keyboard still closes.
                imm.hideSoftInputFromWindow(holder.squareimgview.getWindowToken(), 0);

                if (eventModels.type.equalsIgnoreCase("club")) {
                    Intent i_venueprofile = new Intent(context, VenueProfileActivity.class);
                    i_venueprofile.putExtra("club_id", eventModels.clubId);
                    i_venueprofile.putExtra("timeline", "1");
                    i_venueprofile.putExtra("club_image", eventModels.clubPhoto);
                    i_venueprofile.putExtra("club_name", eventModels.clubName);
                    i_venueprofile.putExtra("isfollowed", eventModels.isFollowedClub);
                    context.startActivity(i_venueprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else if (eventModels.type.equalsIgnoreCase("dj")) {
                    Intent i_artistprofile = new Intent(context, ArtistsProfileActivity.class);
                    i_artistprofile.putExtra("dj_id", eventModels.dj_id);
                    i_artistprofile.putExtra("timeline", "1");
                    i_artistprofile.putExtra("dj_image", eventModels.dj_photo);
                    i_artistprofile.putExtra("dj_name", eventModels.dj_name);
                    i_artistprofile.putExtra("isfollowed", eventModels.isFollowed);
                    i_artistprofile.putExtra("dj_nick", eventModels.dj_nickname);
                    context.startActivity(i_artistprofile);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

                } else {
                    if (eventModels.mLink.isEmpty()) {
                        Utilities.callSnackbar(activity, "Unable to find the audio file.");
                    } else {
                        Intent i_player = new Intent(context, PlayerActivity.class);
                        i_player.putExtra("fromsearch", "1");
                        i_player.putExtra("isbottomplayer", "0");
                        i_player.putExtra("IMAGE", eventModels.eventImage);
                        i_player.putExtra("ENAME", eventModels.name);
                        i_player.putExtra("start_date", eventModels.start_date);
                        i_player.putExtra("DJName", eventModels.eventDJModels.get(0).djName);
                        i_player.putExtra("DJNickname", eventModels.eventDJModels.get(0).djNickName);

                        Bundle args = new Bundle();
                        args.putSerializable("djarray", eventModels.eventDJModels);
                        i_player.putExtras(args);

                        if (eventModels.clubData) {
                            i_player.putExtra("CLUBDATA", "1");
                            i_player.putExtra("ClubId", eventModels.clubId);
                            i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                            i_player.putExtra("ClubName", eventModels.clubName);
                            i_player.putExtra("CLUBAddress", eventModels.clubAdress);
                            i_player.putExtra("CLUBFollowed", eventModels.isFollowedClub);
                        } else {
                            i_player.putExtra("CLUBDATA", "0");
                        }
                        i_player.putExtra("EVENTLIVE", eventModels.is_live);
                        i_player.putExtra("IMAGECLUB", eventModels.clubPhoto);
                        i_player.putStringArrayListExtra("arraylisturl", eventModels.mLink);
                        i_player.putExtra("DJ_IMAGE", eventModels.eventDJModels.get(0).djPhoto);
                        i_player.putExtra("EVENT_ID", eventModels.id);
                        i_player.putExtra("EVENTLIKED", eventModels.isLiked);
                        i_player.putExtra("DJFollowed", eventModels.eventDJModels.get(0).isFollowedDJ);
                        i_player.putExtra("DJid", eventModels.eventDJModels.get(0).djId);
                        context.startActivity(i_player);
                        activity.overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
                    }
                }
            }
        });
    }

    /**
     * The count is read from the shared list each time, so it follows the list's current size.
     */
    @Override
    public int getItemCount() {
        return al_search.size();
    }

    /**
     * Holds the six views of one row, looked up once when the row is inflated so binding does not
     * search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * textview_genreorcoty shows a genre for artists, an address for clubs and a DJ name for
         * events. textview_address is used only by event rows.
         */
        private final TextView textview_name, textview_genreorcoty, textview_address;
        private final ImageView circuarimgview, squareimgview;
        private final LinearLayout ll_click_searchresults;

        public ViewHolder(final View view) {
            super(view);

            // Each id must exist in itemview_searchresults. Otherwise findViewById returns null,
            // and the first use during binding throws.
            textview_name = view.findViewById(R.id.textview_name);
            textview_genreorcoty = view.findViewById(R.id.textview_genreorcity);
            textview_address = view.findViewById(R.id.textview_eventaddress);
            circuarimgview = view.findViewById(R.id.circuarimgview);
            squareimgview = view.findViewById(R.id.squareimgview);
            ll_click_searchresults = view.findViewById(R.id.ll_click_searchresults);
        }
    }
}
