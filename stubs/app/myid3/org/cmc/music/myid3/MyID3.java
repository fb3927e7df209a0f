// Stand-in for the MyID3 tag library (a local jar, not served): only the members this app calls.
package myid3.org.cmc.music.myid3;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import myid3.org.cmc.music.metadata.MusicMetadata;
import myid3.org.cmc.music.metadata.MusicMetadataSet;

/** Reads the ID3v2 tag at the start of an audio file and writes a new one (ID3v2.3, or v2.4 if the file has one) in its place. */
public class MyID3 {
    private static final String TAG = "MyID3";
    private static final int HEADER_SIZE = 10;
    private static final int PADDING = 1024;

    public MusicMetadataSet read(File file) throws IOException {
        byte[] tag = readTag(file);
        List<byte[]> frames = new ArrayList<>();
        if (tag == null || (tag[3] != 3 && tag[3] != 4)) {
            return new MusicMetadataSet(3, frames);
        }
        int version = tag[3];
        int flags = tag[5] & 0xFF;
        byte[] body = new byte[tag.length - HEADER_SIZE];
        System.arraycopy(tag, HEADER_SIZE, body, 0, body.length);
        if (version == 3 && (flags & 0x80) != 0) {
            body = removeUnsynchronisation(body);
        }
        int pos = 0;
        if ((flags & 0x40) != 0 && body.length >= 4) {
            pos = version == 3 ? 4 + readInt(body, 0) : readSynchsafe(body, 0);
        }
        while (pos + HEADER_SIZE <= body.length && body[pos] != 0) {
            int size = version == 3 ? readInt(body, pos + 4) : readSynchsafe(body, pos + 4);
            if (size < 0 || pos + HEADER_SIZE + size > body.length) {
                break;
            }
            byte[] frame = new byte[HEADER_SIZE + size];
            System.arraycopy(body, pos, frame, 0, frame.length);
            frames.add(frame);
            pos += frame.length;
        }
        return new MusicMetadataSet(version, frames);
    }

    public void write(Context context, File src, File dst, MusicMetadataSet set, MusicMetadata values)
            throws IOException {
        if (set == null) {
            set = read(src);
        }
        int version = set.getVersion();
        Map<String, String> textFrames = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : values.getTextFrames().entrySet()) {
            textFrames.put(version == 4 && entry.getKey().equals("TYER") ? "TDRC" : entry.getKey(), entry.getValue());
        }
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        for (Map.Entry<String, String> entry : textFrames.entrySet()) {
            if (!entry.getValue().isEmpty()) {
                frames.write(textFrame(entry.getKey(), entry.getValue(), version));
            }
        }
        for (byte[] frame : set.getFrames()) {
            if (!textFrames.containsKey(new String(frame, 0, 4, StandardCharsets.ISO_8859_1))) {
                frames.write(frame);
            }
        }
        frames.write(new byte[PADDING]);
        byte[] body = frames.toByteArray();

        byte[] audio;
        try (RandomAccessFile in = new RandomAccessFile(src, "r")) {
            byte[] oldTag = readTag(in);
            long start = oldTag == null ? 0 : oldTag.length;
            audio = new byte[(int) (in.length() - start)];
            in.seek(start);
            in.readFully(audio);
        }
        try (RandomAccessFile out = new RandomAccessFile(dst, "rw")) {
            out.seek(0);
            out.write(new byte[]{'I', 'D', '3', (byte) version, 0, 0});
            out.write(synchsafe(body.length));
            out.write(body);
            out.write(audio);
            out.setLength(out.getFilePointer());
        }
        Log.d(TAG, "wrote ID3v2." + version + " tag of " + body.length + " bytes to " + dst);
    }

    private static byte[] readTag(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            return readTag(in);
        }
    }

    private static byte[] readTag(RandomAccessFile in) throws IOException {
        if (in.length() < HEADER_SIZE) {
            return null;
        }
        byte[] header = new byte[HEADER_SIZE];
        in.seek(0);
        in.readFully(header);
        if (header[0] != 'I' || header[1] != 'D' || header[2] != '3') {
            return null;
        }
        int size = readSynchsafe(header, 6);
        boolean footer = header[3] == 4 && (header[5] & 0x10) != 0;
        long length = Math.min(in.length(), HEADER_SIZE + (long) size + (footer ? HEADER_SIZE : 0));
        byte[] tag = new byte[(int) length];
        in.seek(0);
        in.readFully(tag);
        return tag;
    }

    private static byte[] textFrame(String id, String text, int version) {
        boolean latin = true;
        for (int i = 0; i < text.length(); i++) {
            latin &= text.charAt(i) <= 0xFF;
        }
        byte[] encoded = text.getBytes(latin ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_16);
        int size = encoded.length + 1;
        byte[] frame = new byte[HEADER_SIZE + size];
        System.arraycopy(id.getBytes(StandardCharsets.ISO_8859_1), 0, frame, 0, 4);
        byte[] sizeBytes = version == 4 ? synchsafe(size)
                : new byte[]{(byte) (size >>> 24), (byte) (size >>> 16), (byte) (size >>> 8), (byte) size};
        System.arraycopy(sizeBytes, 0, frame, 4, 4);
        frame[HEADER_SIZE] = (byte) (latin ? 0 : 1);
        System.arraycopy(encoded, 0, frame, HEADER_SIZE + 1, encoded.length);
        return frame;
    }

    private static byte[] removeUnsynchronisation(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            out.write(data[i]);
            if ((data[i] & 0xFF) == 0xFF && i + 1 < data.length && data[i + 1] == 0) {
                i++;
            }
        }
        return out.toByteArray();
    }

    private static byte[] synchsafe(int value) {
        return new byte[]{(byte) ((value >> 21) & 0x7F), (byte) ((value >> 14) & 0x7F),
                (byte) ((value >> 7) & 0x7F), (byte) (value & 0x7F)};
    }

    private static int readSynchsafe(byte[] b, int off) {
        return ((b[off] & 0x7F) << 21) | ((b[off + 1] & 0x7F) << 14) | ((b[off + 2] & 0x7F) << 7) | (b[off + 3] & 0x7F);
    }

    private static int readInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }
}
