/*
 * Downloads cover art for one album on a background thread. fetch starts run, which builds a web
 * query from the album title and artist, parses the XML reply for image links and picks the
 * largest size available. It then copies that image into the FileCache file for the album's
 * artwork key, records the key and local path through UrlManager, and posts the result to the
 * listener on the main thread. An exception at any step is reported as onArtworkDownloadFailed
 * instead.
 */
package brisarix.github.io.musicplayer.artwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import brisarix.github.io.musicplayer.albums.core.Album;
import brisarix.github.io.musicplayer.artwork.lazylist.FileCache;
import brisarix.github.io.musicplayer.artwork.lazylist.Utils;
import brisarix.github.io.musicplayer.folders.BaseInputStream;
import brisarix.github.io.musicplayer.util.ExceptionUtils;

public class AlbumArtFetcher extends BaseInputStream
        implements Runnable {

    private static final String TAG = AlbumArtFetcher.class.getSimpleName();

    private Context mContext;
    private Album mAlbum;

    /**
     * May be null, in which case both notify methods post a callback that does nothing.
     */
    private ArtWorkFetcherListener mFetcherListener;

    public AlbumArtFetcher(Context context, Album album) {
        mContext = context;
        mAlbum = album;
    }

    /**
     * Returns this so that construction, listener setup and fetch can be chained. The field is
     * read only when a posted callback runs on the main thread.
     */
    public AlbumArtFetcher setArtworkFetcherListener(ArtWorkFetcherListener listner) {
        this.mFetcherListener = listner;
        return this;
    }

    /**
     * Each call starts a new thread, so calling fetch twice downloads twice.
     */
    public void fetch() {
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            Log.d(TAG, "Start loadAsync for album: " + mAlbum.getTitle());
            // A null url, meaning no query could be built, makes new URL throw in
            // fetchAndSaveBitmap, so the listener receives a failure.
            String url = getArtworkUrl();
            Log.d(TAG, "Loaded url: " + url);
            String key = mAlbum.getArtWorkKey();
            fetchAndSaveBitmap(url, key);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(e));
        }
    }

    private void fetchAndSaveBitmap(String url, String key) {
        // The artwork key picks the cache file, and the same key is saved with that file's path.
        final File imageFile = new FileCache(mContext).getFile(key);
        try {
            final URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
            // Connecting and reading each give up after 30 seconds; a timeout throws and ends in a
            // failure notification.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(imageFile);
            Utils.CopyStream(is, os);
            os.close();
            conn.disconnect();
            // The stored location is the local file path, not the remote image link.
            final AlbumArtUrl albumArtUrl = new AlbumArtUrl(key, imageFile.getAbsolutePath());

            //Save the url locally
            UrlManager
                    .getInstance(mContext)
                    .saveUrl(mContext, albumArtUrl);

            //Notify Listener
            notifySuccess(albumArtUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
            notifyFailure(ExceptionUtils.getErrorMessage(ex));
        }
    }

    /**
     * The result is delivered on the main thread, and the listener field is checked at delivery
     * time, not at post time.
     */
    private void notifySuccess(final AlbumArtUrl albumArtUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mFetcherListener != null) {
                    mFetcherListener.onArtworkDownloaded(albumArtUrl);
                }
            }
        });
    }

    private void notifyFailure(final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mFetcherListener != null) {
                    mFetcherListener.onArtworkDownloadFailed(error);
                }
            }
        });
    }

    private String getArtworkUrl()
            throws ParserConfigurationException,
            IOException, SAXException, XPathExpressionException {

        String query = ArtWorkSearchQueryBuilder.buildAlbumQuery(
                mAlbum.getTitle(),
                mAlbum.getArtist());

        // A missing or unknown artist gives no query, so the method returns null without making a
        // network call.
        if (query == null || query.equals("")) {
            return null;
        }

        Log.d(TAG, "query: " + query);

        String url = null;

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        // Refuse DOCTYPE declarations so no external entities get resolved
        try {
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        dbf.setExpandEntityReferences(false);

        DocumentBuilder db = dbf.newDocumentBuilder();

        Document document = db.parse(getInputStream(query, 5));

        document.getDocumentElement().normalize();

        XPathFactory xPathfactory = XPathFactory.newInstance();

        XPath xpath = xPathfactory.newXPath();

        // Selects every image element under lfm/album in the reply.
        XPathExpression nameExpr = xpath.compile("//lfm/album/image");

        NodeList nl = (NodeList) nameExpr.evaluate(document, XPathConstants.NODESET);

        HashMap<String, String> hashMap = new HashMap<>();

        int totalValue = nl.getLength() - 1;
        Log.d(TAG, "" + totalValue);

        for (int i = 0; i < totalValue; i++) {
            Node currentItem = nl.item(i);
            // An image with an empty size attribute is stored as xsmall. A later node with the
            // same size overwrites an earlier one in the map.
            if (currentItem.getAttributes().getNamedItem("size").getNodeValue().equals("")) {
                hashMap.put("xsmall", currentItem.getTextContent());
            } else {
                hashMap.put(currentItem.getAttributes().getNamedItem("size").getNodeValue(),
                        currentItem.getTextContent());
                Log.d(TAG, currentItem.getAttributes()
                        .getNamedItem("size").getNodeValue() + "--" + currentItem.getTextContent());
            }
        }

        // Preference runs extralarge, large, medium, xsmall, then small. For example, a reply with
        // only small and medium images yields the medium link; if no key matches, url stays null.
        if (hashMap.containsKey("extralarge")) {
            url = hashMap.get("extralarge");
        } else if (hashMap.containsKey("large")) {
            url = hashMap.get("large");
        } else if (hashMap.containsKey("medium")) {
            url = hashMap.get("medium");
        } else if (hashMap.containsKey("xsmall")) {
            url = hashMap.get("xsmall");
        } else if (hashMap.containsKey("small")) {
            url = hashMap.get("small");
        }

        Log.d(TAG, url);
        hashMap.clear();

        return url;
    }

    /**
     * Each run posts exactly one of these callbacks to the main thread when a listener is set.
     */
    public interface ArtWorkFetcherListener {

        void onArtworkDownloaded(AlbumArtUrl albumArtUrl);

        void onArtworkDownloadFailed(String error);
    }
}
