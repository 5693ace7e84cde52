package kit.core.json;

import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class JsonUtils {

    /**
     * Parses the JSON asset at path into type. Throws IOException when it cannot be read or parsed.
     */
    public static <T> T readAsset(AssetManager assets, String path, Class<T> type) throws IOException {
        try (Reader reader = new InputStreamReader(assets.open(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (JsonParseException e) {
            throw new IOException(e);
        }
    }
}
