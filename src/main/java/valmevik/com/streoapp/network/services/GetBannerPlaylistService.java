/*
 * Declares the Retrofit calls for banner playlists: listing them, fetching one playlist's details
 * and its audio page by page, following or unfollowing, voting for an artist, and listing a
 * playlist's artists page by page. Every call sends the security_key and user_id headers, and each
 * returns a Single that emits one parsed reply or an error.
 */
package valmevik.com.streoapp.network.services;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import valmevik.com.streoapp.models.BaseObjectResponseModel;
import valmevik.com.streoapp.models.GetBannerPlaylistResponseModel;
import valmevik.com.streoapp.network.models.request.PlaylistFollowRequestModel;
import valmevik.com.streoapp.network.models.request.RadioArtistVotingRequestModel;
import valmevik.com.streoapp.network.models.response.RadioArtistsResponseModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistAudioResponseModel;
import valmevik.com.streoapp.network.models.response.SponsorPlaylistInfoResponseModel;

public interface GetBannerPlaylistService {

    /**
     * The radio flag travels as an int header, which Retrofit sends as its decimal text.
     */
    @GET("get_playlist_api.php")
    Single<GetBannerPlaylistResponseModel> fetchBannerPlaylists(
            @Header("security_key") String securityKey,
            @Header("user_id") String userId,
            @Header("is_g4g_radio_included") int isRadioIncluded);

    @GET("get_playlist_info.php")
    Single<SponsorPlaylistInfoResponseModel> fetchPlaylistInfo(
            @Query("playlist_id") long playlistId,
            @Header("security_key") String securityKey,
            @Header("user_id") String userId);

    /**
     * page_no and page_size are sent exactly as given, so the caller decides the page size and
     * whether pages count from zero or one.
     */
    @GET("playlist_audio.php")
    Single<SponsorPlaylistAudioResponseModel> fetchPlaylistAudio(
            @Query("playlist_id") long playlistId,
            @Query("page_no") long pageNo,
            @Query("page_size") long pageSize,
            @Header("security_key") String securityKey,
            @Header("user_id") String userId);

    /**
     * One endpoint serves both follow and unfollow, and the headers carry only identity, so the
     * choice has to travel in the request body.
     */
    @POST("follow_playlist.php")
    Single<BaseObjectResponseModel> followUnfollow(
            @Body PlaylistFollowRequestModel requestModel,
            @Header("security_key") String securityKey,
            @Header("user_id") String userId);

    @POST("vote_g4g_artist.php")
    Single<BaseObjectResponseModel> artistVote(@Body RadioArtistVotingRequestModel requestModel,
                                               @Header("security_key") String securityKey,
                                               @Header("user_id") String userId);

    /**
     * Paged the same way as fetchPlaylistAudio, with playlist_id choosing whose artists are
     * listed.
     */
    @GET("playlist_g4g_artist.php")
    Single<RadioArtistsResponseModel> fetchRadioArtistList(@Query("playlist_id") long playlistId,
                                                            @Query("page_no") long pageNo,
                                                            @Query("page_size") long pageSize,
                                                            @Header("security_key") String securityKey,
                                                            @Header("user_id") String userId);
}
