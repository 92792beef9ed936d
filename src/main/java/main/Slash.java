package main;

import text.chunk.Chunk;
import text.chunk.ChunkSequence;
import text.chunk.PhraseUtils;

import json.JsonArray;
import json.JsonException;
import json.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns JSON sentences of tagged words into chunks, marks exception phrases and writes the result
 * back as JSON.
 */
public class Slash {

  /**
   * Reads a JSON array of sentences, each holding token arrays of alternating
   * word and tag, marks the exception phrases and splits at boundaries.
   *
   * @param json JSON array of sentences
   * @param phrases exception phrases separated by ';'
   * @param maxIterations passed to the boundary splitting
   * @param slashLength unused
   * @return String[2]; [0] string of the result JSON; [1] comma-separated values for the exception phrases
   */
  public String[] parseSlash(String json, String phrases, int maxIterations, int slashLength) {
    List listOfExceptions = parseException(phrases);
    // One counter per exception phrase, filled in by removePhrases and returned as the second
    // string.
    int[] exceptionCounts = new int[listOfExceptions.size()];

    JsonObject result = JsonObject.empty();
    JsonArray contents = JsonArray.empty();
    result.put("contents", contents);
    JsonArray sentences;
    try {
      sentences = new JsonArray(json); // contains sentences
    } catch (JsonException e) {
      e.printStackTrace();
      // On a parse error the returned array holds one element, so callers reading index 1 would
      // fail.
      return new String[]{"NLTK input failed: \n" + e.getMessage() + "\n " + json};
    }
    for (int i = 0; i < sentences.size(); i++) {
      JsonArray sentence = sentences.getArray(i);
      JsonArray newSentence = JsonArray.empty();
      contents.add(newSentence);
      for (int j = 0; j < sentence.size(); j++) {
        JsonArray tokens = sentence.getArray(j);
        ChunkSequence chunks = new ChunkSequence();
        JsonObject token = JsonObject.empty();

        newSentence.add(token);
        // Tokens alternate word and tag; with an odd count the last word has no tag and is
        // skipped.
        for (int k = 0; k < tokens.size() - 1; k += 2) {
          chunks.add(new Chunk(tokens.getString(k), tokens.getString(k + 1), false));
        }
        PhraseUtils.removePhrases(chunks, listOfExceptions, exceptionCounts);
        PhraseUtils.splitAtBoundaries(chunks, maxIterations);
        token.put("tokens", toJsonArray(chunks));
      }
    }
    String resultedExceptions = "";
    for (int r : exceptionCounts) {
      resultedExceptions += r + ",";
    }
    if (resultedExceptions.length() > 0) {
      resultedExceptions = resultedExceptions.substring(0, resultedExceptions.length() - 1);
    }

    return new String[]{result.toString(), resultedExceptions};
  }

  /**
   * Parse string of exception phrases separated by ';' into a list of chunk sequences
   *
   * @param exceptions exception phrases
   * @return list of ChunkSequence, one per non-empty phrase
   */
  private static List parseException(String exceptions) {
    List list = new ArrayList();
    // The ';' separated phrases are each split at spaces into words.
    String[] phrases = exceptions.trim().split(";");
    for (String phrase : phrases) {
      phrase = phrase.trim();
      // Empty phrases are skipped, so ";;" gives an empty list and no counters.
      if (phrase.length() > 0) {
        list.add(new ChunkSequence(phrase, " "));
      }
    }
    return list;
  }

  /**
   * Reads a JSON object whose "contents" array holds sentences of token objects
   * and marks the exception phrases in them.
   *
   * @param json JSON object with a "contents" array
   * @param exceptions exception phrases separated by ';'
   * @return String[2]; [0] string of the result JSON; [1] comma-separated values for the exception phrases
   */
  public String[] parseException(String json, String exceptions) {
    List listOfExceptions = parseException(exceptions);
    int[] exceptionCounts = new int[listOfExceptions.size()];

    JsonObject result;
    try {
      result = new JsonObject(json);
    } catch (Exception e) {
      e.printStackTrace();
      // On failure only the error message is returned, in a one-element array.
      return new String[]{"Input failed: \n" + e.getMessage() + "\n " + json};
    }
    // Throws if the "contents" key is missing or is not an array.
    JsonArray contents = result.getArray("contents");
    for (int i = 0; i < contents.size(); i++) {
      JsonArray sentence = contents.getArray(i);
      for (int j = 0; j < sentence.size(); j++) {
        JsonArray tokens = sentence.getObject(j).getArray("tokens");
        ChunkSequence chunks = toChunkSequence(tokens);
        // Remove an exception if one has been found.
        PhraseUtils.removePhrases(chunks, listOfExceptions, exceptionCounts);
        // Convert ChunkSequence chunks to JsonArray
        sentence.getObject(j).put("tokens", toJsonArray(chunks));
      }
    }
    String resultedExceptions = "";
    // Counts are joined in phrase order, so for two phrases found 2 and 0 times the text is "2,0".
    for (int r : exceptionCounts) {
      resultedExceptions += r + ",";
    }
    if (resultedExceptions.length() > 0) {
      resultedExceptions = resultedExceptions.substring(0, resultedExceptions.length() - 1);
    }

    return new String[]{result.toString(), resultedExceptions};
  }

  /**
   * Convert the JsonArray of token objects to a ChunkSequence
   *
   * @param tokens token objects
   * @return the chunks
   */
  private static ChunkSequence toChunkSequence(JsonArray tokens) {
    ChunkSequence chunks = new ChunkSequence();
    for (int k = 0; k < tokens.size(); k++) {
      JsonObject token = tokens.getObject(k);
      // Every token must have "tagged", or equalsIgnoreCase throws on null.
      String type = token.getString("tagged");
      if (type.equalsIgnoreCase("Exception")) {
        // Exception tokens keep their inner words under "tokens" and are read again with the same
        // method.
        JsonArray nestedTokens = token.getArray("tokens");
        ChunkSequence subs = toChunkSequence(nestedTokens);
        // Only whether "slashed" is present counts; any value, even false, marks the flag.
        chunks.add(new Chunk(subs, token.getString("slashed") != null));
      } else {
        chunks.add(new Chunk(token.getString("word"), type, token.getString("slashed") != null));
      }
    }
    return chunks;
  }

  private static JsonArray toJsonArray(ChunkSequence chunks) {
    JsonArray tokens = JsonArray.empty();
    for (Chunk chunk : (Iterable<Chunk>) chunks) {
      JsonObject token = JsonObject.empty();
      // The exact check "Exception" differs from the case-insensitive check when reading.
      if (chunk.getType().equals("Exception")) {
        token.put("word", chunk.getValue());
        token.put("tagged", chunk.getType());
        if (chunk.isFlag()) {
          // "slashed" is written only when set, since reading treats any present value as true.
          token.put("slashed", true);
        }
        token.put("tokens", toJsonArray((ChunkSequence) chunk.getValue()));
      } else {
        token.put("word", chunk.getValue());
        token.put("tagged", chunk.getType());
        if (chunk.isFlag()) {
          token.put("slashed", true); // add a slashed attribute if true
        }
      }
      tokens.add(token);
    }
    return tokens;
  }
}
