// Stand-in for Fabric API's FabricDataOutput: the output folder of one mod's generated data, and the files written to it.
package net.fabricmc.fabric.api.datagen.v1;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class FabricDataOutput {
    private final Path root;
    private final String modId;
    private final List<Path> written;

    FabricDataOutput(Path root, String modId, List<Path> written) {
        this.root = root;
        this.modId = modId;
        this.written = written;
    }

    public String getModId() {
        return modId;
    }

    /** Writes pretty-printed JSON to a path under the output folder. */
    public void write(String path, JsonElement json) throws IOException {
        Path file = root.resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(json));
        written.add(file);
    }
}
