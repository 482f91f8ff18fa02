/*
 * Fills the statistics row of a sponsor page. It shows a count labelled as artists for G4G
 * playlists and as events for any other type, plus the follower count and a follow button that
 * shows the current state. A follow tap sends the opposite of the current state to the listener
 * and blocks further taps, on the view and on the model, so the block survives a rebind until the
 * model's clickable flag is set again. Share taps go straight to the listener.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;
import android.view.View;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.databinding.SponsorPlaylistAdapterFollowersEventsLayoutBinding;
import valmevik.com.streoapp.models.Playlist;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoModel;

public class SponsorFollowersAndEventsViewHolder extends GenericViewHolder {

    private SponsorPlaylistAdapterFollowersEventsLayoutBinding mBinding;

    private SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener;

    public SponsorFollowersAndEventsViewHolder(SponsorPlaylistAdapterFollowersEventsLayoutBinding mBinding,
                                               SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener) {
        super(mBinding.getRoot());
        this.mBinding = mBinding;
        this.sponsorInfoAndPlaylistListener = sponsorInfoAndPlaylistListener;
    }

    @Override
    public void bindValues(final Context context, final int position, Object object) {
        final SponsorPlaylistInfoModel model = (SponsorPlaylistInfoModel) object;
        //For displaying events and Artist count
        if (model.getPlayListType() == Playlist.PlayListType.G4G) {
            mBinding.eventsArtistLabelTv.setText(context.getString(R.string.artist));
            mBinding.sponsorEventsTextView.setText(model.getDisplayableArtistCount());
        } else {
            mBinding.eventsArtistLabelTv.setText(context.getString(R.string.events));
            mBinding.sponsorEventsTextView.setText(model.getDisplayableEventsCount());
        }
        //Followers.
        mBinding.sponsorTotalFollowersTextView.setText(model.getDisplayableFollowersCount());
        if (model.isFollow()) {
            mBinding.sponsorFollowUnfollowTextView.setText(context.getString(R.string.following));
        } else {
            mBinding.sponsorFollowUnfollowTextView.setText(context.getString(R.string.follow));
        }
        // Clickability is read from the model rather than reset to true, so a rebind while a
        // follow request is pending keeps the button locked.
        mBinding.sponsorFollowUnfollowTextView.setClickable(model.isClickable());
        mBinding.sponsorFollowUnfollowTextView.setOnClickListener(view -> {
            model.setClickable(false); //prevent multiple click
            view.setClickable(false);
            // The listener receives the wanted new state, for example true when the model says not
            // following. The label is not changed here and only changes when the row is bound
            // again with an updated model.
            sponsorInfoAndPlaylistListener.onFollowUnFollowClicked(!model.isFollow());
        });

        mBinding.sponsorShareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sponsorInfoAndPlaylistListener.onShareItemClicked();
            }
        });
    }
}
