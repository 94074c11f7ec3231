/*
 * Saves text as the body of an HTML page encoded in UTF-8, matching the charset declared in its
 * head.
 */
package view.logic;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FileUtil {

    private static Logger logger = Logger.getLogger(FileUtil.class.getName());

    /**
     * Writes content, which already holds <br/> for its line breaks, as the body of a UTF-8 HTML file.
     */
    public static void saveHtmlFile(String path, String content) {
        String html = "<html><head><meta charset=\"UTF-8\"><title>Rachunek zdań</title></head><body>\n"
                + content + "\n</body></html>\n";
        try {
            // Without options, Files.write creates the file or truncates an existing one.
            Files.write(Paths.get(path), html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            // The failure is only logged at SEVERE, so callers get no sign that the file was not
            // written.
            logger.log(Level.SEVERE, null, ex);
        }
    }
}
