package disabledWorlds;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import me.wiggle.sculkinvasion.SculkInvasion;

/**
 * Names of the worlds where mobs are not infected, kept one name a line in disabledWorlds.txt in
 * the plug-in's data folder.
 */
public class DisabledWorldsList {

    public static ArrayList<String> disabledWorlds = new ArrayList<>();

    // reads the list, and writes an empty file first so that admins find it
    public static void loadDisabledWorlds() {
        Path file = worldsFile().toPath();
        try {
            if (!Files.exists(file)) {
                Files.createFile(file);
            }
            disabledWorlds.clear();
            for (String line : Files.readAllLines(file)) {
                if (!line.isBlank()) {
                    disabledWorlds.add(line.trim());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void saveDisabledWorlds() {
        try {
            Files.write(worldsFile().toPath(), disabledWorlds);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static File worldsFile() {
        return new File(SculkInvasion.sculkInvasion.getDataFolder(), "disabledWorlds.txt");
    }
}
