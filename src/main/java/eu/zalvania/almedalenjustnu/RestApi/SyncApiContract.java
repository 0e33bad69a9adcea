/*
 * Retrofit endpoints for syncing. Three GET calls fetch the banners, events and service points
 * changed since a lastChanged value sent as a query parameter, and two POST calls upload banner
 * view counts and search hit counts.
 */
package eu.zalvania.almedalenjustnu.RestApi;

import eu.zalvania.almedalenjustnu.Models.Banner;
import eu.zalvania.almedalenjustnu.Models.BannerViews;
import eu.zalvania.almedalenjustnu.Models.Event;
import eu.zalvania.almedalenjustnu.Models.Service;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SyncApiContract {
    @GET("api/2022/banner")
    Call<List<Banner>> getUpdatedBanners(@Query("lastChanged") long lastChanged);

    @GET("api/2022/event")
    Call<List<Event>> getUpdatedEvents(@Query("lastChanged") long lastChanged);

    @GET("api/2022/servicepoint")
    Call<List<Service>> getUpdatedServices(@Query("lastChanged") long lastChanged);

    /**
     * The banner id fills the {uuid} path segment, and the views object is serialized as the JSON
     * body.
     */
    @POST("api/2022/bannerview/{uuid}")
    Call<Void> uploadBannerStats(@Path("uuid") String bannerGuid, @Body BannerViews bannerViews);

    /**
     * The hit count itself is the path segment, so the request has no body.
     */
    @POST("api/2022/stats/{hits}")
    Call<Void> uploadSearchStat(@Path("hits") int searchHits);
}
