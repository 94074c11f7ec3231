/*
 * Checks that saveHtmlFile writes the given text, with non-ASCII letters and arrows, as the body
 * of an HTML page that declares UTF-8 and reads back as UTF-8.
 */
package view.logic;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class FileUtilTest {

    @Test
    public void savesTheContentAsTheBodyOfAnUtf8HtmlFile() throws Exception {
        File file = File.createTempFile("wynik", ".html");
        file.deleteOnExit();
        FileUtil.saveHtmlFile(file.getPath(), "Formuła : a → b<br/>1. {~a, b}");
        String html = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // (?s) lets "." span line breaks, and \s* allows whitespace around the body.
        assertTrue(html, html.matches("(?s)<html>.*charset=\"UTF-8\".*<body>\\s*Formuła : a → b<br/>1\\. \\{~a, b\\}\\s*</body></html>\\s*"));
    }
}
