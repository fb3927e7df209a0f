/*
 * Base for cover-art models that Glide loads on a worker thread: subclasses implement load, which
 * turns Glide's callback-based DataFetcher into a blocking call that returns an InputStream. The
 * fetcher in use is stored so cancel and cleanUp can reach it from another thread, and a volatile
 * cancel flag lets the waiting loop give up early. Caching identity rests on getId and on the
 * signature given at construction.
 */
package brisarix.github.io.musicplayer.glide.covers;

import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.NotImplementedError;

import brisarix.github.io.musicplayer.lastfm.RestService;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.util.Logger;

public abstract class AbsCoverArt {

  /**
   * Holds the most recent fetcher; each setUrlFetcher call replaces it, so cancel and cleanUp act
   * only on the last one started.
   */
  private DataFetcher<InputStream> mUrlFetcher;
  private final ObjectKey mSignature;

  private volatile boolean isCancelled;

  public AbsCoverArt(ObjectKey signature) {
    mSignature = signature;
  }

  /**
   * Returns null rather than throwing when no custom default artwork is set, so the whole load
   * then ends without a stream.
   */
  private InputStream loadSelectedDefault(CustomCoverUri uri, ModelLoader<String, InputStream> modelLoader,
                             Priority priority, int width, int height) throws Exception {
    if (uri != null && uri.getDefaultArtworkUri() != null) {
      Logger.d("loadSelectedDefault", "Have a custom selected default artwork, loading that...");
      DataFetcher<InputStream> fetcher = getResourceFetcher(modelLoader, uri.getDefaultArtworkUri(), width, height);
      setUrlFetcher(fetcher);
      return loadData(fetcher, priority);
    }
    return null;
  }

  /*
    We mark selected artwork as failed when we can't find a relevant artwork for it
   */
  private void onFailed(CustomCoverUri coverUri) {
    if (coverUri != null)
      coverUri.failed();
  }

  public void cancel() {
    setCancelled(true);
    // The field is read once into a local, so the null check and the call use the same fetcher
    // even if another load replaces it meanwhile.
    DataFetcher<InputStream> fetcher = mUrlFetcher;
    if (fetcher != null) {
      fetcher.cancel();
    }
  }

  public void cleanUp() {
    DataFetcher<InputStream> fetcher = mUrlFetcher;
    if (fetcher != null) {
      fetcher.cleanup();
    }
  }

  //This method will load the selected default artwork
  protected InputStream fallback(CustomCoverUri uri, ModelLoader<String, InputStream> modelLoader,
                                 Priority priority, int width, int height, boolean markFailed) throws Exception {
    // Callers pass false when the network step was skipped, so the selected artwork is flagged as
    // failed only after a real attempt.
    if (markFailed)
      onFailed(uri);
    return loadSelectedDefault(uri, modelLoader, priority, width, height);
  }

  public abstract String getId();

  public ObjectKey getSignature() {
    return mSignature;
  }

  public boolean isCancelled() {
    return isCancelled;
  }

  /*
    ModelLoader<GlideUrl, InputStream> is a remote image loader
    ModelLoader<String, InputStream> is a local image loader
   */
  public InputStream load(RestService restService,
                          ModelLoader<GlideUrl, InputStream> model1,
                          ModelLoader<String, InputStream> model2,
                          Priority priority, int width, int height) throws Exception {
    // Throws Kotlin's NotImplementedError, an Error rather than an Exception, so catch (Exception)
    // blocks do not stop it.
    throw new NotImplementedError("AbsCoverArt: Child classes must implement this method.");
  }

  protected InputStream loadEmbeddedArtwork(String realPath) {
    try {
      MediaMetadataRetriever retriever = null;
      try {
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(realPath);
        byte[] rawArt = retriever.getEmbeddedPicture();
        if (rawArt != null) {
          return new ByteArrayInputStream(rawArt);
        } else {
          // A file without embedded art is reported as a NullPointerException instead of a null
          // return, so callers must catch it to fall back.
          throw new NullPointerException("Embedded artwork not found.");
        }
      } finally {
        if (retriever != null) {
          retriever.release();
        }
      }
    } catch (Throwable t) {
      // release() may declare a checked exception; pass it on unchanged
      throw sneakyThrow(t);
    }
  }

  public void setCancelled(boolean cancelled) {
    isCancelled = cancelled;
  }

  public void setUrlFetcher(DataFetcher<InputStream> urlFetcher) {
    mUrlFetcher = urlFetcher;
  }

  protected static <T> DataFetcher<InputStream> getResourceFetcher(ModelLoader<T, InputStream> modelLoader,
                                                                   T model, int width, int height) {
    // A fresh, empty Options is used, so options from the outer Glide request do not reach this
    // inner loader.
    ModelLoader.LoadData<InputStream> loadData = modelLoader.buildLoadData(model, width, height, new Options());
    if (loadData == null) {
      throw new IllegalArgumentException("No loader for " + model);
    }
    return loadData.fetcher;
  }

  protected InputStream loadData(DataFetcher<InputStream> fetcher, Priority priority) throws Exception {
    // The one-slot array lets the anonymous callback hand back either the stream or the exception,
    // and the latch makes that write visible to this waiting thread.
    final Object[] result = new Object[1];
    final CountDownLatch done = new CountDownLatch(1);
    fetcher.loadData(priority, new DataFetcher.DataCallback<InputStream>() {
      @Override
      public void onDataReady(InputStream data) {
        result[0] = data;
        done.countDown();
      }

      @Override
      public void onLoadFailed(@NonNull Exception e) {
        result[0] = e;
        done.countDown();
      }
    });
    // Waits in 100 ms slices, so a cancel is noticed within about that delay; on cancel it returns
    // null without waiting for or closing any stream still on its way.
    while (!done.await(100, TimeUnit.MILLISECONDS)) {
      if (isCancelled()) {
        return null;
      }
    }
    if (result[0] instanceof Exception) {
      throw (Exception) result[0];
    }
    return (InputStream) result[0];
  }

  @Override
  public boolean equals(Object o) {
    // Two instances are equal when they share a class and an id; String.valueOf turns a null id
    // into the text "null" instead of throwing.
    return o != null && o.getClass() == getClass() && String.valueOf(getId()).equals(String.valueOf(((AbsCoverArt) o).getId()));
  }

  @Override
  public int hashCode() {
    return String.valueOf(getId()).hashCode();
  }

  /**
   * The generic cast is unchecked, so any Throwable, checked or not, leaves through the caller
   * unwrapped; the RuntimeException return type only lets callers write throw in front of the
   * call.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
