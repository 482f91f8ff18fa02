/*
 * Binds one artist entry in a list: the name, a count, and a vote button whose look depends on two
 * integer flags on the model. When voting is off the button is hidden. When voting is on, an
 * artist not yet voted for gets an enabled, outlined button, and one already voted for gets a
 * filled, disabled button. Taps on the button and on the play area go to the shared sponsor
 * listener together with the adapter position.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import valmevik.com.streoapp.R;
import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.databinding.RadioArtistItemViewBinding;
import valmevik.com.streoapp.network.models.response.RadioArtistModel;

public class RadioArtistViewHolder extends GenericViewHolder {
    private RadioArtistItemViewBinding binding;
    /**
     * Sponsor type information and playlist interface which will be called on the click of
     * available views.
     */
    private SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener;

    public RadioArtistViewHolder(RadioArtistItemViewBinding binding,
                                 SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.sponsorInfoAndPlaylistListener = sponsorInfoAndPlaylistListener;
    }

    @Override
    public void bindValues(final Context context, final int position, Object object) {
        final RadioArtistModel model = (RadioArtistModel) object;
        binding.artistNameTv.setText(model.getArtistName());
        // Concatenating with an empty string turns the count into text; passing an int straight to
        // setText would make Android read it as a string resource id.
        binding.numberTextview.setText("" + model.getArtistCount());

        if (model.getIsVotingActive() != 0) {
            binding.voteButtonTv.setVisibility(View.VISIBLE);
            if (model.getIsVoted() == 0) {
                binding.voteButtonTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_red_stroke_corners));
                binding.voteButtonTv.setTextColor(ContextCompat.getColor(context, R.color.app_red));
                binding.voteButtonTv.setText(context.getString(R.string.vote_string));
                binding.voteButtonTv.setEnabled(true);
                binding.voteButtonTv.setOnClickListener(view -> {
                    // The button is disabled before the listener is called, so repeated taps
                    // cannot send several votes while the first is handled. It stays disabled
                    // until the row is bound again.
                    binding.voteButtonTv.setEnabled(false);
                    sponsorInfoAndPlaylistListener.onRadioArtistVoteItemClicked(position, model.getArtistId(), model.getIsVoted() == 0);
                });
            } else {
                binding.voteButtonTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_red_pressed));
                binding.voteButtonTv.setTextColor(ContextCompat.getColor(context, R.color.white));
                binding.voteButtonTv.setText(context.getString(R.string.voted_string));
                binding.voteButtonTv.setEnabled(false);
                // The listener has to be removed because a reused row still holds the click
                // handler from an earlier bind.
                binding.voteButtonTv.setOnClickListener(null);
            }
        } else {
            // The button is hidden here and shown again when a reused row binds an artist with
            // voting active.
            binding.voteButtonTv.setVisibility(View.GONE);
        }

        binding.llPlayview.setOnClickListener(view -> sponsorInfoAndPlaylistListener.onRadioArtistPlayItemClicked(position, model));
    }
}
