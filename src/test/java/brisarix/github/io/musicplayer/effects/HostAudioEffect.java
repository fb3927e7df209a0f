/*
 * Robolectric shadow for every AudioEffect that grants control and answers default-parameter
 * queries the way a device's engine would. key() decodes the requests, and ints() and shorts()
 * encode the replies, for this class and for HostEqualizer.
 */
package brisarix.github.io.musicplayer.effects;

import android.media.audiofx.AudioEffect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * Host side of an audio effect as a device's effect engine answers it: the app's effects hold
 * control of their session, and bass boost and virtualizer report strength support and strength 0.
 */
@Implements(AudioEffect.class)
public class HostAudioEffect extends ShadowAudioEffect {

    /**
     * Always true, so the effects never report losing control of their session.
     */
    @Implementation
    protected boolean native_hasControl() {
        return true;
    }

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // The request's first int picks the answer; an unknown or too-short request yields no
        // value.
        switch (key(parameter, 0)) {
            case 0:
                return Optional.of(ints(1));
            case 1:
                return Optional.of(shorts(0));
            default:
                return Optional.empty();
        }
    }

    /**
     * Reads the index-th int in native byte order from a duplicate, which leaves the caller's
     * position and order untouched. Returns -1 when the buffer holds fewer than index + 1 ints,
     * for example a 4-byte request read at index 1.
     */
    static int key(ByteBuffer parameter, int index) {
        ByteBuffer buffer = parameter.duplicate().order(ByteOrder.nativeOrder());
        return buffer.limit() >= (index + 1) * 4 ? buffer.getInt(index * 4) : -1;
    }

    static ByteBuffer ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putInt(value);
        }
        // Rewound so the reader starts at the first value; shorts(-1500, 1500) gives a 4-byte
        // buffer.
        buffer.rewind();
        return buffer;
    }

    static ByteBuffer shorts(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 2).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putShort((short) value);
        }
        buffer.rewind();
        return buffer;
    }
}
