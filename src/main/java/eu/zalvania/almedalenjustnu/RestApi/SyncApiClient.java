/*
 * Builds a Retrofit implementation of SyncApiContract that reads its base URL from a string
 * resource and converts JSON with Gson. Each call builds a new Retrofit instance, and Retrofit
 * rejects a base URL that does not end in a slash.
 */
package eu.zalvania.almedalenjustnu.RestApi;

import android.content.Context;

import eu.zalvania.almedalenjustnu.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncApiClient {
    public static SyncApiContract newInstance(final Context context) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_2022))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(SyncApiContract.class);
    }
}
