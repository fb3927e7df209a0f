/*
 * Downloads cover art for an album or an artist on a background thread and stores it as a local
 * file. run() first asks getArtworkUrl() to query an XML web service and choose the largest image
 * link it lists. If the album lookup yields nothing, it retries by artist. fetchAndSaveBitmap()
 * then copies the image into the FileCache file named by generateKey(). Success is reported to
 * UrlManager through saveUrl and failure through removeFetcher.
 */
package brisarix.github.io.musicplayer.artwork;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import brisarix.github.io.musicplayer.artwork.lazylist.FileCache;
import brisarix.github.io.musicplayer.artwork.lazylist.Utils;
import brisarix.github.io.musicplayer.folders.BaseInputStream;

/**
 * One instance serves one request: the fetch methods set the fields, then start a thread that
 * reads them.
 */
public class ArtworkDownloader extends BaseInputStream implements Runnable {

    private static final int BY_ARTIST = 1;
    private static final int BY_ALBUM = 2;
    private static final String TAG = ArtworkDownloader.class.getSimpleName();
    /**
     * Set by fetchForAlbum or fetchForArtist just before the thread starts; starting a second
     * fetch on the same instance while one runs would change what the running thread reads.
     */
    private String mAlbumName;
    private String mArtistName;
    /**
     * Either BY_ALBUM or BY_ARTIST; it chooses both the query and the cache key, and run() may
     * switch it to BY_ARTIST.
     */
    private int mType;
    private Context mContext;

    public ArtworkDownloader(Context context) {
        mContext = context;
    }

    public void fetchForAlbum(String albumName, String forArtist) {
        mType = BY_ALBUM;
        mAlbumName = albumName;
        mArtistName = forArtist;
        fetch();
    }

    public Context getContext() {
        return mContext;
    }

    public void fetchForArtist(String forArtist) {
        mType = BY_ARTIST;
        mArtistName = forArtist;
        fetch();
    }

    private void fetch() {
        // Runs run() on a new thread, so network and file work stay off the caller's thread and
        // the fetch methods return at once.
        new Thread(this).start();
    }

    @Override
    public void run() {
        try {
            Log.d(TAG, "Start loadAsync for album: " + mAlbumName + " artist: " + mArtistName);
            String url = getArtworkUrl();
            // A null or empty URL means no image was found or the lookup threw.
            if (url != null && !url.equals("")) {
                Log.d(TAG, "Loaded url: " + url);
                String key = generateKey();
                fetchAndSaveBitmap(url, key);
            } else {
                Log.d(TAG, "url not found, trying with artist only");
                // Falls back to an artist-only search, which also changes the cache key to the
                // artist form, so a success here is saved under the artist's key.
                mType = BY_ARTIST;
                String retryUrl = getArtworkUrl();
                if (retryUrl != null && !retryUrl.equals("")) {
                    String retryKey = generateKey();
                    fetchAndSaveBitmap(retryUrl, retryKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchAndSaveBitmap(String url, String key) {
        FileCache fileCache = new FileCache(mContext);
        File imageFile = fileCache.getFile(key);
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) imageUrl.openConnection();
            // Both limits are 30000 ms (30 s), so a stalled server ends in the catch below rather
            // than blocking forever.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            InputStream is = connection.getInputStream();
            OutputStream os = new FileOutputStream(imageFile);
            Utils.CopyStream(is, os);
            os.close();
            connection.disconnect();
            // Records the downloaded file's absolute path (not the remote URL) under the key,
            // which lets UrlManager clear the pending request and notify listeners.
            UrlManager.getInstance(mContext).saveUrl(mContext,
                    new AlbumArtUrl(key, imageFile.getAbsolutePath()));
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Any failure, including a partly written file, frees the pending slot so a later
            // request may try again.
            UrlManager.getInstance(mContext).removeFetcher(this, new AlbumArtUrl(key, imageFile.getAbsolutePath()));
        }
    }

    @Nullable
    private String generateKey() throws UnsupportedEncodingException {
        String fileName = null;
        if (mType == BY_ALBUM) {
            // For example, album "Abbey Road" by "The Beatles" gives "Abbey Road-The Beatles",
            // which is encoded to "Abbey+Road-The+Beatles".
            fileName = mAlbumName + "-" + mArtistName;
        } else if (mType == BY_ARTIST) {
            fileName = mArtistName;
        }
        // URL-encoding keeps spaces and symbols out of the file name; for artists it matches the
        // key UrlManager builds in encodeArtistKey.
        return URLEncoder.encode(fileName, "UTF8");
    }

    private String getArtworkUrl() {
        String query = null;
        if (mType == BY_ARTIST) {
            query = ArtWorkSearchQueryBuilder.buildArtistQuery(mArtistName);
        } else if (mType == BY_ALBUM) {
            query = ArtWorkSearchQueryBuilder.buildAlbumQuery(mAlbumName, mArtistName);
        }
        String url = null;
        if (query != null && !query.equals("")) {
            Log.d(TAG, "query: " + query);
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // The response comes from the network, so entity references are not expanded
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                // The service answers in XML; parsing happens on this background thread.
                Document document = db.parse(getInputStream(query, 5));
                document.getDocumentElement().normalize();
                XPathFactory xPathfactory = XPathFactory.newInstance();
                XPath xPathEvaluator = xPathfactory.newXPath();
                XPathExpression nameExpr;
                if (mType == BY_ARTIST) {
                    nameExpr = xPathEvaluator.compile("//lfm/artist/image");
                } else {
                    nameExpr = xPathEvaluator.compile("//lfm/album/image");
                }
                NodeList nl = (NodeList) nameExpr.evaluate(document, XPathConstants.NODESET);
                HashMap<String, String> sizeStringArrayList = new HashMap<>();
                int totalValue = nl.getLength() - 1;
                Log.d(TAG, totalValue + "");
                for (int i = 0; i < totalValue; i++) {
                    Node currentItem = nl.item(i);
                    // An image with an empty size attribute is stored under "xsmall"; a node with
                    // no size attribute at all throws, and the catch below leaves the result null.
                    if (currentItem.getAttributes().getNamedItem("size").getNodeValue().equals("")) {
                        sizeStringArrayList.put("xsmall", currentItem.getTextContent());
                    } else {
                        sizeStringArrayList.put(currentItem.getAttributes().getNamedItem("size").getNodeValue(), currentItem.getTextContent());
                        Log.d(TAG, currentItem.getAttributes().getNamedItem("size").getNodeValue() + "--" + currentItem.getTextContent());
                    }
                }
                // Picks the biggest size present in the order extralarge, large, medium, xsmall,
                // small; for sizes "small", "medium" and "" this picks the medium link.
                if (sizeStringArrayList.containsKey("extralarge")) {
                    url = sizeStringArrayList.get("extralarge");
                } else if (sizeStringArrayList.containsKey("large")) {
                    url = sizeStringArrayList.get("large");
                } else if (sizeStringArrayList.containsKey("medium")) {
                    url = sizeStringArrayList.get("medium");
                } else if (sizeStringArrayList.containsKey("xsmall")) {
                    url = sizeStringArrayList.get("xsmall");
                } else if (sizeStringArrayList.containsKey("small")) {
                    url = sizeStringArrayList.get("small");
                }
                Log.d(TAG, url);
                sizeStringArrayList.clear();
            } catch (Exception e) {
                // Any parse or network error is logged only, and url stays null so run() can try
                // the artist fallback.
                e.printStackTrace();
            }
        }
        return url;
    }
}
