/*
 * Binds one event row in a sponsor's song list: the DJ nickname, the event day and month, the
 * venue with an optional city, the genres and the play count. Taps on the DJ name, the venue text
 * and the play area each go to a different method of the shared sponsor listener, and the play tap
 * also carries the adapter position.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;
import android.text.TextUtils;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.databinding.SponsorSongListItemViewBinding;
import valmevik.com.streoapp.network.models.response.PlaylistAudioModel;

public class SponsorSongsViewHolder extends GenericViewHolder {

    private SponsorSongListItemViewBinding binding;
    private SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener;

    public SponsorSongsViewHolder(SponsorSongListItemViewBinding binding,
                                  SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.sponsorInfoAndPlaylistListener = sponsorInfoAndPlaylistListener;
    }

    @Override
    public void bindValues(Context context, final int position, Object object) {
        final PlaylistAudioModel model = (PlaylistAudioModel) object;
        binding.djNameTv.setText(model.getDjNickname());
        binding.djNameTv.setOnClickListener(view ->
                sponsorInfoAndPlaylistListener.onDjNameClicked(model));
        binding.dayTextview.setText(String.valueOf(model.getEventDayOfMonth()));
        binding.monthTextview.setText(model.getEventMonth());

        // TextUtils.isEmpty is true for a null or empty city, and then the venue name stands
        // alone. Otherwise the name and city are both formatted through the two-argument
        // string_comma_string resource.
        if (TextUtils.isEmpty(model.getVenueCity())) {
            binding.venueCommaVenueCityTv.setText(model.getVenueName());
        } else {
            binding.venueCommaVenueCityTv.setText(context.getString(R.string.string_comma_string, model.getVenueName(), model.getVenueCity()));
        }
        binding.venueCommaVenueCityTv.setOnClickListener(view -> sponsorInfoAndPlaylistListener.onVenueNameClicked(model));
        binding.eventGenreTv.setText(model.getCommaSeparatedGenres());
        binding.totalPlaysCount.setText(model.getDisplayablePlays());
        // The position is captured at bind time, so the listener receives the index this row had
        // when it was last bound.
        binding.llPlayview.setOnClickListener(view -> sponsorInfoAndPlaylistListener.onPlaylistItemClicked(position, model));
    }
}
