/*
 * Feeds a RecyclerView with a mixed list of rows for a sponsor page: a header row with profile
 * image and social links, a followers-and-events row, then either song rows or radio-artist rows,
 * plus an optional load-more row at the end. Each element's getListType value serves as the view
 * type, so getItemViewType and onCreateViewHolder pick the layout and holder together, and
 * onBindViewHolder hands the element to the holder's bindValues. The set methods rebuild the list
 * with the header pair at indexes 0 and 1, and the follow and vote methods later edit those models
 * in place and refresh only the affected row.
 */
package valmevik.com.streoapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.viewholders.EmptyViewHolder;
import valmevik.com.streoapp.adapter.viewholders.GenericViewHolder;
import valmevik.com.streoapp.adapter.viewholders.LoadMoreViewHolder;
import valmevik.com.streoapp.adapter.viewholders.RadioArtistViewHolder;
import valmevik.com.streoapp.adapter.viewholders.SponsorFollowersAndEventsViewHolder;
import valmevik.com.streoapp.adapter.viewholders.SponsorInfoViewHolder;
import valmevik.com.streoapp.adapter.viewholders.SponsorSongsViewHolder;
import valmevik.com.streoapp.custom_widget.Utils;
import valmevik.com.streoapp.databinding.EmptyItemViewBinding;
import valmevik.com.streoapp.databinding.ProgressPaginationLoaderBinding;
import valmevik.com.streoapp.databinding.RadioArtistItemViewBinding;
import valmevik.com.streoapp.databinding.SponsorLayoutVenueProfileBinding;
import valmevik.com.streoapp.databinding.SponsorPlaylistAdapterFollowersEventsLayoutBinding;
import valmevik.com.streoapp.databinding.SponsorSongListItemViewBinding;
import valmevik.com.streoapp.logging.AppLogger;
import valmevik.com.streoapp.models.LoadMoreModel;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoModel;

public class SponsorInfoAudioListAdapter extends RecyclerView.Adapter<GenericViewHolder> {


    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the holder built by the latest onCreateViewHolder call; each matched case overwrites
     * it just before it is returned, so it carries no lasting state.
     */
    private GenericViewHolder mGenericViewHolder;
    /**
     * Rows in display order, where the index is the adapter position; the follow methods expect
     * the followers-and-events model at index 1.
     */
    private List<ISponsorSongsListType> mList;
    /**
     * Passed into each content holder so row taps reach the screen that owns the adapter.
     */
    private SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener;
    private AppLogger mLogger;

    /**
     * A null list becomes a new empty one; a non-null list is kept by reference, so later adds and
     * clears change the caller's list too.
     */
    public SponsorInfoAudioListAdapter(Context context, AppLogger logger, ArrayList<ISponsorSongsListType> list, SponsorInfoAndPlaylistListener listener) {
        mContext = context;
        mLogger = logger;
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            mList = list;
        }
        sponsorInfoAndPlaylistListener = listener;
        // The inflater is made once here and shared by every onCreateViewHolder call.
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    @Override
    public GenericViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        SponsorLayoutVenueProfileBinding venueProfileBinding;
        SponsorSongListItemViewBinding sponsorSongListItemViewBinding;
        SponsorPlaylistAdapterFollowersEventsLayoutBinding followersAndEventsBindings;
        EmptyItemViewBinding emptyItemViewBinding;
        ProgressPaginationLoaderBinding bindingLoader;
        RadioArtistItemViewBinding radioArtistItemViewBinding;


        // The view type comes from getItemViewType, which is the row model's list type, so each
        // case pairs a layout with its holder class; the load-more and empty holders get the
        // context instead of the listener.
        switch (i) {
            case ISponsorSongsListType.G4G_ARTIST: // radio artist item
                radioArtistItemViewBinding = DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.radio_artist_item_view, viewGroup, false);
                mGenericViewHolder = new RadioArtistViewHolder(radioArtistItemViewBinding, sponsorInfoAndPlaylistListener);
                break;

