/*
 * Tests Slash.parseSlash and parseException on one tagged sentence, checking that listed phrases
 * merge into Exception tokens, that per-phrase match counts come back comma-separated as the
 * second element, and that unreadable input gives a one-element error array. parseException takes
 * the first element of a parseSlash result, so the two calls chain.
 */
package main;

import json.JsonArray;
import json.JsonObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SlashTest {

  /**
   * Three levels of nesting hold alternating word and Penn tag strings for one sentence of seven
   * tokens.
   */
  private static final String SENTENCES = "[[[\"Hurricanes\",\"NNS\",\"and\",\"CC\",\"tornadoes\",\"NNS\","
      + "\"hit\",\"VBD\",\"the\",\"DT\",\"coast\",\"NN\",\".\",\".\"]]]";

  private static JsonArray tokens(String result) throws Exception {
    return new JsonObject(result).getArray("contents").getArray(0).getObject(0).getArray("tokens");
  }

  @Test
  public void parseSlashMergesPhrasesMarksEndsAndCountsInPhraseOrder() throws Exception {
    // Phrases are split on semicolons and matched ignoring case; rain is absent, so the counts
    // read 0,1 in phrase order.
    String[] result = new Slash().parseSlash(SENTENCES, "rain;hurricanes and tornadoes", 3, 0);
    assertEquals("0,1", result[1]);
    JsonArray tokens = tokens(result[0]);
    // Seven tokens less the two absorbed into the merged phrase leaves five.
    assertEquals(5, tokens.size());
    assertEquals("Exception", tokens.getObject(0).getString("tagged"));
    assertEquals("tornadoes", tokens.getObject(0).getArray("tokens").getObject(2).getString("word"));
    // Coast carries no slashed mark while the closing full stop does.
    assertNull(tokens.getObject(3).getString("slashed"));
    assertNotNull(tokens.getObject(4).getString("slashed"));

    String[] failed = new Slash().parseSlash("test", "test", 1, 7);
    assertEquals(1, failed.length);
    assertTrue(failed[0].startsWith("NLTK input failed"));
  }

  @Test
  public void parseExceptionMergesPhraseInParseSlashResult() throws Exception {
    Slash slash = new Slash();
    String[] result = slash.parseException(slash.parseSlash(SENTENCES, "hurricanes and tornadoes", 3, 0)[0],
        "hit the;coast;rain");
    // The phrases hit the and coast each match once and rain never, giving 1,1,0.
    assertEquals("1,1,0", result[1]);
    JsonArray tokens = tokens(result[0]);
    // Merging hit and the into one token drops the five tokens to four.
    assertEquals(4, tokens.size());
    assertEquals("Hurricanes and tornadoes", tokens.getObject(0).getString("word"));
    assertEquals("hit the", tokens.getObject(1).getString("word"));
    assertEquals("Exception", tokens.getObject(2).getString("tagged"));
    assertNotNull(tokens.getObject(3).getString("slashed"));

    String[] failed = slash.parseException("test", "test");
    assertEquals(1, failed.length);
    assertTrue(failed[0].startsWith("Input failed"));
  }
}
