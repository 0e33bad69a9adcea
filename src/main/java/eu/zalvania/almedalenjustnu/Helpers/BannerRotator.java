/*
 * Rotates banners on a timer. Each tick runs on a Timer thread: it loads the banners from
 * BannerRepository, picks the next one and decodes its Base64 image into a Bitmap. It then posts a
 * shared UIMessage to a Handler, which calls the activity's BannerRotatorCallback and records a
 * view when that callback returns true. start schedules ticks only while no task is active, and
 * stop cancels them so that start can schedule again. The rotation index and the randomized flag
 * are static, so every instance shares them and each constructor resets them.
 */
package eu.zalvania.almedalenjustnu.Helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import eu.zalvania.almedalenjustnu.Callbacks.BannerRotatorCallback;
import eu.zalvania.almedalenjustnu.Data.Repositories.BannerRepository;
import eu.zalvania.almedalenjustnu.Models.Banner;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/*
 * Start og stopp rotering av bannerdata
 * */
public class BannerRotator {
  /**
   * Created with no Looper argument, so it posts to the looper of the thread that constructs the
   * rotator; for UIMessage to reach the UI, construct the rotator on the main thread.
   */
  private final Handler uiHandler = new Handler();
  private Timer timer;
  private RotatorTask task;
  private final Activity ctx;
  private final UIMessage uiMessage;

  /**
   * Shared across instances; the first pick is random and later picks step forward with
   * wrap-around.
   */
  private static int bannerIndex;
  private static boolean randomized;
  private static Random rand;

  private static final long ROTATION_INTERVAL = 10000;


  public BannerRotator(Activity ctx) {
    this.ctx = ctx;
    // The activity must implement BannerRotatorCallback, or this cast throws ClassCastException.
    uiMessage = new UIMessage((BannerRotatorCallback) ctx);

    bannerIndex = 0;
    randomized = false;
    rand = new Random();
  }

  public void start() {
    if (task == null) {
      task = new RotatorTask();
      // The first tick fires after 100 ms, then every ROTATION_INTERVAL (10 s), on the Timer
      // thread rather than the UI thread, until stop cancels the timer.
      timer = new Timer();
      timer.schedule(task, 100, ROTATION_INTERVAL);
    }
  }

  /**
   * Expects a prior start, since task and timer are dereferenced; clearing task lets a later start
   * build a new Timer.
   */
  public void stop() {
    task.cancel();
    task = null;
    timer.cancel();
  }

  public void registerBannerClick(Banner banner) {
    BannerRepository bannerRepo = new BannerRepository(ctx);
    bannerRepo.registerClick(banner);
  }

  private Banner getNextBanner() {
    BannerRepository bannerRepo = new BannerRepository(ctx);
    List<Banner> banners = bannerRepo.getBanners();

    // The banner list is reloaded on every tick. Null is returned only when no banner exists.
    if (banners.size() > 0) {
      // After the random first pick, the index advances by one modulo the current size: with 4
      // banners and a random start at 2, later ticks show 3, 0, 1. If the list shrinks, the modulo
      // keeps the index in range.
      if(randomized)
        bannerIndex = (bannerIndex + 1) % banners.size();
      else {
        bannerIndex = rand.nextInt(banners.size());
        randomized = true;
      }

      return banners.get(bannerIndex);
    }

    return null;
  }

  private void registerBannerView(Banner banner) {
    BannerRepository repo = new BannerRepository(ctx);
    repo.registerView(banner);
  }

  private class RotatorTask extends TimerTask {
    /**
     * Decoding happens here, off the UI thread; without a banner the UI gets a null bitmap, colour
     * 0 and hasBanner false.
     */
    @Override
    public void run() {
      Banner banner = BannerRotator.this.getNextBanner();
      Bitmap bitmap;
      int bgColor = 0;
      boolean hasBanner = false;

      if (banner != null) {
        byte[] decodedString = Base64.decode(banner.image.getBytes(), Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        // The top-left pixel becomes the background colour passed to the callback.
        bgColor = bitmap.getPixel(0,0);
        hasBanner = true;
      } else {
        bitmap = null;
      }
      BannerRotator.this.uiMessage.setData(banner, bitmap, bgColor, hasBanner);

      BannerRotator.this.uiHandler.post(BannerRotator.this.uiMessage);
    }
  }

  /**
   * One instance is reused for every tick; synchronized setData and run stop the UI thread from
   * reading a half-written set of fields, and a newer tick may overwrite data before an earlier
   * post runs.
   */
  private class UIMessage implements Runnable {
    private Banner banner;
    private Bitmap bitmap;
    private int bgColor;
    private boolean hasBanner;
    private BannerRotatorCallback callback;

    public UIMessage(BannerRotatorCallback cb) {
      callback = cb;
    }

    public synchronized void setData(Banner b, Bitmap bitmap, int bgColor, boolean hasBanner) {
      this.banner = b;
      this.bitmap = bitmap;
      this.bgColor = bgColor;
      this.hasBanner = hasBanner;
    }

    @Override
    public synchronized void run() {
      // A view is counted only when the callback reports that it showed the banner and a banner
      // exists.
      if (this.callback.onBannerRotation(this.banner, bitmap, bgColor, hasBanner)) {
        if (this.banner != null) {
          BannerRotator.this.registerBannerView(this.banner);
        }
      }
    }
  }
}
