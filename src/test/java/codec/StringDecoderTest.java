/*
 * Checks that StringDecoder.unescape undoes Unicode escapes, escaped slashes and nested percent
 * escapes, and that JsonObject.getString returns decoded values.
 */
package codec;

import json.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringDecoderTest {

  @Test
  public void undoesUnicodeThenRepeatedUrlEscapes() throws Exception {
    assertEquals("Abc", StringDecoder.unescape("\\u0041bc"));
    assertEquals("up été a/b", StringDecoder.unescape("up \\u00e9t\\u00e9 a\\/b"));
    // The %25 escape decodes to a percent sign, and the resulting %41 is decoded again to A.
    assertEquals("A", StringDecoder.unescape("%2541"));
    assertEquals("plain text", StringDecoder.unescape("plain text"));
    assertEquals("A", new JsonObject("{\"w\":\"%41\"}").getString("w"));
  }
}
