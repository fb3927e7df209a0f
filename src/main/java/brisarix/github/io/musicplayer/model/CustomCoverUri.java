/*
 * Holds fetched artwork data for a key: an image uri, summary and content text, and failure
 * bookkeeping. update records a result and stamps the time when a uri arrives. failed increments
 * failCount and stamps the time. needsUpdate and getSignature read these values to decide whether
 * to retry and which Glide ObjectKey to use; a changed key makes Glide treat the image as a
 * different cache entry. getShortSummary and getBio choose between summary and content by length.
 */
package brisarix.github.io.musicplayer.model;

import com.bumptech.glide.signature.ObjectKey;

import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;

public class CustomCoverUri {

    final private static String TAG = CustomCoverUri.class.getSimpleName();

    private String summary;
    private String content;

    private int failCount;
    private long timeStamp;

    private String key;
    private String uri;
    private String defaultArtworkUri;

    public CustomCoverUri(String key, String uri, String summary, String content) {
        this.key = key;
        this.uri = uri;
        this.summary = summary;
        this.content = content;
    }

    /**
     * Prefers summary and falls back to content; only texts longer than 100 characters count. The
     * chosen text is cut to its first 99 characters plus "...", so a 150-character summary gives
     * 102 characters. Anything shorter gives null.
     */
    public String getShortSummary() {
        if (summary != null && summary.length() > 100) {
            return summary.substring(0, 99) + "...";
        } else if (content != null && content.length() > 100) {
            return content.substring(0, 99) + "...";
        } else {
            return null;
        }
    }

    /**
     * Prefers content, the reverse order from getShortSummary, with the same 100-character
     * threshold, and returns the text untruncated.
     */
    public String getBio() {
        if (content != null && content.length() > 100) {
            return content;
        } else if (summary != null && summary.length() > 100) {
            return summary;
        } else {
            return null;
        }
    }

    public boolean needsUpdate(String id) {
        // Returns true when there have been fewer than 3 failures, when 15,000,000 ms (250
        // minutes) have passed since the last stamp, or when a uri exists. For example, 3 failures
        // stamped an hour ago with no uri gives false.
        if (failCount < 3 || System.currentTimeMillis() - timeStamp >= 15000000 || uri != null) {
            return true;
        }
        Logger.d(TAG, key + ": Fail count=" + failCount + " timeDiff=" + (System.currentTimeMillis() - timeStamp) + " needs update for id=" + id);
        return false;
    }

    /**
     * Each failure also refreshes the time stamp, which restarts the 250-minute wait in
     * needsUpdate.
     */
    public synchronized void failed() {
        failCount++;
        timeStamp = System.currentTimeMillis();
    }

    /**
     * A valid uri gives a stable key. If auto-download is on and needsUpdate is true, the current
     * time is used, so each call yields a new key. Otherwise the last stamp, then the default
     * artwork uri, then the app's artwork version are used, in that order.
     */
    public ObjectKey getSignature(String id) {
        if (isValid()) {
            Logger.d(TAG, "getSignature: uri is VALID for id=" + id + " uri=" + uri);
            return new ObjectKey(String.valueOf(uri));
        } else if (AppSetting.sAutoDownloadArtworks && needsUpdate(id)) {
            Logger.d(TAG, "getSignature: auto download is on and uri is invalid for id=" + id);
            return new ObjectKey(String.valueOf(System.currentTimeMillis()));
        } else if (timeStamp > 0) {
            Logger.d(TAG, "getSignature: uri is invalid and timestamp is valid for id=" + id);
            return new ObjectKey(String.valueOf(timeStamp));
        } else if (defaultArtworkUri != null) {
            Logger.d(TAG, "getSignature: uri is invalid and defaultArtworkUri is valid for id=" + id);
            return new ObjectKey(String.valueOf(defaultArtworkUri));
        } else {
            Logger.d(TAG, "getSignature: Everything is invalid.");
            return new ObjectKey(String.valueOf(Eon.instance.getArtworkVersion()));
        }
    }

    public void update(String uri, String summary, String content) {
        this.uri = uri;
        this.summary = summary;
        this.content = content;
        // A null uri leaves the stamp unchanged, so the time of an earlier failure is kept.
        if (uri != null) {
            timeStamp = System.currentTimeMillis();
        }
    }

    public boolean isSame(CustomCoverUri cover) {
        if (cover == null) {
            return false;
        }

        // Two covers without a uri count as the same; otherwise the uri strings must be equal.
        // Summary, content and the failure fields are not compared.
        if (uri == null && cover.getUri() == null) {
            return true;
        }

        return cover.getUri() != null && cover.getUri().equals(uri);
    }

    @Override
    public String
    toString() {
        return "Key=" + key + " Uri=" + uri + " TimeStamp=" + timeStamp;
    }

    public String getContent() {
        return content;
    }

    public String getDefaultArtworkUri() {
        return defaultArtworkUri;
    }

    public int getFailCount() {
        return failCount;
    }

    public String getKey() {
        return key;
    }

    public String getSummary() {
        return summary;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Validity depends only on uri being non-null; the summary and content are not checked.
     */
    public boolean isValid() {
        return uri != null;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDefaultArtworkUri(String defaultArtworkUri) {
        this.defaultArtworkUri = defaultArtworkUri;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