            case ISponsorSongsListType.SPONSOR_PROFILE_IMAGE_AND_SOCIAL: // sponsor info item
                venueProfileBinding = DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.sponsor_layout_venue_profile, viewGroup, false);
                mGenericViewHolder = new SponsorInfoViewHolder(venueProfileBinding, sponsorInfoAndPlaylistListener);
                break;

            case ISponsorSongsListType.SONGS_LIST: // audio item
                sponsorSongListItemViewBinding = DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.sponsor_song_list_item_view, viewGroup, false);
                mGenericViewHolder = new SponsorSongsViewHolder(sponsorSongListItemViewBinding, sponsorInfoAndPlaylistListener);
                break;

            case ISponsorSongsListType.LOAD_MORE: // load more item
                bindingLoader = DataBindingUtil.inflate(mLayoutInflater,
                        R.layout.progress_pagination_loader, viewGroup, false);
                mGenericViewHolder = new LoadMoreViewHolder(mContext, bindingLoader);
                break;
            case ISponsorSongsListType.FOLLOWER_EVENTS_VIEW: // followers and events item
                followersAndEventsBindings = DataBindingUtil.inflate(mLayoutInflater, R.layout.sponsor_playlist_adapter_followers_events_layout, viewGroup, false);
                mGenericViewHolder = new SponsorFollowersAndEventsViewHolder(followersAndEventsBindings, sponsorInfoAndPlaylistListener);
                break;

            case ISponsorSongsListType.EMPTY_VIEW: // empty item
                emptyItemViewBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.empty_item_view, viewGroup, false);
                mGenericViewHolder = new EmptyViewHolder(mContext, emptyItemViewBinding);
                break;
        }


        return mGenericViewHolder;
    }

    @Override
    public void onBindViewHolder(GenericViewHolder genericViewHolder, int position) {
        // The holder receives its own position and model and does all the binding itself.
        genericViewHolder.bindValues(mContext, position, mList.get(position));
    }

    /**
     * Appends after whatever row is last, including a load-more row if showLoader ran without
     * hideLoader, and then redraws every row.
     */
    public void addSongsList(ArrayList<PlaylistAudioModel> songs) {

        mList.addAll(songs);
        notifyDataSetChanged();
    }

    public void addRadioArtistList(ArrayList<RadioArtistModel> radioArtistModels) {
        mList.addAll(radioArtistModels);
        notifyDataSetChanged();
    }

    /**
     * Adds a pagination spinner row at the end; pair it with hideLoader before the next page is
     * appended.
     */
    public void showLoader() {
        mList.add(new LoadMoreModel());
        notifyItemInserted(mList.size() - 1);
    }

    public void hideLoader() {
        // Only the last row is checked, so the loader is removed only while it is still at the
        // end; on an empty list the index is -1 and get throws.
        int index = mList.size() - 1;
        if (mList.get(index) instanceof LoadMoreModel) {
            mList.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Builds the two header rows from one sponsor model: the given model is marked as the
     * image-and-social row for index 0, and a second model copying its counts, follow flag and
     * playlist type becomes the row for index 1. No notify is sent here; the callers notify after
     * adding the content rows.
     */
    private void setBothSponsorInfoModelsWithoutNotify(SponsorPlaylistInfoModel sponsorPlaylistInfoModel) {
        sponsorPlaylistInfoModel.setListTypeImageAndSocial();

        // second row: followers and events listing
        SponsorPlaylistInfoModel followersAndEvents = SponsorPlaylistInfoModel.Builder.aSponsorPlaylistInfoModel().withListType(5)
                .withDisplayableEventsCount(sponsorPlaylistInfoModel.getDisplayableEventsCount())
                .withDisplayableArtistCount(sponsorPlaylistInfoModel.getDisplayableArtistCount())
                .withDisplayableFollowersCount(sponsorPlaylistInfoModel.getDisplayableFollowersCount())
                .withTotalSponsorPlaylistFollowers(sponsorPlaylistInfoModel.getTotalSponsorPlaylistFollowers())
                .withTotalSponsorPlaylistEvents(sponsorPlaylistInfoModel.getTotalSponsorPlaylistEvents())
                .withIsFollow(sponsorPlaylistInfoModel.isFollow())
                .withplayListType(sponsorPlaylistInfoModel.getPlayListType())
                .withIsClickable(true)
                .build();

        // Placement depends on the current size: with 0 rows both are appended; with 1 row it is
        // replaced and the second appended; with more, index 0 is replaced and the second inserted
        // at 1, so [A, B, C] becomes [info, counts, B, C].
        if (mList == null) {
            mList = new ArrayList<>();
            mList.add(sponsorPlaylistInfoModel);
            mList.add(followersAndEvents);
        } else {
            if (mList.size() == 0) {
                mList.add(sponsorPlaylistInfoModel);
                mList.add(followersAndEvents);
            } else if (mList.size() == 1) {
                mList.set(0, sponsorPlaylistInfoModel);
                mList.add(followersAndEvents);
            } else {
                mList.set(0, sponsorPlaylistInfoModel);
                mList.add(1, followersAndEvents);
            }
        }
    }

    public int getListSize() {

        if (mList == null)
            return 0;
        else
            return mList.size();
    }


    /**
     * Used when a follow request fails: clicks on the followers row are enabled again without
     * touching the counts, and row 1 is refreshed even when it holds another model type.
     */
    public void setFollowUnfollowError() {
        if (mList != null && mList.size() > 1) {
            ISponsorSongsListType listTypeClass1 = mList.get(1);
            if (listTypeClass1 instanceof SponsorPlaylistInfoModel) {
                if (listTypeClass1.getListType() == ISponsorSongsListType.FOLLOWER_EVENTS_VIEW) {
                    SponsorPlaylistInfoModel sponsorPlaylistInfoModel1 = (SponsorPlaylistInfoModel) listTypeClass1;
                    sponsorPlaylistInfoModel1.setClickable(true);
                }
            }
            notifyItemChanged(1);
        }
    }

    /**
     * Sets the follow flag on row 1 and moves the follower total by one in the matching direction,
     * then rebuilds its display text; for example 99 followers with isFollowUnfollow true becomes
     * 100 and the text is recomputed from 100.
     */
    public void setFollowUnfollow(boolean isFollowUnfollow) {
        if (mList != null && mList.size() > 1) {
            ISponsorSongsListType listTypeClass = mList.get(1);
            if (listTypeClass instanceof SponsorPlaylistInfoModel) {
                if (listTypeClass.getListType() == ISponsorSongsListType.FOLLOWER_EVENTS_VIEW) {
                    SponsorPlaylistInfoModel sponsorPlaylistInfoModel = (SponsorPlaylistInfoModel) listTypeClass;
                    sponsorPlaylistInfoModel.setFollow(isFollowUnfollow);
                    sponsorPlaylistInfoModel.setClickable(true);
                    sponsorPlaylistInfoModel.setTotalSponsorPlaylistFollowers(
                            (isFollowUnfollow ? (sponsorPlaylistInfoModel.getTotalSponsorPlaylistFollowers() + 1) : (sponsorPlaylistInfoModel.getTotalSponsorPlaylistFollowers() - 1)));

                    String valFollowers = Utils.convertNumberToReadableString(sponsorPlaylistInfoModel.getTotalSponsorPlaylistFollowers());
                    sponsorPlaylistInfoModel.setDisplayableFollowersCount(valFollowers);
                    notifyItemChanged(1);
                }
            }
        }
    }

    /**
     * Marks the artist at position as voted (1) or not (0); positions past the end and rows that
     * are not artist rows are ignored.
     */
    public void setVoteStatus(boolean isVote, int position) {
        if (mList != null && mList.size() > position) {
            ISponsorSongsListType listTypeClass = mList.get(position);
            if (listTypeClass instanceof RadioArtistModel) {
                if (listTypeClass.getListType() == ISponsorSongsListType.G4G_ARTIST) {
                    RadioArtistModel radioArtistModel = (RadioArtistModel) listTypeClass;
                    radioArtistModel.setIsVoted(isVote ? 1 : 0);
                    notifyItemChanged(position);
                    notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * After a failed vote the artist is reset to not voted (0) and only that row is refreshed.
     */
    public void setVoteStatusError(int position) {
        if (mList != null && mList.size() > position) {
            ISponsorSongsListType listTypeClass = mList.get(position);
            if (listTypeClass instanceof RadioArtistModel) {
                if (listTypeClass.getListType() == ISponsorSongsListType.G4G_ARTIST) {
                    RadioArtistModel radioArtistModel = (RadioArtistModel) listTypeClass;
                    radioArtistModel.setIsVoted(0);
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Replaces all rows: clears, adds the two header rows, then appends the songs in order; a null
     * or empty song list leaves just the header pair.
     */
    public void setSponsorInfoModelAndAudios(SponsorPlaylistInfoModel sponsorPlaylistInfoModel, ArrayList<PlaylistAudioModel> playlistAudioModelArrayList) {
        if (mList == null)
            mList = new ArrayList<>();
        else
            mList.clear();

        setBothSponsorInfoModelsWithoutNotify(sponsorPlaylistInfoModel);

        if (playlistAudioModelArrayList != null && playlistAudioModelArrayList.size() > 0) {
            for (PlaylistAudioModel playlistAudioModel : playlistAudioModelArrayList) {
                mList.add(playlistAudioModel);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same rebuild as setSponsorInfoModelAndAudios, but with radio-artist rows after the header
     * pair.
     */
    public void setSponsorInfoModelAndRadioArtist(SponsorPlaylistInfoModel sponsorPlaylistInfoModel, ArrayList<RadioArtistModel> artists) {
        if (mList == null)
            mList = new ArrayList<>();
        else
            mList.clear();

        setBothSponsorInfoModelsWithoutNotify(sponsorPlaylistInfoModel);

        if (artists != null && artists.size() > 0) {
            for (RadioArtistModel m : artists) {
                mList.add(m);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the updated song model only when its event id matches the model already at
     * position, so an update for a row that has since moved is dropped. The row at position must
     * be a song model or the cast throws.
     */
    public void setPlaylistAudioModel(int position, PlaylistAudioModel playlistAudioModel) {
        if (mList != null && mList.size() > position) {
            PlaylistAudioModel oldAudioModel = (PlaylistAudioModel) mList.get(position);

            if (oldAudioModel.getEventId() == playlistAudioModel.getEventId()) {
                mList.set(position, playlistAudioModel);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {

        if (mList == null)
            return 0;
        else
            return mList.size();

    }

    @Override
    public int getItemViewType(int position) {
        // Every model reports its own list type, which must match one of the cases in
        // onCreateViewHolder.
        return mList.get(position).getListType();
    }


    /**
     * Implemented by the host screen and handed to the song, header, followers and artist holders,
     * which call these methods on user taps.
     */
    public interface SponsorInfoAndPlaylistListener {
        void onVenueNameClicked(PlaylistAudioModel playlistAudioModel);

        void onDjNameClicked(PlaylistAudioModel playlistAudioModel);

        void onSocialIconClicked(Uri uri, int actionForSocialType);

        void onShareItemClicked();

        void onFollowUnFollowClicked(boolean follow);

        void onPlaylistItemClicked(int position, PlaylistAudioModel playlistAudioModel);

        void onRadioArtistPlayItemClicked(int pos, RadioArtistModel radioArtistModel);

        void onRadioArtistVoteItemClicked(int pos, long artistId, boolean voteUp);


    }


}
