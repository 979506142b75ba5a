/*
 * Wraps a single Picasso instance, set up with an OkHttp client, a disk cache that is forced to 14
 * days and a bounded thread pool. Many overloads load images into an ImageView or a Target, fetch
 * bitmaps synchronously, prefetch, invalidate and cancel requests. Building the instance through
 * getInstance creates the OkHttp client first, which also assigns httpCache, and clearDiskCache
 * depends on that. Most overloads fill in the shared default drawables and a priority, then pass
 * to a few load methods. String sources go through getPreparedUrl, except in fetchBitmap, download
 * and invalidate.
 */
package pl.pritalia.util.Picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.StatsSnapshot;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import pl.pritalia.App;
import pl.pritalia.util.Base.Base;
import pl.pritalia.util.Base.Benchmark;
import pl.pritalia.util.CacheSize;

/**
 * Callers get the one shared object through getInstance, because the constructor is private.
 */
public class PicassoLoader {

    public static final String TAG = "PicassoLoader";

    /**
     * Subfolder of the app cache folder. Both the OkHttp disk cache and getCacheDirectory use it,
     * so they name the same path.
     */
    private final String CACHE_DIRECTORY_NAME = "picasso_cache";

    /**
     * Set to transparent in the constructor. Every overload without its own placeholder or error
     * drawable uses these, and a change affects only requests made after it.
     */
    private Drawable defaultPlaceholder = null;
    private Drawable defaultError = null;

    private File mCacheDir = null;

    private Cache httpCache;

    private Callback callback = null;

    private final int resizeTargetWidth = 2048;
    private final int resizeTargetHeight = 1600;

    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object once another
     * thread has stored it.
     */
    private static volatile PicassoLoader INSTANCE;

    private Picasso picasso;

    private StatsSnapshot statsSnapshot;

    private PicassoLoader() {
        // Uses getCacheDirectory, the same folder the HTTP cache below is created in.
        mCacheDir = getCacheDirectory();

        // getOkHttpClient runs here and assigns httpCache as a side effect. getThreadExecutor
        // supplies the pool that Picasso runs its requests on.
        picasso = new Picasso
                .Builder(App.Companion.applicationContext())
                .downloader(new OkHttp3Downloader(getOkHttpClient()))
                .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
                .executor(getThreadExecutor())
                .build();

        // Taken once at construction; later requests do not refresh it.
        statsSnapshot = this.picasso.getSnapshot();

        picasso.setLoggingEnabled(false);
        picasso.setIndicatorsEnabled(false);

        // Both defaults are transparent, so a view shows nothing while loading or after a failure
        // until other defaults are set.
        setDefaultDrawables(android.R.color.transparent, android.R.color.transparent);
    }

    /**
     * Get the instance of the singleton.
     */
    public static PicassoLoader getInstance() {
        // Built on first call and reused afterwards; creation is guarded by a lock.
        if (INSTANCE == null) {
            synchronized (PicassoLoader.class) {
                // Checked again inside the lock because another thread may have built the instance
                // between the first check and taking the lock.
                if (INSTANCE == null) {
                    INSTANCE = new PicassoLoader();
                }
            }
        }

        return INSTANCE;
    }

    public void setLogging(boolean enable) {
        this.picasso.setLoggingEnabled(enable);
    }

    public void showIndicators(boolean enable) {
        this.picasso.setIndicatorsEnabled(enable);
    }

