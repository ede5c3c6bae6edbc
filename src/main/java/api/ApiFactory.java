/*
 * Builds a Retrofit client that parses JSON replies with Gson into SeasonsResponse. fetchSeasons
 * sends GET seasons, relative to the base URL, with the three values as query parameters. The Call
 * it returns sends nothing until it is executed or enqueued.
 */
package api;

import com.dramevo.TBRsmart.models.SeasonsResponse;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public final class ApiFactory {

    public static SeriesService create(String baseUrl) {
        // Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SeriesService.class);
    }

    public interface SeriesService {

        @GET("seasons")
        Call<SeasonsResponse> fetchSeasons(
                @Query("country_code") String countryCode,
                @Query("session_id") String sessionId,
                @Query("series_id") String seriesId);
    }
}
