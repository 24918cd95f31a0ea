/*
 * Copies each file in every AAR's inner classes.jar from the folder args[0] (not its subfolders)
 * into the class folder args[1], under the entry's own path. The inner jar is read as a zip stream
 * nested in the AAR's zip, so no temporary file is written. An AAR without classes.jar is skipped.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no AAR on a class path, so the classes in each AAR's classes.jar under
 * the folder args[0] are written into the class folder args[1].
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path classes = Paths.get(args[1]);
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[0]), "*.aar")) {
            for (Path aar : aars) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry jar = zip.getEntry("classes.jar");
                    if (jar == null) {
                        continue;
                    }
                    try (InputStream in = zip.getInputStream(jar); ZipInputStream entries = new ZipInputStream(in)) {
                        for (ZipEntry entry; (entry = entries.getNextEntry()) != null; ) {
                            if (entry.isDirectory()) {
                                continue;
                            }
                            Path out = classes.resolve(entry.getName());
                            Files.createDirectories(out.getParent());
                            // Copying from the ZipInputStream stops at the end of the current
                            // entry. REPLACE_EXISTING lets an AAR read later overwrite a class at
                            // the same path, and lets a rerun succeed over earlier output.
                            Files.copy(entries, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