    /**
     * Builds the client that Picasso downloads through. Besides returning it, this method creates
     * and stores httpCache, so it runs once during construction before clearDiskCache can use that
     * cache.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        // Connect, read, write and the whole call are each allowed up to 60 seconds.
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.callTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        builder.followSslRedirects(true);
        builder.followRedirects(true);
        builder.retryOnConnectionFailure(true);

        // Force responses to be cached regardless of the server's cache headers
        builder.addNetworkInterceptor(new Interceptor() {
            // Added as a network interceptor, so it only rewrites responses that actually came
            // from the network; cache hits never pass through it.
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The header is replaced before OkHttp stores the response. The cache then treats
                // every entry as fresh for 14 days, that is 1,209,600 seconds, and serves it
                // without revalidating.
                return chain
                        .proceed(chain.request())
                        .newBuilder()
                        .header("Cache-Control", "max-age=" + (TimeUnit.DAYS.toSeconds(14))) /*2 tyg*/
                        .build();
            }
        });

        // The size comes from CacheSize with 100 as the megabyte count, and the folder matches
        // getCacheDirectory.
        httpCache = new Cache(new File(App.Companion.applicationContext().getCacheDir(), CACHE_DIRECTORY_NAME), CacheSize.Companion.getSizeInMegabytes(100));
        builder.cache(httpCache);

        return builder.build();
    }

    public void setDefaultDrawables(Drawable placeholder, Drawable error) {
        this.defaultPlaceholder = placeholder;
        this.defaultError = error;
    }

    /**
     * Resolves both resource ids against the application context at once, so the drawables are
     * created here and reused by later default loads.
     */
    public void setDefaultDrawables(int placeholderId, int errorId) {
        this.defaultPlaceholder = ContextCompat.getDrawable(App.Companion.applicationContext(), placeholderId);
        this.defaultError = ContextCompat.getDrawable(App.Companion.applicationContext(), errorId);
    }

    /**
     * Loads through Picasso's blocking get, which Picasso does not allow on the main thread. The
     * result is capped at 2048 by 1600 and only shrunk when the source is larger. An IOException
     * is printed and null is returned, so callers must handle null.
     */
    public Bitmap fetchBitmap(String url, boolean highPriority) {
        try {
            return picasso
                    .load(url)
                    .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                    .resize(2048, 1600)
                    .onlyScaleDown()
                    .get();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * When no priority is given, the loadListItem overloads use high priority, while the matching
     * load overloads use normal.
     */
    public void loadListItem(int url, ImageView imageView, boolean highPriority) {
        load(url, defaultPlaceholder, defaultError, imageView, highPriority);
    }

    public void loadListItem(int url, ImageView imageView) {
        load(url, defaultPlaceholder, defaultError, imageView, true);
    }

    public void loadListItem(int url, Drawable placeholder, Drawable error, ImageView imageView) {
        load(url, placeholder, error, imageView, true);
    }

    public void loadListItem(int url, int placeholderId, int errorId, ImageView imageView) {
        load(url, placeholderId, errorId, imageView, true);
    }

    public void loadListItem(File url, ImageView imageView, boolean highPriority) {
        load(url, defaultPlaceholder, defaultError, imageView, highPriority);
    }

    public void loadListItem(String url, ImageView imageView, boolean highPriority) {
        // Logs every URL under its own tag before passing it on.
        Log.d("loadListItemTAG", "url -> " + url);
        load(url, defaultPlaceholder, defaultError, imageView, highPriority);
    }

    public void loadListItem(File url, ImageView imageView) {
        load(url, defaultPlaceholder, defaultError, imageView, true);
    }

    public void loadListItem(String url, ImageView imageView) {
        load(url, defaultPlaceholder, defaultError, imageView, true);
    }

    public void loadListItem(File url, int placeholderId, int errorId, ImageView imageView) {
        load(url, placeholderId, errorId, imageView, true);
    }

    public void loadListItem(String url, int placeholderId, int errorId, ImageView imageView) {
        load(url, placeholderId, errorId, imageView, true);
    }

    /**
     * An int source is an Android drawable resource id, which Picasso reads from resources rather
     * than the network.
     */
    public void load(int url, ImageView imageView, boolean highPriority) {
        load(url, defaultPlaceholder, defaultError, imageView, highPriority);
    }

    public void load(int url, ImageView imageView) {
        load(url, defaultPlaceholder, defaultError, imageView, false);
    }

    /**
     * fit waits until the ImageView has been measured and scales to its size, and centerCrop fills
     * the view while keeping the aspect ratio. Both need a view, so the Target variants use resize
     * instead.
     */
    public void load(int url, Drawable placeholder, Drawable error, ImageView imageView, boolean highPriority) {
        picasso
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(int url, int placeholderId, int errorId, ImageView imageView, boolean highPriority) {
        picasso
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(int url, int placeholderId, int errorId, ImageView imageView) {
        load(url, placeholderId, errorId, imageView, false);
    }


    public void load(String url, ImageView imageView, boolean highPriority) {
        load(url, defaultPlaceholder, defaultError, imageView, highPriority);
    }

    public void load(String url, ImageView imageView) {
        load(url, defaultPlaceholder, defaultError, imageView, false);
    }

    /**
     * Same chain as the other ImageView loads, but the string goes through getPreparedUrl first,
     * so bare paths become file URIs.
     */
    public void load(String url, Drawable placeholder, Drawable error, ImageView imageView, boolean highPriority) {
        picasso
                .load(getPreparedUrl(url))
                .fit()
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(String url, int placeholderId, int errorId, ImageView imageView, boolean highPriority) {
        picasso
                .load(getPreparedUrl(url))
                .fit()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(File url, Drawable placeholder, Drawable error, ImageView imageView, boolean highPriority) {
        picasso
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(placeholder)
                .error(error)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(File url, int placeholderId, int errorId, ImageView imageView, boolean highPriority) {
        picasso
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(File url, ImageView imageView, boolean highPriority) {
        picasso
                .load(url)
                .fit()
                .centerCrop()
                .placeholder(defaultPlaceholder)
                .error(defaultError)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(imageView);
    }

    public void load(String url, Target target) {
        load(url, defaultPlaceholder, defaultError, target, false);
    }

    public void load(String url, Target target, boolean highPriority) {
        load(url, defaultPlaceholder, defaultError, target, highPriority);
    }

    /**
     * A Target has no size to fit, so the image is capped at 2048 by 1600 and only scaled down
     * when larger. The target gets the placeholder and error drawables through its own callbacks.
     */
    public void load(String url, Drawable placeholder, Drawable error, Target target, boolean highPriority) {
        picasso
                .load(getPreparedUrl(url))
                .placeholder(placeholder)
                .error(error)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .resize(2048, 1600)
                .onlyScaleDown()
                .into(target);
    }

    /**
     * Returns without starting a request when target is null. Unlike the Drawable variant, the
     * image is resized to exactly 2048 by 1600 and center cropped.
     */
    public void load(String url, int placeholderId, int errorId, Target target, boolean highPriority) {
        if (Base.isNull(target))
            return;

        picasso
                .load(getPreparedUrl(url))
                .resize(2048, 1600)
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .into(target);
    }

    public void load(String url, int placeholderId, int errorId, ImageView imageView) {
        load(url, placeholderId, errorId, imageView, false);
    }

    /**
     * Requests the file with NetworkPolicy.NO_CACHE and blocks in get until it is decoded. The
     * returned bitmap is discarded, and an IOException is only printed.
     */
    public void download(File url, boolean highPriority) {
        RequestCreator requestCreator = picasso
                .load(url)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .networkPolicy(NetworkPolicy.NO_CACHE);

        try {
            requestCreator.get();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * fetchOnly picks fetch, which queues the request and returns at once, over get, which blocks
     * the calling thread. NO_CACHE skips the disk cache lookup. The url is passed unchanged, so it
     * must already be a full URI.
     */
    public void download(String url, boolean fetchOnly, boolean highPriority) {
        RequestCreator requestCreator = picasso
                .load(url)
                .priority(highPriority ? Picasso.Priority.HIGH : Picasso.Priority.NORMAL)
                .networkPolicy(NetworkPolicy.NO_CACHE);

        if (fetchOnly) {
            requestCreator.fetch();
        } else {
            try {
                requestCreator.get();
            } catch (IOException e) {
                Log.d("OrderImageTask", "download IOException -> " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Invalidation drops the entry from Picasso's memory cache. The OkHttp disk cache is emptied
     * separately through clearDiskCache.
     */
    public void invalidate(Uri url) {
        this.picasso.invalidate(url);
    }

    public void invalidate(String url) {
        this.picasso.invalidate(url);
    }

    public void invalidate(File file) {
        this.picasso.invalidate(file);
    }

    public void download(String url, boolean fetchOnly) {
        download(url, fetchOnly, false);
    }

    /**
     * Shorthand for a non-blocking, high-priority fetch.
     */
    public void downloadAsync(String url) {
        download(url, true, true);
    }

    /**
     * Each cancel overload returns quietly on a null argument instead of passing it to Picasso.
     */
    public void cancel(ImageView imageView) {

        if (Base.isNull(imageView))
            return;

        this.picasso.cancelRequest(imageView);
    }

    public void cancel(RemoteViews remoteViews, int viewId) {

        if (Base.isNull(remoteViews))
            return;

        this.picasso.cancelRequest(remoteViews, viewId);
    }

    public void cancel(Target target) {

        if (Base.isNull(target))
            return;

        this.picasso.cancelRequest(target);
    }

    /**
     * Cancels every pending request that carries this tag.
     */
    public void cancel(String tag) {

        if (Base.isNull(tag))
            return;

        this.picasso.cancelTag(tag);
    }

    /**
     * Removes all entries from the OkHttp disk cache built in getOkHttpClient; Picasso's memory
     * cache is left as it is. An IOException is only printed.
     */
    public void clearDiskCache() {
        try {
            httpCache.evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the pool given to Picasso. The core size is the CPU core count but at least 4, and
     * the maximum is five times that: 8 cores give 8 and 40, while 2 cores give 4 and 20.
     */
    private ThreadPoolExecutor getThreadExecutor() {
        // With a bounded queue of 30, ThreadPoolExecutor starts threads beyond the core size only
        // once 30 tasks are waiting. When the queue is full and the maximum is reached,
        // PiccassoGrowThreadPolicy receives the rejected task.
        ArrayBlockingQueue<Runnable> queueThreadPool = new ArrayBlockingQueue<Runnable>(30);

        int cpuCoreNumbers = Benchmark.CPU.getCoreNumber();
        int minCoreThreadPoolSize = 4;

        int coreThreadPoolSize = Math.max(cpuCoreNumbers, minCoreThreadPoolSize);
        int maxThreadPoolSize = 5 * coreThreadPoolSize;

        Log.d(TAG, "cpuCoreNumbers -> " + cpuCoreNumbers);
        Log.d(TAG, "coreThreadPoolSize -> " + coreThreadPoolSize);
        Log.d(TAG, "maxThreadPoolSize -> " + maxThreadPoolSize);

        // Threads above the core size end after 60 idle seconds.
        return new ThreadPoolExecutor(
                coreThreadPoolSize, // coreThreadPoolSize
                maxThreadPoolSize, // maxThreadPoolSize
                60,
                TimeUnit.SECONDS,
                queueThreadPool,
                Executors.defaultThreadFactory(),
                new PiccassoGrowThreadPolicy()
        );
    }

    // Treats anything that is not an http(s) URL as a local file path; http is upgraded to https
    private String getPreparedUrl(String url) {

        if (Base.isNull(url))
            return null;

        if (url.contains("http://") || url.contains("https://")) {
            return url.replace("http://", "https://");
        } else {
            return "file://" + url;
        }
    }

    /**
     * Returns a new File for the same folder the HTTP cache was created in, without creating the
     * folder.
     */
    public File getCacheDirectory() {
        return new File(App.Companion.applicationContext().getCacheDir(), CACHE_DIRECTORY_NAME);
    }

}
