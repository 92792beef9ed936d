/*
 * Builds tagged ChunkSequences from alternating word and tag text and checks three PhraseUtils
 * operations: splitAtBoundaries flagging phrase ends against a limit, removePhrases merging listed
 * phrases with per-phrase counts, and tokenize splitting on commas outside quotes, brackets and
 * braces.
 */
package text.chunk;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class PhraseUtilsTest {

    /**
     * Expects an even number of space-separated parts; an odd count runs past the end of the
     * array.
     */
    private static ChunkSequence tagged(String wordsAndTags) {
        ChunkSequence chunks = new ChunkSequence();
        String[] parts = wordsAndTags.split(" ");
        for (int i = 0; i < parts.length; i += 2) {
            chunks.add(new Chunk(parts[i], parts[i + 1], false));
        }
        return chunks;
    }

    @Test
    public void splitAtBoundariesFlagsPhraseEnds() {
        ChunkSequence sentence = tagged("A NN in IN B NN and CC C NN , , D NN ( ( E NN F NN ) ) G NN H NN , , I NN . .");
        PhraseUtils.splitAtBoundaries(sentence, 2);
        List flagged = new ArrayList();
        for (int i = 0; i < sentence.size(); i++) {
            if (((Chunk) sentence.get(i)).isFlag()) {
                flagged.add(i);
            }
        }
        // "and" at the limit flags B; "(" flags D; ")" and the second "," reach the limit; "." always.
        assertEquals(Arrays.asList(2, 6, 10, 13, 15), flagged);
    }

    @Test
    public void removePhrasesMatchesIgnoringCaseInListOrder() {
        ChunkSequence sentence = tagged("The DT BIG JJ Storm NN hit VBD");
        // One counter per phrase, in the same order as the phrase list.
        int[] counts = new int[4];
        // The second "hit" matches the one-word Exception chunk that the first one made.
        PhraseUtils.removePhrases(sentence, Arrays.asList(new ChunkSequence("big storm", " "),
                new ChunkSequence("the big", " "), new ChunkSequence("hit", " "),
                new ChunkSequence("HIT", " ")), counts);
        // Big storm merges first, so the big no longer finds BIG as a separate word and scores 0,
        // while hit and HIT each score once.
        assertArrayEquals(new int[]{1, 0, 1, 1}, counts);
        // Four chunks become three once BIG and Storm merge, and the merged text keeps its
        // original casing.
        assertEquals(3, sentence.size());
        assertEquals("BIG Storm", sentence.get(1).toString());
        assertEquals("Exception", ((Chunk) sentence.get(2)).getType());
    }

    @Test
    public void tokenizeKeepsCommasInsideQuotesAndBrackets() {
        assertEquals(Arrays.asList("a", "[b, c]", "{\"d\": \"e,f\"}", "'g,h'"),
                PhraseUtils.tokenize("a, [b, c], {\"d\": \"e,f\"}, 'g,h'"));
        // The escaped backslash before the closing quote must not keep the quote open, so the
        // whole text stays one token.
        assertEquals(Arrays.asList("\"k\":\"a\\\\\""), PhraseUtils.tokenize("\"k\":\"a\\\\\""));
    }
}
