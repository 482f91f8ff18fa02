/*
 * Binds a sponsor's profile header: a banner image loaded with Glide and a social menu given the
 * sponsor's Facebook, Twitter, Instagram and website links. The holder registers itself as the
 * menu's icon listener and passes each icon tap, with its uri and icon id, to the shared sponsor
 * listener.
 */
package valmevik.com.streoapp.adapter.viewholders;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import valmevik.com.streoapp.adapter.SponsorInfoAudioListAdapter;
import valmevik.com.streoapp.custom_widget.SocialMenuView;
import valmevik.com.streoapp.databinding.SponsorLayoutVenueProfileBinding;
import valmevik.com.streoapp.glide.GlideApp;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoModel;

public class SponsorInfoViewHolder extends GenericViewHolder implements SocialMenuView.SocialIconClickListener {

    public SponsorLayoutVenueProfileBinding mBinding;
    private SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener;

    public SponsorInfoViewHolder(SponsorLayoutVenueProfileBinding mBinding,
                                 SponsorInfoAudioListAdapter.SponsorInfoAndPlaylistListener sponsorInfoAndPlaylistListener) {
        super(mBinding.getRoot());
        this.mBinding = mBinding;
        this.sponsorInfoAndPlaylistListener = sponsorInfoAndPlaylistListener;
    }

    @Override
    public void bindValues(Context context, int position, Object object) {
        SponsorPlaylistInfoModel model = (SponsorPlaylistInfoModel) object;
        //Sponsor profile View

        if (model.getSponsorPlaylistImage() != null) {
            // Glide is started from the image view's own context, not from the context argument of
            // bindValues.
            GlideApp.with(mBinding.sponsorProfileBannerImageView.getContext())
                    .load(model.getSponsorPlaylistImage())
                    .fitCenter()
                    .centerCrop()
                    .into(mBinding.sponsorProfileBannerImageView);
        } else {
            // Clearing keeps a reused row from showing another sponsor's banner when this sponsor
            // has none.
            mBinding.sponsorProfileBannerImageView.setImageDrawable(null);
        }

        // The menu is hidden only when all four link getters return null; a single link is enough
        // to show it. The check uses the string getters, while the setters below receive the Uri
        // getters.
        if (model.getSponsorWebsite() == null && model.getSponsorFacebookUrl() == null
                && model.getSponsorTwitterUrl() == null && model.getSponsorInstagramUrl() == null) {
            mBinding.socialMenuView.setVisibility(View.GONE);
        } else {
            mBinding.socialMenuView.setVisibility(View.VISIBLE);
        }

        // The setters run whether or not the menu is visible, so even a hidden menu holds the
        // current sponsor's links.
        mBinding.socialMenuView.setSocialIconClickListener(this);
        mBinding.socialMenuView.setFacebookUrl(model.getSponsorFacebookUri());
        mBinding.socialMenuView.setTwitterUrl(model.getSponsorTwitterUri());
        mBinding.socialMenuView.setInstagramUrl(model.getSponsorInstagramUri());
        mBinding.socialMenuView.setWebUrl(model.getSponsorWebsiteUri());
    }

    @Override
    public void onSocialIconClicked(Uri uri, int iconId) {
        // Passes the tap on unchanged, so the adapter's listener gets the same uri and icon id the
        // menu reported.
        sponsorInfoAndPlaylistListener.onSocialIconClicked(uri, iconId);
    }
}
