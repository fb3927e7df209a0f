/*
 * Gson routes every parse of this type through the nested Deserializer, which walks the reply by
 * hand because the correction field changes shape. Each step goes through member, which yields
 * null for anything that is not a JSON object. A missing or oddly typed level therefore ends the
 * walk with a null result instead of an exception.
 */
package brisarix.github.io.musicplayer.lastfm;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

/**
 * Last.fm artist.getcorrection answer. With no correction (or an error) it reads as null, so
 * callers keep the name they asked for.
 */
@JsonAdapter(ArtistCorrectionResponse.Deserializer.class)
public class ArtistCorrectionResponse {
    private final String correctedName;

    private ArtistCorrectionResponse(String correctedName) {
        this.correctedName = correctedName;
    }

    public String getCorrectedName() {
        return correctedName;
    }

    /**
     * Reads corrections.correction.artist.name; correction is an object, or an array whose first
     * entry is taken; corrections is a blank string when there is none.
     */
    static class Deserializer implements JsonDeserializer<ArtistCorrectionResponse> {
        @Override
        public ArtistCorrectionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonElement corrections = member(json, "corrections");
            JsonElement correction = member(corrections, "correction");
            if (correction != null && correction.isJsonArray()) {
                // An empty correction array counts as no correction; otherwise only the first
                // suggestion is kept.
                correction = correction.getAsJsonArray().size() > 0 ? correction.getAsJsonArray().get(0) : null;
            }
            JsonElement name = member(member(correction, "artist"), "name");
            // A missing, non-string, JSON null or blank name counts as no correction; e.g.
            // {"corrections":{"correction":[{"artist":{"name":"Name"}}]}} yields "Name".
            if (name == null || !name.isJsonPrimitive() || name.getAsString().trim().isEmpty()) {
                return null;
            }
            return new ArtistCorrectionResponse(name.getAsString());
        }

        private static JsonElement member(JsonElement element, String name) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            return object.get(name);
        }
    }
}
