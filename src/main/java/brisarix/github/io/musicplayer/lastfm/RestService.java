/*
 * Builds Retrofit interfaces for Last.fm and Deezer on one OkHttp client, whose connect, read and
 * write timeouts share a single value. The base urls live in static volatile fields shared by
 * every instance. Each instance caches one built interface per API, together with the url it was
 * built for. getLastFMApi and getDeezerApi compare that url with the current static one and
 * rebuild when they differ, so setBaseUrls takes effect on the next get, while an interface a
 * caller already holds keeps the old base url.
 */
package brisarix.github.io.musicplayer.lastfm;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit clients for the Last.fm and Deezer web APIs, at the base URLs set by setBaseUrls.
 */
public class RestService {
    private static final String LASTFM_API_KEY = "YOUR_LASTFM_API_KEY";
    private static final String LASTFM_QUERY = "&format=json&api_key=" + LASTFM_API_KEY;
    /**
     * In milliseconds: with 30000, each of connect, read and write may take up to 30 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 30000;

    private static volatile String sLastFmBaseUrl = "https://ws.audioscrobbler.com/2.0/";
    private static volatile String sDeezerBaseUrl = "https://api.deezer.com/";

    private final OkHttpClient mClient;
    private String mLastFmUrl;
    private String mDeezerUrl;
    private LastFMApi mLastFMApi;
    private DeezerApi mDeezerApi;

    public RestService() {
        this(DEFAULT_TIMEOUT);
    }

    public RestService(int timeoutMillis) {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Both URLs end with '/'; services already built switch on their next get call.
     */
    public static void setBaseUrls(String lastFmBaseUrl, String deezerBaseUrl) {
        sLastFmBaseUrl = lastFmBaseUrl;
        sDeezerBaseUrl = deezerBaseUrl;
    }

    public synchronized LastFMApi getLastFMApi() {
        // The volatile url is read once, so the check and the build use the same value even if
        // setBaseUrls runs in between.
        String baseUrl = sLastFmBaseUrl;
        // synchronized keeps two threads from building at once or pairing an interface with the
        // wrong url.
        if (mLastFMApi == null || !baseUrl.equals(mLastFmUrl)) {
            mLastFMApi = retrofit(baseUrl).create(LastFMApi.class);
            mLastFmUrl = baseUrl;
        }
        return mLastFMApi;
    }

    public synchronized DeezerApi getDeezerApi() {
        String baseUrl = sDeezerBaseUrl;
        if (mDeezerApi == null || !baseUrl.equals(mDeezerUrl)) {
            mDeezerApi = retrofit(baseUrl).create(DeezerApi.class);
            mDeezerUrl = baseUrl;
        }
        return mDeezerApi;
    }

    /**
     * Each rebuild makes a new Retrofit on the shared client with a Gson converter, which is how
     * the response classes and their JsonAdapter annotation get used.
     */
    private Retrofit retrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public interface LastFMApi {
        /**
         * The path is relative, so it resolves against the base url; e.g. getArtist("Name")
         * requests the base followed by
         * ?method=artist.getinfo&autocorrect=1&format=json&api_key=…&artist=Name.
         */
        @GET("?method=artist.getinfo&autocorrect=1" + LASTFM_QUERY)
        Call<ArtistResponse> getArtist(@Query("artist") String artist);

        @GET("?method=album.getinfo&autocorrect=1" + LASTFM_QUERY)
        Call<AlbumResponse> getAlbum(@Query("album") String album, @Query("artist") String artist);

        @GET("?method=artist.getcorrection" + LASTFM_QUERY)
        Call<ArtistCorrectionResponse> getAutoCorrectArtist(@Query("artist") String artist);
    }

    public interface DeezerApi {
        /**
         * Resolves against the Deezer base, e.g. search/artist?q=Name; no key is sent.
         */
        @GET("search/artist")
        Call<DeezerArtistResponse> getArtist(@Query("q") String artist);
    }
}
