/*
 * Extends HostAudioEffect's answers with the equalizer's parameters, built from the PRESETS and
 * CENTRES tables.
 */
package brisarix.github.io.musicplayer.effects;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

/** Host side of a five-band equalizer with a -15..15 dB range and three presets, as a device offers it. */
@Implements(Equalizer.class)
public class HostEqualizer extends HostAudioEffect {

    static final String[] PRESETS = {"Normal", "Classical", "Dance"};
    /**
     * Centre frequencies in milliHertz, the unit Equalizer reports, one per band; the array's
     * length sets the band count.
     */
    private static final int[] CENTRES = {60_000, 230_000, 910_000, 3_600_000, 14_000_000};

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        // The request's second int is the band or preset index; it is -1 for single-int requests
        // that carry none.
        int band = key(parameter, 1);
        switch (key(parameter, 0)) {
            case Equalizer.PARAM_NUM_BANDS:
                return Optional.of(shorts(CENTRES.length));
            case Equalizer.PARAM_LEVEL_RANGE:
                return Optional.of(shorts(-1500, 1500));
            case Equalizer.PARAM_BAND_LEVEL:
            // Every band level and the current preset start at 0.
            case Equalizer.PARAM_CURRENT_PRESET:
                return Optional.of(shorts(0));
            case Equalizer.PARAM_CENTER_FREQ:
                return Optional.of(ints(CENTRES[band]));
            case Equalizer.PARAM_BAND_FREQ_RANGE:
                // Each band spans half to twice its centre; for example, 230_000 gives
                // 115_000..460_000.
                return Optional.of(ints(CENTRES[band] / 2, CENTRES[band] * 2));
            case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                return Optional.of(shorts(PRESETS.length));
            case Equalizer.PARAM_GET_PRESET_NAME:
                // Preset names are returned as zero-terminated ISO-8859-1 bytes.
                return Optional.of(ByteBuffer.wrap((PRESETS[band] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
            default:
                return Optional.empty();
        }
    }
}
