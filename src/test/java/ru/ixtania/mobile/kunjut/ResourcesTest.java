/*
 * Runs aapt on the manifest and resource folder, then checks that the generated R.java is in the
 * application id's package and that each field of R's nested classes appears with the same value
 * in aapt's R.txt symbol list.
 */
package ru.ixtania.mobile.kunjut;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.List;
import org.junit.Test;

public class ResourcesTest {
    @Test
    public void aaptPackagesEachIdOfR() throws Exception {
        Path out = Files.createTempDirectory("aapt");
        Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
                "-J", out.toString(), "--output-text-symbols", out.toString()).inheritIO().start();
        // A nonzero exit code means packaging failed; inheritIO sends aapt's errors to the test
        // output.
        assertEquals(0, aapt.waitFor());
        assertTrue(Files.readString(out.resolve("R.java")).contains("package " + BuildConfig.APPLICATION_ID + ";"));
        List<String> symbols = Files.readAllLines(out.resolve("R.txt"));
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // The value is zero-padded to eight hex digits to match R.txt, so 0x7f01 becomes
                // 0x00007f01.
                String line = String.format("int %s %s 0x%08x", type.getSimpleName(), field.getName(), field.getInt(null));
                // The expected line doubles as the failure message, naming the symbol that was not
                // found.
                assertTrue(line, symbols.contains(line));
            }
        }
    }
}
