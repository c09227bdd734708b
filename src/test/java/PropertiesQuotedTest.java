/*
 * Checks the quoted format of PropertiesQuoted. store writes each entry in UTF-8 as "key"="value";
 * with every backslash and double quote escaped by a backslash. load reads that text back into an
 * equal object, and a line that does not start with a quote makes load throw IOException.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PropertiesQuotedTest {

    @Test
    public void storeEscapesAndLoadReadsBack() throws IOException {
        PropertiesQuoted stored = new PropertiesQuoted();
        stored.setProperty("say \"hi\\", "写真 \"x\" \\");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        stored.store(out);
        assertEquals("\"say \\\"hi\\\\\"=\"写真 \\\"x\\\" \\\\\";\n", out.toString("UTF-8"));
        PropertiesQuoted loaded = new PropertiesQuoted();
        loaded.load(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(stored, loaded);
    }

    @Test(expected = IOException.class)
    public void lineNotStartingWithQuoteIsRefused() throws IOException {
        new PropertiesQuoted().load(new ByteArrayInputStream("Photos=Fotos;\n".getBytes("UTF-8")));
    }
}
