/*
 * Tracks the device location through the fused location provider of Google Play services. start
 * connects the GoogleApiClient when PermissionHelper allows it. onConnected seeds the last fix and
 * subscribes to updates, which arrive in onLocationChanged. Every fix replaces a static location,
 * so distanceTo and getLastKnownLocation work without an instance. A fix is saved to
 * LocationRepository only when enough time has passed since the last save and the device has moved
 * far enough. stop disconnects the client.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import eu.zalvania.almedalenjustnu.Constants;
import eu.zalvania.almedalenjustnu.Data.Repositories.LocationRepository;

import java.util.Date;

import timber.log.Timber;

public class GeoHelper implements
  GoogleApiClient.ConnectionCallbacks,
  GoogleApiClient.OnConnectionFailedListener,
  LocationListener {

  private GoogleApiClient apiClient;
  private final Activity ctx;
  private final LocationRepository locationRepo;
  /**
   * Static and shared by every instance; it stays null until the first fix.
   */
  private static Location lastKnownLocation;
  /**
   * Starts at 0, so the time check always passes for the first fix.
   */
  private static long lastTimeRegistered;

  /*
  * Calculates the distance to a given location based on the supplied latitude and longitude.
  * The output is in meters between the two locations.
  * */
  public static int distanceTo(double lat, double lng) {
    // Returns -1 without a fix, otherwise the distance in metres truncated to an int: 1234.7
    // becomes 1234.
    if (GeoHelper.lastKnownLocation == null)
      return -1;

    // distanceBetween writes the distance into the first element, so the array needs one slot.
    float[] results = new float[1];
    Location.distanceBetween(GeoHelper.lastKnownLocation.getLatitude(), GeoHelper.lastKnownLocation.getLongitude(), lat, lng, results);

    return (int)results[0];
  }

  public GeoHelper(Activity ctx) {
    this.ctx = ctx;
    this.locationRepo = new LocationRepository(ctx);

    this.apiClient = new GoogleApiClient.Builder(ctx)
      .addConnectionCallbacks(this)
      .addOnConnectionFailedListener(this)
      .addApi(LocationServices.API)
      .build();
  }

  public static Location getLastKnownLocation() {
    return GeoHelper.lastKnownLocation;
  }

  public void start() {
    if (PermissionHelper.checkLocationPermission(this.ctx)) {
      // connect runs asynchronously; onConnected is called once the connection is made.
      this.apiClient.connect();
    }
  }

  public void stop() {
    this.apiClient.disconnect();
  }

  private LocationRequest getLocationRequest() {
    // Returns null after requesting a missing permission; the answer comes back later to the
    // activity with Constants.PERMISSION_REQUEST_ACCESS_FINE_LOCATION.
    if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this.ctx, new String[]{ Manifest.permission.ACCESS_FINE_LOCATION }, Constants.PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
    } else if (ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      LocationRequest locationRequest = new LocationRequest();
      // 15 minutes. The fastest interval is a third of that, 5 minutes.
      long interval = Constants.GEO_MIN_PROBE_INTERVAL;

      locationRequest.setInterval(interval);
      locationRequest.setFastestInterval(interval / 3);
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

      return locationRequest;
    }

    return null;
  }

  /**
   * When getLocationRequest yields null, no updates are subscribed for this connection.
   */
  @Override
  public void onConnected(Bundle connectionHint) {
    // This may be null when no fix is available yet. Without the permission it is not read, and
    // getLocationRequest below asks for the permission.
    Location lastLocation = ContextCompat.checkSelfPermission(this.ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ? LocationServices.FusedLocationApi.getLastLocation(this.apiClient) : null;
    if (lastLocation != null) {
      setLastKnownLocation(lastLocation);
    }

    LocationRequest locationRequest = getLocationRequest();
    if (locationRequest != null) {
      LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, locationRequest, this);
    }

  }

  @Override
  public void onConnectionSuspended(int cause) {

  }

  @Override
  public void onConnectionFailed(ConnectionResult connectionResult) {

  }

  @Override
  public void onLocationChanged(Location location) {
    // Every fix becomes the current location, even when it is not saved.
    if (location != null) {
      setLastKnownLocation(location);
    }
  }

  private void setLastKnownLocation(Location location) {
    // The value -1 marks the first fix, which the save condition accepts as movement.
    float distance = -1;

    if (GeoHelper.lastKnownLocation != null) {
      // Movement is measured from the previous fix, not from the last saved one.
      distance = location.distanceTo(GeoHelper.lastKnownLocation);
    }

    Timber.i("Got location: %s", location);
    GeoHelper.lastKnownLocation = location;

    long nowTime = System.currentTimeMillis();
    long timeBetween = nowTime - GeoHelper.lastTimeRegistered;

    // Only store when enough time has passed and the location moved more than 10 meters
    if (timeBetween > Constants.GEO_MIN_LOGGING_INTERVAL && (distance == -1 || distance > Constants.GEO_MIN_DISTANCE_INTERVAL)) {
      // Store it
      storeChangedLocation(location);

      // The timestamp moves only when a fix is saved, so the interval counts from the last save.
      GeoHelper.lastTimeRegistered = nowTime;
    }
  }

  /*
  * Stores the location in the location repository
  * */
  @Deprecated
  private void storeChangedLocation(Location location) {
    // The saved time is the wall-clock time now, not the fix's own time.
    this.locationRepo.registerLocation(new eu.zalvania.almedalenjustnu.Models.Location(location.getLatitude(), location.getLongitude(), new Date().getTime()));
  }
}
