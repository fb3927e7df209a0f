/*
 * Base class for types that store a JSONArray in a file in the app's private storage, opened
 * through the stored Context. readJSONArray reads the whole file line by line, joins the lines and
 * parses the result. writeJSONArray replaces the file's contents with the array's string form. A
 * missing file gives a null return instead of an exception, while other I/O and JSON parse errors
 * go to the caller.
 */
package brisarix.github.io.musicplayer.serialization;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public abstract class JSONSerializer {

    protected Context mContext;

    public JSONSerializer(Context context) {
        mContext = context;
    }

    /**
     * Lines are joined without their line breaks, which JSON treats only as whitespace between
     * tokens. If the file holds a JSON value other than an array, the cast throws
     * ClassCastException. Callers must handle a null return for a missing file.
     */
    protected JSONArray readJSONArray(String fileName) throws IOException, JSONException {
        BufferedReader reader = null;
        JSONArray array = null;
        try {
            //Open and read the file into a StringBuilder
            InputStream inputStream = mContext.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line;

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }

            //Parse JSON using JSONTokener
            array = (JSONArray) new JSONTokener(stringBuilder.toString()).nextValue();
        } catch (FileNotFoundException e) {
            //Missing file: fall through and return null
            e.printStackTrace();
        } finally {
            // reader is null when openFileInput failed, so only a reader that was actually opened
            // gets closed. Errors while closing are logged so they do not replace the result or
            // the original exception.
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

    protected void writeJSONArray(String fileName, JSONArray array) throws IOException {
        Writer writer = null;
        try {
            // MODE_PRIVATE truncates any existing file, so each call replaces the whole contents
            // and does not append.
            OutputStream outputStream = mContext.openFileOutput(fileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream);
            writer.write(array.toString());
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
