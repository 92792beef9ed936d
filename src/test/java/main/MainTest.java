/*
 * Runs Main.main with no arguments, captures standard output as UTF-8, and checks the last two
 * printed lines: a count, and a JSON result whose first token is a merged Exception phrase.
 */
package main;

import json.JsonArray;
import json.JsonObject;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MainTest {

  @Test
  public void printsShippedInputWithPhraseMergedAndCounted() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush is on, so everything main prints reaches the buffer before it is read.
    System.setOut(new PrintStream(buffer, true, "UTF-8"));
    try {
      Main.main(new String[0]);
    } finally {
      // Restoring in finally puts the original stream back even if main throws.
      System.setOut(out);
    }
    String printed = buffer.toString("UTF-8");
    // Fails if a String array was printed through its default toString.
    assertFalse(printed.contains("[Ljava.lang.String;"));
    String[] lines = printed.trim().split("\\R");
    assertEquals("1", lines[lines.length - 1]);
    JsonArray tokens = new JsonObject(lines[lines.length - 2]).getArray("contents").getArray(0)
        .getObject(0).getArray("tokens");
    assertEquals("Exception", tokens.getObject(0).getString("tagged"));
    assertEquals("Hurricanes and tornadoes", tokens.getObject(0).getString("word"));
    // The merged token keeps its three original words as nested tokens.
    assertEquals(3, tokens.getObject(0).getArray("tokens").size());
  }
}
